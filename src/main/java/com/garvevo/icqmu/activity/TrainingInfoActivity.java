/*
 * Shows one news article. onCreate reads remoteURL, newsTitle and newsCreateTime from the intent,
 * sets up the header, the back button and a full-screen picture popup, then runs
 * TrainingInfoLoadCallback on the URL. loadContent turns a response body into views appended to
 * contentLayout: text blocks, image rows filled by ImageLoadTask and download rows for
 * attachments. It reports the outcome through the SUCCESS entry of the returned map. imageUrls,
 * zoomedImage, picPopup, fileName and fileUrl are fields next to the click listeners built with
 * this activity, and onKeyDown closes the picture popup before leaving the screen.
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
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ImageLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingInfoActivity extends Activity {

	private TextView titleText;

	private TextView headerTitle;

	private TextView timeText;

	private LinearLayout contentLayout;

	private ImageView backButton;

	private boolean done = false;
	String fileName, fileUrl;
	private View textItemView, downloadItemView, popupView;
	private LinearLayout imageRow;

	PopupWindow picPopup;
	/**
	 * Keys are image view ids starting at 1, each mapped to the image URL with a .src suffix.
	 */
	Map imageUrls = new HashMap();
	ImageView zoomedImage;
	private String newsTitle,newsCreateTime;

	private Button downloadButton;

	/**
	 * 按分隔符拆分字符串
	 * @param source
	 * @param delimiter
	 * @return 拆分后的各段
	 */
	private static List splitByDelimiter(String source, String delimiter) {
		List list = new ArrayList();
		int offset = 0;
		while (true) {
			// A delimiter at index 0 does not count as a match and ends the scan. Each piece
			// before a delimiter is trimmed, and the tail is not.
			int p = source.indexOf(delimiter, offset);
			if (p > 0) {
				list.add(source.substring(offset, p).trim());
				offset = p + delimiter.length();
			} else {
				break;
			}
		}
		// The tail is kept only when at least two characters follow the last delimiter. With a
		// seven-character delimiter, x + delimiter + yz gives [x, yz], while x + delimiter + y
		// gives [x].
		if (source.length() - 1 > offset) {
			list.add(source.substring(offset));
		}
		return list;
	}

	public final Map loadContent(String input) {
		Map map = new HashMap();
		try {
			int i = 0;
			// Removing CRLF pairs first lets the tag searches and text blocks below treat the body
			// as one line.
			input = input.replaceAll("\r\n", "");
			// 标题
			String title = input.substring(input.indexOf("<title>"), input
					.indexOf("</title>"));
			title = title.replace("<title>", "");
			titleText.setText(newsTitle);
			
			String date = input.substring(input.indexOf("<createTime>"), input
					.indexOf("</createTime>"));
			date = date.replace("<createTime>", "");
			timeText.setText(newsCreateTime);

			// 内容
			String content = input.substring(
					input.indexOf("<newsCountent>"), input
							.indexOf("</newsCountent>"));
			content = content.replace("<newsCountent>", "");
			
			// Each pass handles one image: the text before it becomes its own view when not blank,
			// then content is cut past the matching </img>. The loop ends once no <img remains.
			while(content.indexOf("<img")!=-1){
				//文字
				String substring = content.substring(0, content.indexOf("<img"));
				if(substring!=null&&!substring.trim().equals("")){
					textItemView = LayoutInflater.from(TrainingInfoActivity.this)
					.inflate(R.layout.content_textview, null);
					TextView tv1 = (TextView) textItemView.findViewById(R.id.tv1);
					tv1.setText(substring);
					contentLayout.addView(textItemView);
				}
				// The + 6 keeps the six characters of </img> inside the image segment.
				String substring1 = content.substring(content.indexOf("<img"), content.indexOf("</img>")+6);
				// The source starts five characters after src=, which skips those four characters
				// and the quote after them, and ends just after the first JPEG. A segment without
				// JPEG makes the cut fail.
				String substring2 = substring1.substring(substring1.indexOf("src=")+5, substring1.indexOf("JPEG")+4);
				
				if(substring2!=null&&!substring2.equals("")){

		            imageRow = (LinearLayout) LayoutInflater.from(TrainingInfoActivity.this)  
		                    .inflate(R.layout.content_img_no, null);

		            ImageView img = new ImageView(this);  
		            ViewGroup.MarginLayoutParams imgLayoutParams = new ViewGroup.MarginLayoutParams(  
		                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  
		            imgLayoutParams.topMargin = 8;  
		            img.setScaleType(ImageView.ScaleType.CENTER);  
		            img.setPadding(10, 10, 0, 0);  
		            img.setLayoutParams(imgLayoutParams);  
		            // Ids start at 1 and are the same numbers used as keys in imageUrls. i counts
		            // images only, not text blocks.
		            img.setId(i + 1);  
		            
		            imageUrls.put(i+1, "http://203.0.113.12:8080/school/news/jyzn/pages/"+substring2+".src");
		            
		        	String url = "http://203.0.113.12:8080/school/news/jyzn/pages/"+substring2;
		        	// The image is fetched off the main thread and shown when it arrives.
		        	new ImageLoadTask(img).execute(url);
		            
		            // Each image gets its own inflated row, which is added to contentLayout after
		            // the text that came before it.
		            imageRow.addView(img);  
		            
		            img.setOnClickListener(new TrainingInfoButtonClickListener(
							this));
		           
		            contentLayout.addView(imageRow); 
		           ++i;
				}
				
				content = content.substring(content.indexOf("</img>")+6);
				
			}
			// Text after the last image, or the whole content when there is no image, becomes a
			// final trimmed block.
			if(content!=null&&!content.trim().equals("")){
				textItemView = LayoutInflater.from(TrainingInfoActivity.this)
				.inflate(R.layout.content_textview, null);
				TextView tv1 = (TextView) textItemView.findViewById(R.id.tv1);
				tv1.setText(content.trim());
				contentLayout.addView(textItemView);
			}
			//附件
			String filecontent = title;
			if (filecontent != null && !filecontent.trim().equals("")) {
				String[] names, fileUrls;
				// Entries are separated by [+END=], and each entry holds a name and a URL
				// separated by [-MID+]. An entry without the inner separator has no index 1 and
				// fails into the catch.
				List items = splitByDelimiter(filecontent, "[+END=]");
				names = new String[items.size()];
				fileUrls = new String[items.size()];
				for (int j = 0; j < items.size(); j++) {
					// 显示下载文件
					downloadItemView = LayoutInflater.from(
							TrainingInfoActivity.this).inflate(
							R.layout.download_stlye, null);

					// 获取文件名
					names[j] = (String) splitByDelimiter(
							(String) items.get(j), "[-MID+]").get(0);
					// 获取文件地址
					fileUrls[j] = (String) splitByDelimiter(
							(String) items.get(j), "[-MID+]").get(1);
					// fileName and fileUrl hold this pass's attachment for the button's listener.
					fileName = names[j];
					// After the loop, these fields and downloadButton refer to the last
					// attachment.
					fileUrl = fileUrls[j];

					TextView downloadTextView = (TextView) downloadItemView
							.findViewById(R.id.downloaddoc);
					downloadButton = (Button) downloadItemView
							.findViewById(R.id.downloadbtn);
					// Buttons are numbered from 1, so the third entry's button reads 下载文件3.
					downloadButton.setText("下载文件" + (j + 1));
					downloadTextView.setText(fileName);
					contentLayout.addView(downloadItemView);
					downloadButton
							.setOnClickListener(new TrainingInfoClickListener(
									this));

				}
			}
			map.put("SUCCESS", "0");
			return map;
		} catch (Exception e) {
			// Any failure reports SUCCESS as 1, but views already added to contentLayout stay in
			// place.
			map.put("SUCCESS", "1");
			return map;
		}
	}

	
	  
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newscontent);
		ActivityStack.register(this);

		contentLayout = (LinearLayout) this.findViewById(R.id.t);
		headerTitle = (TextView) findViewById(R.id.title);
		headerTitle.setText("就业指南");
		titleText = (TextView) findViewById(R.id.t1);
		timeText = (TextView) findViewById(R.id.t3);

		// 弹出框
		LayoutInflater inflater = getLayoutInflater();
		// The popup fills the screen, and its old_pic view is kept as zoomedImage. onKeyDown
		// checks picPopup to decide what back does.
		popupView = inflater.inflate(R.layout.old_pic, null);
		picPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		zoomedImage = (ImageView) popupView.findViewById(R.id.old_pic);

		backButton = (ImageView) findViewById(R.id.fh);
		backButton.setOnClickListener(new TrainingInfoBackListener(this));

		Intent intent = getIntent();
		// No extra is checked, so a missing one is passed on as null.
		String url = intent.getStringExtra("remoteURL");
		newsTitle = intent.getStringExtra("newsTitle");
		newsCreateTime = intent.getStringExtra("newsCreateTime");
		
		
		ActivityRequest request = null;
		request = new ActivityRequest(url);

		TrainingInfoLoadCallback cb = new TrainingInfoLoadCallback(this, this);
		cb.execute(request);

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// A back press closes the picture popup when it is open, and otherwise ends the activity.
		// Repeated back presses are consumed, and other keys go on to the system.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (picPopup.isShowing()) {
				picPopup.dismiss();
			} else {
				finish();
			}
		} else {
			result = keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		}
		return result;

	}


}
