/*
 * Shows one lecture item. onCreate reads a request URL, title and creation time from the launching
 * Intent, looks up the views and starts a LectureInfoCallback with an ActivityRequest for that
 * URL. parseContent needs those views: it cuts the text between the newsCountent tags into text
 * views and image views, appended in order to contentLayout. Each image view is loaded by an
 * ImageLoadTask, gets an id counted from 1 and a click listener, and its id keys a URL in
 * imageUrls. The back key closes picPopup if it is showing, otherwise it finishes the activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ImageLoadTask;

import java.util.HashMap;
import java.util.Map;

public class LectureInfoActivity extends Activity{
	private LinearLayout contentLayout;
	private View textItemView;
	private LinearLayout imageItemView;
	private boolean initialized = false;
	Map imageUrls = new HashMap();
	private  String createTime;
	private  String newsTitle;
	private TextView titleView;
	private  TextView dateView;
	private TextView headerTitleView;
	
	PopupWindow picPopup;
	private View oldPicView;
	ImageView oldPicImage;
	private ImageView backButton;
		
	
	/**
	 * Returns "SUCCESS" as "0" when parsing completes and "1" on any exception; a missing tag
	 * makes indexOf return -1 and substring throw.
	 */
	public final Map parseContent(String content) { 
		Map map = new HashMap();
		try {
			content = content.replaceAll("\r\n", "");
				// The substring still begins with the opening tag, which replace removes:
				// "<title>Talk</title>" gives "<title>Talk", then "Talk".
				String title = content.substring(content.indexOf("<title>"), content.indexOf("</title>")).replace("<title>", "");
				titleView.setText(newsTitle);

				String date = content.substring(content.indexOf("<createTime>"), content.indexOf("</createTime>")).replace("<createTime>", "");
				dateView.setText(createTime);
			
				String body = content.substring(content.indexOf("<newsCountent>"),content.indexOf("</newsCountent>")).replace("<newsCountent>", "");
	            String str2="";  
	        	int count=1;
		
				// Each pass adds the text before the next "<img", then that image, then drops
				// everything through the first "</img>"; the loop ends when no "<img" is left.
				while(true){
					 // 图文混排时，逐个处理<img>标签
	                int abegin = body.indexOf("<img");

	                if(abegin==-1)
	                	break;
	                String str = body.substring(0, abegin);
	                // Text that is only whitespace before an image adds no view.
	                if(null != str && !str.trim().equals("")){
						textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
						TextView textView = (TextView) textItemView.findViewById(R.id.tv1);
						textView.setText(str);
						contentLayout.addView(textItemView);
	                }
					// 截取完整的<img>...</img>标签
	                str2  = body.substring(abegin,body.indexOf("</img>")+6);
	                // Runs from five characters past "src=" (skipping it and the opening quote)
	                // through the first "JPEG": in <img src="a/b.JPEG"></img> that is index 10 to
	                // 18, giving "a/b.JPEG".
	                String temp = str2.substring(str2.indexOf("src=")+5, str2.indexOf("JPEG")+4);
	                if(null != temp && !temp.equals("")){
	 					imageItemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.content_img_no, null);
	 					ImageView mWebView = new ImageView(this);
	 					ViewGroup.MarginLayoutParams vlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	 							ViewGroup.LayoutParams.WRAP_CONTENT);
	 					vlp.topMargin = 8;
	 					mWebView.setScaleType(ImageView.ScaleType.CENTER);
	 					mWebView.setLayoutParams(vlp);
	 					// The id doubles as the imageUrls key, so the first image is 1, the second
	 					// 2.
	 					mWebView.setId(count);
	 					// The network flag picks the host; imageUrls stores the path with ".src"
	 					// added, while the loader fetches it without.
	 					if(ServerConfig.isInternalNetwork()){
	 						imageUrls.put(count, "http://192.168.163.33:8080/campus/news/lecture/pages/"+temp+".src");
							new ImageLoadTask(mWebView).execute("http://192.168.163.33:8080/campus/news/lecture/pages/"+temp);	
	 					}else{
	 						imageUrls.put(count, "http://203.0.113.76:8080/campus/news/lecture/pages/"+temp+".src");
							new ImageLoadTask(mWebView).execute("http://203.0.113.76:8080/campus/news/lecture/pages/"+temp);	
	 					}	
						 count++;
						
						imageItemView.addView(mWebView);
						mWebView.setOnClickListener(new LectureImageClickListener(this));
						contentLayout.addView(imageItemView);
					}

				 // Six is the length of "</img>", so body restarts just after the closing tag.
				 body = body.substring(body.indexOf("</img>")+6);
				}
								
				// Text after the last image becomes a final view and is trimmed, unlike the text
				// placed between images.
				if (body != null && !body.trim().equals("") ) { 
					textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
					TextView textView = (TextView) textItemView.findViewById(R.id.tv1);
					textView.setText(body.trim());
					contentLayout.addView(textItemView);				
				}


				map.put("SUCCESS", "0");
				return map;
		} catch (Exception e) {
			map.put("SUCCESS", "1");
			return map;
		}
		
		
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById lookups below.
		setContentView(R.layout.newscontent);
		ActivityStack.register(this);
		contentLayout = (LinearLayout) findViewById(R.id.t);
		headerTitleView=(TextView) findViewById(R.id.title);
		headerTitleView.setText("人文校园");
		titleView = (TextView) findViewById(R.id.t1);
		dateView = (TextView) findViewById(R.id.t3);
		// One full-screen popup is built from old_pic and reused; oldPicImage is its image view.
		oldPicView = this.getLayoutInflater().inflate(R.layout.old_pic, null);
        picPopup = new PopupWindow(oldPicView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        oldPicImage = (ImageView) oldPicView.findViewById(R.id.old_pic);
		backButton=(ImageView)findViewById(R.id.fh);
		backButton.setOnClickListener(new LectureInfoCloseListener(this));
		Intent it=this.getIntent();
		String url = it.getStringExtra("remoteURL");
		newsTitle = it.getStringExtra("newsTitle");
		createTime = it.getStringExtra("newsCreateTime");
		ActivityRequest r = new ActivityRequest(url);
		new LectureInfoCallback(this, this).execute(r);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		ActivityStack.unregister(this);
	}

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // A first back press returns false whether it closes the popup or finishes; repeated back
	  // presses return true, and other keys go to the superclass.
	  boolean b = false;
	  if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	   if(picPopup.isShowing()){
		   picPopup.dismiss();
		   b = false;
	   }else{
	   finish();
	   b = false;
	   } 
	  } else
	   b = keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	  return b;
	 }
	
}
