/*
 * Shows one news article. onCreate reads the request URL, title and creation time from the
 * launching Intent, sets up the back button and a full-screen picture popup, and then starts
 * NewsContentResponseCallback on that URL. parseContent takes the article markup and fills
 * contentLayout in document order: text blocks go into inflated text views, and each img element
 * becomes an ImageView that loads in the background. Each image view gets an id counted up from 1,
 * and the same number keys its ".src" URL in imageUrls. parseContent writes into views looked up
 * in onCreate, so it only works after onCreate has run.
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

public class NewsContentActivity extends Activity{
	
	private View picPopupView;
	
	private View textItemView;
	
	private LinearLayout imageItemLayout;
	
	private LinearLayout contentLayout;
	
	private TextView titleView;
	
	private TextView timeView;
	
    private ImageView backButton;
	
	/**
	 * Created in onCreate over the old_pic layout, filling the screen; onKeyDown dismisses it on
	 * back.
	 */
	PopupWindow picPopup;
	
	ImageView popupImage;
	
	private boolean loaded = false;
	
	/**
	 * Integer keys match the ids given to image views in parseContent, starting at 1; values are
	 * the ".src" form of each image URL.
	 */
	Map imageUrls = new HashMap();
	
	private String newsTitle;
	
	private String newsCreateTime;

	/**
	 * Returns a map whose "SUCCESS" entry is "0" when the whole body was walked and "1" on any
	 * exception, such as null content or a missing tag. Views added before a failure stay in
	 * contentLayout.
	 */
	public final Map parseContent(String content){
		Map resultMap = new HashMap();
		try {
			// Only CRLF pairs are removed, so a lone "\n" stays inside text blocks.
			String temp = content.replaceAll("\r\n", "");
			
			titleView.setText(newsTitle);
			timeView.setText(newsCreateTime);
			
			
			// Keeps the text between the opening and closing content tags; for example
			// "<x><newsCountent>Hi</newsCountent>" gives "Hi". If either tag is absent, indexOf
			// returns -1 and substring throws, which ends in "1".
			temp = temp.substring(temp.indexOf("<newsCountent>"),temp.indexOf("</newsCountent>")).replace("<newsCountent>", "");
			int n = 1;
			while(temp.indexOf("<img")!=-1){
				// Text before the next image; blocks that are only whitespace get no view.
				String item = temp.substring(0,temp.indexOf("<img"));
				if(null != item && !item.trim().equals("")){
					textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
					((TextView)textItemView.findViewById(R.id.tv1)).setText(item);
					contentLayout.addView(textItemView);
				}
				// Spans from "<img" through the closing tag, whose length is 6.
				item = temp.substring(temp.indexOf("<img"),temp.indexOf("</img>")+6);
				// Starts 5 characters after "src=", skipping the quote, and ends just after the
				// first "JPEG". For example, <img src="a/b.JPEG"></img> gives a/b.JPEG. With no
				// "JPEG" the end index is 3, below the start, so substring throws.
				String tempUrl = item.substring(item.indexOf("src=")+5,item.indexOf("JPEG")+4);
				if(null != tempUrl && !tempUrl.equals("")){
					imageItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.content_img_no, null);
					ImageView imageView = new ImageView(this);
					ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
					marginLayoutParams.topMargin = 8;
					imageView.setScaleType(ImageView.ScaleType.CENTER);
					imageView.setLayoutParams(marginLayoutParams);
					// The same n is the key in imageUrls, so this id finds the view's ".src" URL.
					imageView.setId(n);
					if(ServerConfig.isIntranet()){
						imageUrls.put(n, "http://203.0.113.10:8080/portal/news/schoolNews/pages/"+tempUrl +".src");
					}else{
						imageUrls.put(n, "http://203.0.113.20:8080/portal/news/schoolNews/pages/"+tempUrl +".src");
					}
					
					// Only counts up when an image is added, so the ids stay consecutive.
					n++;
					// The image bytes are fetched off the main thread and shown when they arrive.
					if(ServerConfig.isIntranet()){
						new ImageLoadTask(imageView).execute("http://203.0.113.10:8080/portal/news/schoolNews/pages/"+tempUrl);
					}else{
						new ImageLoadTask(imageView).execute("http://203.0.113.20:8080/portal/news/schoolNews/pages/"+tempUrl);
					}
					imageItemLayout.addView(imageView);
					imageView.setOnClickListener(new NewsContentItemClickListener(this));
					
					contentLayout.addView(imageItemLayout);
				}
				// Drops the handled img element; the loop ends once no "<img" is left.
				temp = temp.substring(temp.indexOf("</img>")+6);
			}
			
			// Text after the last image is trimmed before it is shown.
			if(null != temp && !temp.trim().equals("")){
				textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
				((TextView)textItemView.findViewById(R.id.tv1)).setText(temp.trim());
				contentLayout.addView(textItemView);
			}
			resultMap.put("SUCCESS", "0");
			return resultMap;
		} catch (Exception e) {
			resultMap.put("SUCCESS", "1");
		}

		return resultMap;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newscontent);
		ActivityStack.register(this);
		
		contentLayout = (LinearLayout)findViewById(R.id.t);
		
		titleView = (TextView)findViewById(R.id.t1);
		timeView = (TextView)findViewById(R.id.t3);
		
		LayoutInflater inflater = getLayoutInflater();
		picPopupView = inflater.inflate(R.layout.old_pic, null);
		picPopup = new PopupWindow(picPopupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		popupImage = (ImageView)picPopupView.findViewById(R.id.old_pic);
		
		backButton = (ImageView)findViewById(R.id.fh);
		backButton.setOnClickListener(new NewsContentCloseListener(this));
		
		Intent intent = this.getIntent();
		String url = intent.getStringExtra("remoteURL");
		this.newsTitle = intent.getStringExtra("newsTitle");
		this.newsCreateTime = intent.getStringExtra("newsCreateTime");
		
		new NewsContentResponseCallback(this,this).execute(new ActivityRequest(url));
	}

	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back press is handled, with held-key repeats ignored. It closes the
		// enlarged picture popup if shown, otherwise the screen; other keys go on to the system.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(picPopup.isShowing()){
				picPopup.dismiss();
			}else{
				finish();
			}
		} else {
			// A repeated back press returns true and is swallowed; any other key is passed to the
			// superclass.
			result = keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
