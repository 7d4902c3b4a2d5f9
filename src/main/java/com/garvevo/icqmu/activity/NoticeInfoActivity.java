/*
 * Shows one notice in an Activity: onCreate binds the header views, builds a full-screen popup,
 * reads the remoteURL, newsTitle and newsCreateTime extras and passes the URL to
 * NoticeInfoLoadCallback. parserInfo cuts a markup string into title, createTime and content
 * sections, then fills contentLayout with text blocks, asynchronously loaded images and download
 * rows. It reads the views assigned in onCreate, so it must run after onCreate. The back key
 * closes the popup first and finishes the Activity only when the popup is not showing.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.ServerConfig;
import com.garvevo.mobile.net.http.android.ui.ActivityRequest;
import com.garvevo.net.ImageLoadTask;

public class NoticeInfoActivity extends Activity{
		private LinearLayout imgsItemLayout;
		private LinearLayout contentLayout;
		private View downloadItemView;
		private View textItemView;
		private TextView text;
		private Button printDoc;
		private boolean loaded=false;
		String printDocName;
		String printId;
		private String newsTitle;
		private String newsCreateTime;
		private TextView createTime;
		private ImageView butReturn;
		private TextView title;
		/**
		 * Maps each image view id (1, 2, 3…) to that image's URL with ".src" appended; filled in
		 * parserInfo.
		 */
		Map hm=new HashMap();
		private View oldPicLayout;
		/**
		 * Full-screen popup built from the old_pic layout; onKeyDown checks whether it is showing.
		 */
		PopupWindow oldPwin ;
		ImageView old_pic;
		/**
		 * Example: "ab[+END=]cd" gives end=2, adds "ab", moves pos to 9; 10 > 9 so the tail "cd"
		 * is added untrimmed.
		 */
		private static List split(String s, String spr) {
	        //按分隔符分割字符串，返回List
	        List cur = new ArrayList();
	        int pos = 0;//创建指针,进行查找定位
	        int end;//创建尾部指针
	        while ((end = s.indexOf(spr, pos)) > 0) {//判定指针尾部的下标是否存在(即分隔符)
	            //如果存在,进行添加
	            cur.add(s.substring(pos, end).trim());
	            //改变指针所在位置
	            pos = end + spr.length();
	            // +分隔符的长度,跳过包括自身在内的匹配词
	        }
	        //分割完了，剩下最后一串
	        if ((s.length() - 1) > pos) {
	            cur.add(s.substring(pos));
	        }
	        return cur;
	    }
		
		/**
		 * Returns a map whose "SUCCESS" value is "0" when the whole string was handled and "1"
		 * when any exception was thrown.
		 */
		public final Map parserInfo(String stringBuffer){			
			try {
				// Removing CRLF pairs lets each tag be found as one unbroken run of text.
				String news = stringBuffer.replaceAll("\r\n", "");		
				int title_start_index = news.indexOf("<title>");
				int title_end_index = news.indexOf("</title>");
				// substring runs from the opening tag up to the closing tag, so only the opening
				// tag has to be removed afterwards.
				String title = news.substring(title_start_index, title_end_index);
				title = title.replace("<title>", "");
				text.setText(newsTitle);
				int title_start_createTime = news.indexOf("<createTime>");
				int title_end_createTime = news.indexOf("</createTime>");
				String createTimeText = news.substring(title_start_createTime, title_end_createTime);
				createTimeText = createTimeText.replace("<createTime>", "");
				createTime.setText(newsCreateTime);
				int content_start_index = news.indexOf("<newsCountent>");
				int content_end_index = news.indexOf("</newsCountent>");
				String content = news.substring(content_start_index, content_end_index);
				content = content.replace("<newsCountent>", "");
				int imageId=1;
				// Each pass emits the text before the next <img> and then that image, so the order
				// of the source is kept.
				while(content.indexOf("<img")!=-1){//如果找到，处理图片				
					String texts = content.substring(0, content.indexOf("<img"));//获得第一段文字
					if(texts!=null&&!texts.trim().equals("")){
						textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);						
						TextView textItem = (TextView)textItemView.findViewById(R.id.tv1);
						textItem.setText(texts);
						contentLayout.addView(textItemView);
					}
					
					String img = content.substring(content.indexOf("<img"),content.indexOf("</img>")+6);//完整的img标签
					// The offset +5 skips "src=" plus the opening quote, and the name runs up to
					// and including "JPEG"; for src="a.JPEG" this yields a.JPEG.
					String img_path = img.substring(img.indexOf("src=")+5, img.indexOf("JPEG")+4);//图片名称
					if((img_path==null)||(img_path.equals(""))){						
					}else{
						imgsItemLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.content_img_no, null);		
						ImageView imgItemLayout = new ImageView(NoticeInfoActivity.this);//动态添加图片
						ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
						lp.topMargin = 8;						
						imgItemLayout.setScaleType(ImageView.ScaleType.CENTER);
						imgItemLayout.setLayoutParams(lp) ;
						// The id is the key into hm, so each image gets a distinct id starting at
						// 1.
						imgItemLayout.setId(imageId);//设置ID
						if(ServerConfig.isIntranet()){
							hm.put(imageId, "http://192.168.163.33:8080/portal/news/notic/pages/"+img_path+".src");
						}else{
							hm.put(imageId, "http://203.0.113.10:8080/portal/news/notic/pages/"+img_path+".src");
						}
						imageId = imageId+1;
						if(ServerConfig.isIntranet()){
							// ImageLoadTask fills the view off the UI thread; the view is added to
							// the layout before the download has finished.
							new ImageLoadTask(imgItemLayout).execute("http://192.168.163.33:8080/portal/news/notic/pages/"+img_path);
						}else{
							new ImageLoadTask(imgItemLayout).execute("http://203.0.113.10:8080/portal/news/notic/pages/"+img_path);
						}
						imgsItemLayout.addView(imgItemLayout);
						imgItemLayout.setOnClickListener(new NoticeInfoImageClickListener(NoticeInfoActivity.this));					
						contentLayout.addView(imgsItemLayout);					
					}					
					// Dropping everything through "</img>" (6 characters) moves the loop forward;
					// without it the same tag would be found forever.
					content = content.substring(content.indexOf("</img>")+6);
				}
				if((content!=null)&&(!content.trim().equals(""))){//处理图片之后剩余的文字
					textItemView = LayoutInflater.from(this).inflate(R.layout.content_textview, null);						
					TextView textItem = (TextView)textItemView.findViewById(R.id.tv1);
					textItem.setText(content.trim());
					contentLayout.addView(textItemView);
				}
				if(title!=null && !title.trim().equals("")){
					// Entries are separated by "[+END=]", and each entry holds a name and an id
					// joined by "[-MID+]".
					List s = split(title, "[+END=]");
					String[] downloadStrrr = new String[s.size()];
					String[] downloadStr1 = new String[s.size()];
					for(int i=0;i<s.size();i++){		
						
						downloadItemView = LayoutInflater.from(this).inflate(R.layout.download_stlye, null);
						downloadStrrr[i]= (String)(split(((String)s.get(i)),"[-MID+]")).get(0);
						// get(1) throws if an entry has no "[-MID+]", which sends control to the
						// catch block.
						downloadStr1[i] =(String)(split(((String)s.get(i)),"[-MID+]").get(1));
						// These fields are overwritten on every pass, so after the loop they hold
						// the last entry's values.
						printDocName = downloadStrrr[i];
						printId = downloadStr1[i];
						TextView documentName = (TextView)downloadItemView.findViewById(R.id.downloaddoc);
						printDoc = (Button)downloadItemView.findViewById(R.id.downloadbtn);
						// Button labels are numbered from 1.
						printDoc.setText("下载文件"+(i+1));
						documentName.setText(printDocName);
						contentLayout.addView(downloadItemView);
						printDoc.setOnClickListener(new NoticeInfoPrintClickListener(NoticeInfoActivity.this));
					}
				}
			} catch (Exception e) {
				// Views added before the exception stay in contentLayout; only the status changes.
				Map result = new HashMap();
				result.put("SUCCESS", "1");//1  XML解析错误
				return result;
			}
			Map result = new HashMap();
			result.put("SUCCESS", "0");
			return result;
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.newscontent);
			// Pairs with unregister in onDestroy.
			ActivityStack.register(this);
			contentLayout = (LinearLayout)findViewById(R.id.t);
			title = (TextView)findViewById(R.id.title);
			title.setText("通知公告");
			text = (TextView)findViewById(R.id.t1); 
			createTime = (TextView)findViewById(R.id.t3);
			oldPicLayout = getLayoutInflater().inflate(R.layout.old_pic, null);
			// The popup is built up front so onKeyDown can query it at any time.
			oldPwin = new PopupWindow(oldPicLayout,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			old_pic = (ImageView)oldPicLayout.findViewById(R.id.old_pic);
			butReturn = (ImageView)findViewById(R.id.fh);
			butReturn.setOnClickListener(new NoticeInfoBackListener(NoticeInfoActivity.this));
			Intent intent = this.getIntent();
			String remoteURL = intent.getStringExtra("remoteURL");			
			newsTitle = intent.getStringExtra("newsTitle");
			newsCreateTime = intent.getStringExtra("newsCreateTime");
			
			// The Activity is passed twice, as both of the callback's constructor arguments.
			NoticeInfoLoadCallback configLoadCallback = new NoticeInfoLoadCallback(NoticeInfoActivity.this, NoticeInfoActivity.this);
			configLoadCallback.execute(new ActivityRequest(remoteURL));
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			ActivityStack.unregister(this);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) { 
			case KeyEvent.KEYCODE_BACK: 
				// Only the first press is handled here; a repeat falls through to default because
				// this case has no break.
				if (event.getRepeatCount() == 0) {
					if(oldPwin.isShowing() == true ){
						oldPwin.dismiss();
					}else{
						finish();	
					}
					// Returning false after dismissing or finishing does not mark the event as
					// consumed.
					return false;
					}
	
			default: 
				// A repeated back press returns true and is consumed; other keys go to the
				// superclass.
				return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event); 
			} 
		}		
}
