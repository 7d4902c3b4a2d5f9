/*
 * Screen for exercising the HTTP layer and the service-task registry by hand. onCreate inflates
 * the test layout, finds its views and wires a listener to each. These cover a 60-request stress
 * test, a binary image download shown in imageView, a popup on that image, an upload to a URL
 * built from two signatures, a file download, start and stop for two registered service tasks, and
 * a stop-all. The listeners read package-level fields such as imageView directly, so those fields
 * must be set before any click can happen.
 */
package com.garvevo.mobile.net.http.android.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevo.icqmu.activity.R;
import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;
import com.garvevo.mobile.download.UploadAction;
import com.garvevo.crypto.CryptoUtils;

/**
 * 
 * 网络请求和服务任务的测试画面
 *
 */
public class TestAsynHttpRequestActivity extends Activity {
	/**
	 * Static, so every instance and callback shares it: CountingFetchCallback increments it for
	 * each success, and the third and fourth fetch callbacks only read it for their logs.
	 */
	public static int clickCount;
//图片的展示控件
	 ImageView imageView;
//下面是一些按钮.
	 Button testButton,testButton2;
	 Button fileSelectorButton;
	 Button fileDownloadButton;
	 Button startService1Button,stopService1Button,startService2Button,stopService2Button;
	 Button cancelAllButton;
//字符串的展示控件
	 TextView resultText;
//第三和第四任务
	 ThirdFetchService thirdFetchService=new ThirdFetchService(this);
	 FourthFetchService fourthFetchService=new FourthFetchService(this);
	 
	    @Override
		public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // setContentView must run before any findViewById, or every lookup returns null and
	        // the setOnClickListener calls below throw.
	        setContentView(R.layout.test);
	        //字符串展示控件
	        resultText= (TextView) this.findViewById(R.id.test_txt);
	        //图片展示控件
	        imageView=(ImageView)this.findViewById(R.id.test_img2);
	        //上传文件
	        fileSelectorButton=(Button)this.findViewById(R.id.test_file_selector);
	        //下载文件
	        fileDownloadButton=(Button)this.findViewById(R.id.test_file_download);
	        //压力测试按钮
	        testButton=(Button)this.findViewById(R.id.test_btn);
	        startService1Button=(Button)this.findViewById(R.id.startService1);
	        stopService1Button=(Button)this.findViewById(R.id.stop_Service1);
	        startService2Button=(Button)this.findViewById(R.id.startService2);
	        stopService2Button=(Button)this.findViewById(R.id.stopService2);
	        cancelAllButton=(Button)this.findViewById(R.id.canleAllService);
	         //压力测试按钮点击事件
	        testButton.setOnClickListener(new StressTestClickListener(this));
	        //图片下载按钮
	        testButton2=(Button)this.findViewById(R.id.test_btn2);
	        testButton2.setOnClickListener(new ImageDownloadClickListener(this));
	        //图片显示控件点击事件  
	        imageView.setOnClickListener(new PopupClickListener(this));
	        //创建签名 创建参数 执行上传文件请求
	        String fileExtId=CryptoUtils.sign("47289031276544606", "CiBXwKbaZdBH8g8i16PWqs17NGmtqCinUq2sUg==".getBytes(),"47851981224920224");
	    	String mainId=CryptoUtils.sign("47289031276544606", "CiBXwKbaZdBH8g8i16PWqs17NGmtqCinUq2sUg==".getBytes(),"66147971624566122");
	    	
	    	String uploadUrl="http://oa.campus.example:18080/Messages.jsp?";
	    	String upLoadPath=uploadUrl.substring(0, uploadUrl.lastIndexOf("/"));
	    	upLoadPath=upLoadPath+"/fileUp.jsp?";
	    	
	    	uploadUrl=upLoadPath+"fileExtId="+fileExtId+"&mainId="+mainId;
	    	RequestParams up=new RequestParams(uploadUrl);
	        fileSelectorButton.setOnClickListener(new UploadAction(this,up));
	        
	    	//创建参数 执行下载文件请求
	        RequestParams rp=new RequestParams("http://www.baidu.com/img/baidu_jgylogo3.gif","haha.gif");
	        // DownloadAction gets the layout id and parameters holding the source URL and a local
	        // file name.
	        fileDownloadButton.setOnClickListener(new DownloadAction(this,R.layout.test,rp));
            //启动任务
	        startService1Button.setOnClickListener(new StartServiceClickListener(this));
            //停止任务
	        stopService1Button.setOnClickListener(new StopServiceClickListener(this));
	        startService2Button.setOnClickListener(new StartSecondServiceClickListener(this));
	        stopService2Button.setOnClickListener(new StopSecondServiceClickListener(this));
	        cancelAllButton.setOnClickListener(new CancelAllServicesClickListener(this));
	        
	    }

}
