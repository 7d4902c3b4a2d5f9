/*
 * Shows one news article. onCreate reads the remote URL, title, time and section number from the
 * intent, sets the section header, and starts JYZDInfoLoadTask on that URL. parseContent turns a
 * response string into a column of views in contentLayout: text blocks and images in the order
 * they appear, then one row per attachment with a numbered download button. Each image gets a view
 * id counting up from 1 and an entry under that id in imageUrlMap. docName and docUrl end up
 * holding the last attachment, and the listeners are built with this activity. Back reopens the
 * section list instead of returning.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ImageLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JYZDInfoActivity extends Activity {

	private LinearLayout contentLayout;
	private TextView headerTitle;
	private TextView titleView;
	private View zoomView;
	ImageView zoomImage;
	PopupWindow zoomPopup;
	private TextView timeView;
	/**
	 * Each of these holds only the view most recently inflated in parseContent; earlier ones live
	 * on only as children of contentLayout.
	 */
	private View textItemView; 
	private LinearLayout imageRow;             
	private View downloadItemView;    
	private Button downloadButton;    
	private ImageView backButton;
	/**
	 * Overwritten for every attachment row, so after parsing they hold the last entry.
	 */
	String docName,docUrl;
	private boolean loaded = false;
	private String newsTitle;
	private String createTime;
	/**
	 * Maps each image view id (1, 2, ...) to its URL with ".src" appended, while the load task
	 * fetches the same path without that suffix.
	 */
	Map imageUrlMap = new HashMap();
	private int sectionIndex =0;
	/**
	 * Indexed by sectionIndex: the empty entry at 0 lets section numbers 1 to 4 map directly to
	 * their path segments.
	 */
	private String[] sectionDirs = { "", "jyzd", "xnzp", "xwzp", "xwdt" };
	
	/**
	 * Splits on each occurrence of the delimiter and trims every piece before a delimiter. For
	 * example, "ab[-MID+]url" gives "ab" and then "url".
	 */
	private static List splitByDelimiter(String value, String delimiter) {
		List result = new ArrayList();

		int start = 0;

		while (true) {

			int pos = value.indexOf(delimiter, start);
			// A delimiter found at index 0 also ends the scan, so a value that begins with the
			// delimiter yields no pieces from the loop.
			if (pos <= 0) {
				break;
			} else {
				String subValue = value.substring(start, pos).trim();
				result.add(subValue);
				start = pos + delimiter.length();
			}
		}

		// The remainder after the last delimiter is kept only if it has at least two characters,
		// and it is not trimmed.
		if ((value.length() - 1) > start) {
			String lastValue = value.substring(start);
			result.add(lastValue);
		}

		return result;
	}

	/**
	 * Returns a map whose "SUCCESS" entry is "0" if parsing finished and "1" if any exception was
	 * thrown. Views added before a failure stay in contentLayout.
	 */
	public final Map parseContent(String s) {
		Map h = new HashMap();
		int mapKey=1;

		try {
			
			// Removing CRLF pairs first joins the lines, so tags that were split across lines are
			// found as one piece.
			s = s.replaceAll("\r\n", "");
			String newsContent="";
			
			// Each field runs from its opening tag to its closing tag, with the opening tag then
			// removed; a missing tag makes indexOf return -1 and substring throw, which ends in
			// the catch.
			String title = s
					.substring(s.indexOf("<title>"), s.indexOf("</title>"))
					.replace("<title>", "");
			// The labels show the title and time passed in the intent, not the parsed values; the
			// parsed title text is used as the attachment list further down.
			titleView.setText(newsTitle);
			
			String createTime = s
			.substring(s.indexOf("<createTime>"), s.indexOf("</createTime>"))
			.replace("<createTime>", "");
			timeView.setText(this.createTime);
			
			String news = s
					.substring(s.indexOf("<newsCountent>"), s.indexOf("</newsCountent>"))
					.replace("<newsCountent>", "");
			newsContent=news;
			// split the content into text blocks and inline images
			while ((newsContent.indexOf("<img"))!= -1) {
				
				String newscontentA=newsContent.substring(0, newsContent.indexOf("<img"));
				if(newscontentA!=null&&(!newscontentA.trim().equals(""))){
					textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
					((TextView)textItemView.findViewById(R.id.tv1)).setText(newscontentA);
					contentLayout.addView(textItemView);
				}
				
				// The image element runs from "<img" to the next "</img>", including its 6
				// characters.
				String newscontentB=newsContent.substring(newsContent.indexOf("<img"), newsContent.indexOf("</img>")+6);
				
				// The file name starts 5 characters after src=, skipping the opening quote, and
				// ends after the first "JPEG": <img src="a1.JPEG"></img> gives a1.JPEG.
				String newscontentC=newscontentB.substring(newscontentB.indexOf("src=")+5, newscontentB.indexOf("JPEG")+4);  
				if(newscontentC!=null&&(!newscontentC.equals(""))){
					imageRow = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.content_img_no, null) ;
					ImageView imageView = new ImageView(this);  
					ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT );
				    
					lp.topMargin=8;
					
					imageView.setScaleType(ImageView.ScaleType.CENTER);  
				    imageView.setLayoutParams(lp);
				    
				    
					// The view id matches the imageUrlMap key, so a clicked view's id finds its
					// URL.
					imageView.setId(mapKey);
					if(ServerConfig.isIntranet()){
						imageUrlMap.put(mapKey, "http://192.168.163.33:8080/campus/jobnews/"+this.sectionDirs[this.sectionIndex]+"/pages/"+newscontentC+".src");
					}else{
						imageUrlMap.put(mapKey, "http://203.0.113.10:8080/campus/jobnews/"+this.sectionDirs[this.sectionIndex]+"/pages/"+newscontentC+".src");
					}
					mapKey++;
					
					// The image bytes are fetched off the main thread and shown when they arrive.
					if(ServerConfig.isIntranet()){
						new ImageLoadTask(imageView).execute("http://192.168.163.33:8080/campus/jobnews/"+this.sectionDirs[this.sectionIndex]+"/pages/"+newscontentC);
					}else{
						new ImageLoadTask(imageView).execute("http://203.0.113.10:8080/campus/jobnews/"+this.sectionDirs[this.sectionIndex]+"/pages/"+newscontentC);
					}
					imageRow.addView(imageView);
					imageView.setOnClickListener(new JYZDInfoImageClickListener(this));
					contentLayout.addView(imageRow);
				}
				
				// Continues with the text after this image; the loop ends once no "<img" is left.
				newsContent=newsContent.substring(newsContent.indexOf("</img>")+6);
			}
			
			if(newsContent!=null&&(!newsContent.trim().equals(""))){
				textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
				((TextView)textItemView.findViewById(R.id.tv1)).setText(newsContent.trim());
				contentLayout.addView(textItemView);
			}

			// the title field lists attachments as "name[-MID+]url" entries separated by "[+END=]"
			if (title!=null&&!title.trim().equals("")) {
				// Each entry needs both a name and a URL part, or get(1) throws. docName and
				// docUrl hold this entry for the button's listener.
				List temp = JYZDInfoActivity.splitByDelimiter(title, "[+END=]");
				String[] docNames=new String[temp.size()];
				String[] docUrls=new String[temp.size()];
				
				for (int j = 0; j < temp.size(); j++) {
					downloadItemView = LayoutInflater.from(this).inflate(R.layout.download_stlye, null);
					docNames[j] = (String) JYZDInfoActivity.splitByDelimiter(
							(String) temp.get(j), "[-MID+]").get(0);
					docUrls[j] = (String) JYZDInfoActivity.splitByDelimiter(
							(String) temp.get(j), "[-MID+]").get(1);
					
					docName=docNames[j];
					docUrl=docUrls[j];
					TextView doctxt = (TextView) downloadItemView.findViewById(R.id.downloaddoc);
					downloadButton = (Button) downloadItemView.findViewById(R.id.downloadbtn);
					downloadButton.setText("下载文件"+(j+1));
					doctxt.setText(docNames[j]);
					contentLayout.addView(downloadItemView);
					downloadButton.setOnClickListener(new JYZDInfoShareListener(this));
				}
			}

			h.put("SUCCESS", "0");
			return h;

		} catch (Exception e) {

			h.put("SUCCESS", "1");
		}

		return h;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jyzdcontent); 
		ActivityStack.register(this);

		// Every view that parseContent fills is looked up here, before the load task is started.
		contentLayout = (LinearLayout) findViewById(R.id.t);
		headerTitle = (TextView) findViewById(R.id.title); 
		titleView = (TextView) findViewById(R.id.t1);
		timeView = (TextView) findViewById(R.id.t3);
		zoomView = this.getLayoutInflater().inflate(R.layout.old_pic, null);  
		zoomPopup = new PopupWindow(zoomView, android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);  
		zoomImage = (ImageView) zoomView.findViewById(R.id.old_pic);
		backButton = (ImageView) this.findViewById(R.id.fh);
		this.backButton.setOnClickListener(new JYZDInfoCloseListener(this));
		Intent intent = getIntent();
		String url = intent.getStringExtra("remoteURL");
		String title=intent.getStringExtra("newsTitle");
		this.newsTitle=title;
		String createTime = intent.getStringExtra("newsCreateTime");
		this.createTime=createTime;
		// The section number arrives as a string; it sets the header text here and selects the
		// image path segment in parseContent.
		sectionIndex = Integer.parseInt(intent.getStringExtra("urlId"));
		switch (sectionIndex) {
		case 1:
			this.headerTitle.setText("就业指导");
			break;
		case 2:
			this.headerTitle.setText("校内招聘");
			break;
		case 3:
			this.headerTitle.setText("校外招聘");
			break;
		case 4:
			this.headerTitle.setText("新闻动态");
			break;
		default:
			break;
		}
		
		new JYZDInfoLoadTask(this, this).execute(new ActivityRequest[]{new ActivityRequest(url)});
	}
	
	@Override  
	protected void onDestroy()
	{
		super.onDestroy(); 
		ActivityStack.unregister(this);
	}

	@Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {  
        // Back always reopens the list for the same section rather than returning to the previous
        // screen. Back presses return true, and other keys go on to the system.
        if ((keyCoder == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	        Intent intent = new Intent(this, JYZDContentActivity.class);
	        // Sent as a string because JYZDContentActivity reads it with getStringExtra and
	        // parseInt.
	        intent.putExtra("urlId", sectionIndex+"");
	        this.startActivity(intent); 
	        // Finishing removes this screen, so the reopened list does not sit on top of the
	        // article.
	        this.finish();
        }
        return keyCoder == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCoder, event);
    }
}
