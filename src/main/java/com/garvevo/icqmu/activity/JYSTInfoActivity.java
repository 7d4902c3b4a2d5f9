/*
 * Shows one news article. onCreate reads the article URL, title and time from the intent, prepares
 * a full-screen popup for an enlarged image, and starts JYSTInfoLoadTask. parseNewsContent takes
 * the response text and walks its content tag in order: text before each img block becomes a text
 * view, and each img becomes an ImageView loaded in the background. Each image's enlarged URL is
 * keyed by the view's id in imgmap. Attachments encoded in the title tag become numbered download
 * rows. The returned map's SUCCESS value is "0" when parsing finished and "1" when any exception
 * stopped it.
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

public class JYSTInfoActivity extends Activity{

	/** 数据渲染界面  */
    private LinearLayout t;
    
	/** 文本框布局*/
	private View textview;
	/** 图片布局*/
	private LinearLayout imgview;
	 
	/** 文件布局*/ 
	private View downloadto;
	
	private Button bt;
	
	private TextView newsttles;
	private TextView timertles;
	
	String downloadname;
	String downloadurl;
	/** 显示标题  */
	private TextView tvtitle;
	
	/** 新闻标题  */
	private String newstitle;
	/** 新闻发布时间  */
	private String newstime;
	/** 返回键  */
	private ImageView gt;
	
	/** 标记标题和发布时间是否填入  */
	private boolean isLoaded = false;
	
	/**
	 * Maps each content image's view id to its ".src" URL, starting at 1 in parse order.
	 */
	Map<Integer, String> imgmap = new HashMap<Integer, String>();
	ImageView old_pic;
	/** 显示大图  */
	PopupWindow imgpopup; 
	View old_pic_layout;
	/**
	 * Splits source on each occurrence of target. A match at index 0 counts as no match. A tail is
	 * kept only when at least two characters remain. For example, "a.pdf[-MID+]x/a.pdf" split on
	 * "[-MID+]" gives "a.pdf" and "x/a.pdf".
	 */
	private static List splitByDelimiter(String source, String target) {
    	List result = new ArrayList();  //存储无用字区间，方便拆分
    	int start = 0;
    	int end = 0;
    	while(true)	{
    	end = source.indexOf(target, start);  //找到区间尾巴
    	if (end > 0) {
    	result.add(source.substring(start, end).trim());  //如果区间存在，拆出字符串
    	start = end + target.length();      //向下数据定位
    	} else {
    	if (source.length() - 1 > start) {
    	result.add(source.substring(start)); //找到最后一个区间
    	}
    	break;
    	}
    	}
    	return result;
    	}
    	public final Map parseNewsContent(String result) {
    	Map resultMap = new HashMap();
    	try {
    	// CR-LF pairs are removed before slicing, so tags split across lines still match.
    	result = result.replaceAll("\r\n", "");
    	// Despite the comment, this holds the attachment list that is parsed at the end.
    	String title_txt= result.substring(result.indexOf("<title>"), result.indexOf("</title>"))  //尝试提取评论标题
    			.replace("<title>", "");
    	
    	// The header uses the title and time from the intent, not the ones in the response.
    	newsttles.setText(newstitle);
    	
    	String createTime = result.substring(result.indexOf("<createTime>"), result.indexOf("</createTime>"))
    			.replace("<createTime>", "");
    	
    	timertles.setText(newstime);
    	
    	String msg_context= result.substring(result.indexOf("<newsCountent>"), result.indexOf("</newsCountent>"))
    			.replace("<newsCountent>", "");
    	
    	// Image ids start at 1 and rise with each image.
    	int i=1;
    	while (msg_context.indexOf("<img") != -1){
    	String first_msg = msg_context.substring(0, msg_context.indexOf("<img"));
    	if (first_msg != null && !first_msg.trim().equals("")) {
    	textview = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
    	TextView text = (TextView) textview.findViewById(R.id.tv1);
    	text.setText(first_msg);
    	t.addView(textview);
    	}

    	// The 6 added characters cover "</img>" itself, so the block ends right after its closing
    	// tag.
    	String img_first = msg_context.substring(msg_context.indexOf("<img"), msg_context.indexOf("</img>") + 6);
    	// Skipping 5 characters passes src= and the opening quote, and the +4 keeps "JPEG". For
    	// example, src="a/b.JPEG" gives "a/b.JPEG". A block without "JPEG" throws, and the method
    	// then returns "1".
    	String url = img_first.substring(img_first.indexOf("src=") + 5, img_first.indexOf("JPEG") + 4);
    	
    	if (url != null && !url.equals("")) {
    	
    	imgview = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.content_img_no, null);

    	ImageView image = new ImageView(this);   //图片封装类
    	ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, //创建一个外边空白布局对象
    	ViewGroup.LayoutParams.WRAP_CONTENT);
    	mp.setMargins(0, 8, 0, 0);//4个整型参数分别左，上，右，下距边的距离
    	
    	image.setScaleType(ImageView.ScaleType.CENTER); 
        image.setPadding(10, 10, 0, 0);
    	image.setLayoutParams(mp);
    	// The id matches this image's key in imgmap, which ties a clicked view to its ".src" URL.
    	image.setId(i);//解析时先不管，示例为手动设置
    	
    	if(ServerConfig.isIntranet()){
    		imgmap.put(i,
    				"http://203.0.113.33:8080/portal/news/jyst/pages/" + url + ".src");
    	}else{
    		imgmap.put(i,
    				"http://203.0.113.76:8080/portal/news/jyst/pages/" + url + ".src");
    	}

    	
		i += 1;

		// The image is fetched off the main thread and shown when it arrives (装载图片).
		if(ServerConfig.isIntranet()){
			new ImageLoadTask(image).execute("http://203.0.113.33:8080/portal/news/jyst/"
			+ "pages/" + url);
		}else{
			new ImageLoadTask(image).execute("http://203.0.113.76:8080/portal/news/jyst/"
			+ "pages/" + url);
		}
    	
    	imgview.addView(image);

    	image.setOnClickListener(new JYSTInfoImageClickListener(this));

    	t.addView(imgview);
    	}
    	// Drops everything through this image's closing tag so the loop moves on to the next
    	// image.
    	msg_context = msg_context.substring(msg_context.indexOf("</img>") + 6);//切去头
    	}
    	if (msg_context == null || msg_context.trim().equals("")) {
    	} else {
    	
    	// Any text left after the last image becomes one final trimmed text block.
    	textview = LayoutInflater.from(this).inflate(R.layout.content_textview, null);
    	TextView text = (TextView) textview.findViewById(R.id.tv1);
    	text.setText(msg_context.trim());
    	t.addView(textview);
    	}

    	if (title_txt == null || title_txt.trim().equals("")) {
    	} else {
    	//解析附件

    	List<String> filestlist = splitByDelimiter(
    	title_txt, "[+END=]");      //拆分字符串

    	String[] names = new String[filestlist.size()];  //存储文件名
    	
    	String[] urls  = new String[filestlist.size()];  //存储文件地址
    	
    	for (int j = 0; j < filestlist.size(); j++) {
    	
    	downloadto = LayoutInflater.from(this).inflate(R.layout.download_stlye, null);
    
    	// Each attachment entry must hold a "[-MID+]" separator. Without it, get(1) throws, the
    	// method returns "1", and the rows added so far stay on screen.
    	names[j] = (String) splitByDelimiter(filestlist.get(j), "[-MID+]").get(0);
    	
    	urls[j] = (String) splitByDelimiter(filestlist.get(j), "[-MID+]").get(1);
    	
    	// These fields hold this attachment for the button's listener.
    	downloadname = names[j];
    	
    	downloadurl = urls[j];

    	TextView filesnam = (TextView) downloadto.findViewById(R.id.downloaddoc);
    	
    	bt= (Button) downloadto.findViewById(R.id.downloadbtn);
    	
    	// Buttons are numbered from 1 in attachment order.
    	bt.setText("下载文件"+(j+1));
    	
    	filesnam.setText(downloadname);
    	
    	t.addView(downloadto);
    	
    	bt.setOnClickListener(new JYSTInfoShareListener(this));
    	}
    	}
    	// Any exception is swallowed and reported as "1", and views added before the failure stay
    	// in the layout.
    	resultMap.put("SUCCESS", "0");
    	return resultMap;
    	} catch (Exception e) {
    	}
    	resultMap.put("SUCCESS", "1");
    	return resultMap;
    	}
    	
    	@Override
    	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	setContentView(R.layout.newscontent);
    	ActivityStack.register(this);
    	// The views that parseNewsContent writes into are found here, before the load task starts.
    	t = (LinearLayout) findViewById(R.id.t);

    	tvtitle = (TextView) findViewById(R.id.title);
    	tvtitle.setText("缙云三坛");
    	
    	newsttles = (TextView) findViewById(R.id.t1);
    	timertles = (TextView) findViewById(R.id.t3);
    	
    	old_pic_layout = getLayoutInflater().inflate(R.layout.old_pic, null);
    	// The enlarged-image popup is built up front, so image taps and the Back key can use it at
    	// once.
    	imgpopup=new PopupWindow(old_pic_layout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    	old_pic = (ImageView) old_pic_layout.findViewById(R.id.old_pic);

    	gt = (ImageView) findViewById(R.id.fh);
    	gt.setOnClickListener(new JYSTInfoCloseListener(this));
    	
    	Intent intent = getIntent();
    	String url = intent.getStringExtra("remoteURL");
    	newstitle = intent.getStringExtra("newsTitle");
    	newstime = intent.getStringExtra("newsCreateTime");
    	JYSTInfoLoadTask task = new JYSTInfoLoadTask(this ,this);
    	// The request goes to the URL in the intent extra.
    	task.execute(new ActivityRequest(url));
    	
    	}
    	
    	@Override
    	protected void onDestroy() {
    	super.onDestroy();
    	ActivityStack.unregister(this);
    	}
    	
    	@Override  
    	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back closes the enlarged image if it is open, and otherwise closes the activity. A
    	// repeated Back returns true and is swallowed, and other keys go on to the system. Only a
    	// first Back press returns false.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
    	if (imgpopup.isShowing()) {
		   imgpopup.dismiss();
		  } else {
		   finish();
		  }
    	} else {
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    	}
    	return false;  
    	}
}
