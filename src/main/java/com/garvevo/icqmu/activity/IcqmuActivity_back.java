/*
 * Builds a home screen with two parts: a three-page image carousel in a ViewFlipper, and a grid
 * menu of icons with titles. Each carousel page shows a JPEG cached in the app's files directory,
 * picked by screen width, or falls back to a bundled photo. It also shows a row of three indicator
 * dots with its own dot selected. Swipes reach onTouch, which moves the flipper back or forward
 * once the finger travels more than 100 pixels. AppConfig.layoutVariant picks which icon and title
 * arrays fill the grid and which click listener handles it. onCreate registers the activity with
 * ActivityStack and onDestroy unregisters it.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.NetworkChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IcqmuActivity_back extends Activity implements View.OnTouchListener{
	private long lastBackPressTime = 0;
	private ImageView loginButton = null;
	private GridView gridView = null;
	private ViewFlipper viewFlipper = null;	//使页面左右可以轮转
	View pageOne;
    View pageTwo;
    View pageThree;
    /**
     * The length of this array sets the number of carousel pages and must match pageImages and
     * photoIds. Its slots are filled in onCreate.
     */
    View[] pages = {pageOne,pageTwo,pageThree};	//每一个假轮转页面
    ImageView[] pageImages = new ImageView[3];
    int screenWidth;
    AlertDialog.Builder dialogBuilder;
    private float touchDownX;	//触屏点
    private float touchUpX;		//触屏幕点
    
    
	/**
	 * Fallback image for each carousel page, used when no cached file matches the screen width.
	 */
	private int[] photoIds = {R.drawable.photo1,R.drawable.photo2,R.drawable.photo3};	
	/** 图标id数组  */
	private int[] iconIds = {R.drawable.icon1,R.drawable.icon2,R.drawable.icon3,R.drawable.icon6,
			 				 R.drawable.icon8,R.drawable.icon11,R.drawable.icon9,R.drawable.icon10,
			 				 R.drawable.icon12,R.drawable.icon14,R.drawable.icon13,R.drawable.card4,
			 				 R.drawable.icon5,R.drawable.ccdd,R.drawable.apple,R.drawable.empty_classroom};
	/** 图标标题数据  */
	private String[] iconTitles = {"移动OA","一卡通","校园新闻","通知公告",
							   	   "讲座培训","公物报修","交通车次","校园电话",
							   	   "导师信息","就业指南","缙云三坛","科研查询",
							   	   "校园地图","图书查询","公共交通","空闲教室"};

	/**
	 * Paired by index with altIconTitles; both hold 15 entries and are used for any other
	 * layoutVariant.
	 */
	private int[] altIconIds = {	R.drawable.icon2,R.drawable.icon7,R.drawable.icon3,R.drawable.icon6,
									R.drawable.icon8,R.drawable.icon11,R.drawable.icon9,R.drawable.icon10,
									R.drawable.icon12,R.drawable.icon14,R.drawable.icon13,
									R.drawable.icon5,R.drawable.ccdd,R.drawable.apple,R.drawable.empty_classroom};
	
	/** 图标标题数据  */
	private String[] altIconTitles = {	"一卡通","移动教务","校园新闻","通知公告",
										"讲座培训","公物报修","交通车次","校园电话",
										"导师信息","就业指南","缙云三坛", 
										"校园地图","图书查询","公共交通","空闲教室"};
	
	/**
	 * Shows a focusable popup listing two repair centers. A tapped row goes to
	 * RepairZoneClickListener, and the close button dismisses the popup through
	 * PopupDismissListener, which is handed the popup itself.
	 */
	public final void showSelectionPopup(final Context context,View  v){	
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_msg, null,false);
        TextView title = (TextView) layout.findViewById(R.id.about);
        ListView list = (ListView) layout.findViewById(android.R.id.list);
        Button btnOk = (Button) layout.findViewById(R.id.btnOk);
        btnOk.setText("关闭");
        List<String> areas = new ArrayList<String>();
		areas.add("校本部宿舍报修中心");
		areas.add("缙云校区宿舍报修中心");
		title.setText("选择报修中心");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.pop_item_index,areas);
        list.setAdapter(adapter);
        list.setDividerHeight(0);
        int popupWidth;
		int popupHeight;
		Display  display  =  getWindowManager().getDefaultDisplay();
		popupWidth = display.getWidth()-20;
		// Integer division runs before the multiply, so a height of 854 gives 85*5 = 425 rather
		// than exactly half.
		popupHeight = display.getHeight()/10*5;
    	final PopupWindow p=new PopupWindow(layout,popupWidth,popupHeight, true);
    	list.setOnItemClickListener(new RepairZoneClickListener(IcqmuActivity_back.this));
        btnOk.setOnClickListener(new PopupDismissListener(this,p));
		// Centered in the window that holds v, so v must already be attached to a window.
		p.showAtLocation(v, Gravity.CENTER, 0,0);
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NetworkChecker is set up with this context before any layout or listeners exist.
        NetworkChecker.getInstance(this);
        setContentView(R.layout.icqmu);
        ActivityStack.register(this);
        
        loginButton = (ImageView) findViewById(R.id.login);
        // A loginState of 1 swaps the button image to the exit graphic; any other value keeps the
        // layout's image.
        if (MainActivity.loginState == 1) {
            loginButton.setImageResource(R.drawable.btn_exit);
		} 
        loginButton.setOnClickListener(new BackExitDialogClickListener(this));
        
        
    	//首页轮转图
        viewFlipper = (ViewFlipper)findViewById(R.id.viewFlipper1);
    	// The pixel width selects the cached file suffix: 320 takes "_small", 480 takes none, 540
    	// takes "_bigger", and any other width goes straight to photoIds.
    	screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
    	for (int i = 0; i < pages.length; i++) {
			pages[i] = LayoutInflater.from(this).inflate(R.layout.viewflipper,null);
			pageImages[i] = (ImageView) pages[i].findViewById(R.id.demoimg);
			if (screenWidth == 320) {
				File file = new File(this.getFilesDir().getAbsolutePath() + "/image_home_" + i + "_small.jpg");
				if (file.exists()) {
					try {
						// The name passed to openFileInput matches the File checked just above,
						// since both point into getFilesDir(). If the open fails, the trace is
						// printed and the page keeps no image.
						pageImages[i].setImageBitmap(BitmapFactory.decodeStream(this.openFileInput("image_home_" + i + "_small.jpg")));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					pageImages[i].setImageResource(photoIds[i]);
				}
			} else if (screenWidth == 480) {
				File file = new File(this.getFilesDir().getAbsolutePath() + "/image_home_" + i + ".jpg");
				if (file.exists()) {
					try {
						pageImages[i].setImageBitmap(BitmapFactory.decodeStream(this.openFileInput("image_home_" + i + ".jpg")));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					pageImages[i].setImageResource(photoIds[i]);
				}
			} else if (screenWidth == 540) {
				File file = new File(this.getFilesDir().getAbsolutePath() + "/image_home_" + i + "_bigger.jpg");
				if (file.exists()) {
					try {
						pageImages[i].setImageBitmap(BitmapFactory.decodeStream(this.openFileInput("image_home_" + i + "_bigger.jpg")));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					pageImages[i].setImageResource(photoIds[i]);
				}
			} else {
				pageImages[i].setImageResource(photoIds[i]);
			}
			pages[i].findViewById(R.id.demotext);
			ImageView img1 = (ImageView) pages[i].findViewById(R.id.img1);
			ImageView img2 = (ImageView) pages[i].findViewById(R.id.img2);
			ImageView img3 = (ImageView) pages[i].findViewById(R.id.img3);
			// Page i highlights dot i+1, so the selected dot shows which of the three pages is
			// visible.
			if (i == 0) {
				img1.setImageResource(R.drawable.sel);
				img2.setImageResource(R.drawable.unsel);
				img3.setImageResource(R.drawable.unsel);
			}
			if (i == 1) {
				img1.setImageResource(R.drawable.unsel);
				img2.setImageResource(R.drawable.sel);
				img3.setImageResource(R.drawable.unsel);
			}
			if (i == 2) {
				img1.setImageResource(R.drawable.unsel);
				img2.setImageResource(R.drawable.unsel);
				img3.setImageResource(R.drawable.sel);
			}
			viewFlipper.addView(pages[i]);
		}
        // The flipper gets this activity as its touch listener so onTouch can turn horizontal
        // swipes into page changes.
        viewFlipper.setOnTouchListener(this);
        
        
    	gridView = (GridView)findViewById(R.id.GridView);
		//生成动态数组，并且转入数据
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		//初始化
		
		if (AppConfig.layoutVariant == 0) {
			// The loop is bounded by iconIds, so iconTitles needs at least as many entries.
			for(int i=0;i<iconIds.length;i++)
				{
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("IndexItemImage", iconIds[i]);	//单个对象赋值，添加图片id
					map.put("IndexItemText", iconTitles[i]);//添加图片名
					lstImageItem.add(map);
				}
			//生成适配器的Item和动态数组对应的元素
			SimpleAdapter saImageItems = new SimpleAdapter(this,
					lstImageItem,			//数据 
					R.layout.indexmenu,		//显示的XML
					new String[] {"IndexItemImage","IndexItemText"}, 
					new int[] {R.id.IndexItemImage,R.id.IndexItemText});
			//添加并且显示
			gridView.setAdapter(saImageItems);
			
			// Each branch pairs its array set with its own listener, so grid positions must match
			// what that listener expects.
			gridView.setOnItemClickListener(new BackMenuItemClickListener(this));
			
		}
		else {
			for(int i=0;i<altIconIds.length;i++)
			{
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("IndexItemImage", altIconIds[i]);	//单个对象赋值，添加图片id
				map.put("IndexItemText", altIconTitles[i]);//添加图片名
				lstImageItem.add(map);
			}
			//生成适配器的Item和动态数组对应的元素
			SimpleAdapter saImageItems = new SimpleAdapter(this,
					lstImageItem,			//数据 
					R.layout.indexmenu,		//显示的XML
					new String[] {"IndexItemImage","IndexItemText"}, 
					new int[] {R.id.IndexItemImage,R.id.IndexItemText});
			//添加并且显示
			gridView.setAdapter(saImageItems);
			
			gridView.setOnItemClickListener(new MainMenuClickListener(this));
		}


    }

    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	ActivityStack.unregister(this);
    }
       
 
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		  // Returning true on ACTION_DOWN keeps the gesture coming to this listener, so the
		  // matching ACTION_UP arrives.
		  if (event.getAction() == MotionEvent.ACTION_DOWN) {  
				touchDownX = event.getX();  
				return true;  
		  }  
		     
		  else if (event.getAction() == MotionEvent.ACTION_UP) {  
				touchUpX = event.getX();  
				// Only the horizontal distance counts, and it must exceed 100 pixels. For example,
				// down at 150 and up at 300 gives 150, which shows the previous page; a 100-pixel
				// move changes nothing.
				if (touchUpX - touchDownX > 100) {  	//快速滑动幅度必须大于100
					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,  
					      android.R.anim.slide_in_left));   //向右滑动
					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,  
					      android.R.anim.slide_out_right));  
					viewFlipper.showPrevious();  
				} 
				else if (touchDownX - touchUpX > 100) {  	//左滑
					viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,  
					       R.anim.slide_in_right));  
					viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,  
					       R.anim.slide_out_left));  
					viewFlipper.showNext();  
				}  
				return true;  
		  }  
		  // Actions other than down and up are not consumed.
		  return false;  
	}


	
}
