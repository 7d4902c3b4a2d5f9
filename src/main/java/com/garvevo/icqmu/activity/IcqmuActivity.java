/*
 * Home screen with three swipeable banner pages in a ViewFlipper and a nine-item grid menu.
 * onCreate sets the login button image from MainActivity.loginState and inflates one page per
 * banner. Each page's image comes from a local file chosen by screen width, or from a bundled
 * drawable, and the page's indicator dot is marked. The grid is built from one of two icon and
 * name sets, picked by AppConfig.layoutVariant, each with its own click listener. onTouch turns a
 * horizontal swipe of more than 100 pixels on the flipper into showPrevious or showNext, keeping
 * touchDownX between the down and up events.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.ViewFlipper;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.config.AppConfig;
import com.garvevo.mobile.net.http.android.NetworkChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class IcqmuActivity extends Activity implements View.OnTouchListener{
    /**
     * 最后一次点击的时间间隔
     */
    private long lastClickTime = 0;
    /**
     * 登录/注销按钮
     */
    private ImageView loginButton = null;
    /**
     * 主菜单
     */
    private GridView gridView = null;
    /**
     * 图片切换
     */
    private ViewFlipper flipper = null;  
    /**
     * Set once in onCreate from the display width in pixels, and used only to pick which image
     * file variant to look for.
     */
    int screenWidth;
    View firstPage;
    View secondPage;
    View thirdPage;
    AlertDialog.Builder dialogBuilder;
    private float touchDownX;
    private float touchUpX;
    /**
     * Field initializers run in order, so the three view fields are still null here. The array
     * starts as three null slots that onCreate replaces, and its length fixes how many pages are
     * built.
     */
    View[] pages = {firstPage,secondPage,thirdPage};
    /**
     * Index i of this array, pages and photoIds all describe the same banner page.
     */
    ImageView[] pageImages = new ImageView[3];
    
    /**
     * Bundled fallback images, one per page, used when no width-specific file exists or the width
     * matches no case.
     */
    private int[] photoIds = { R.drawable.photo1, R.drawable.photo2, R.drawable.photo3};
    
    /* 普通的主菜单内容 */
    /**
     * 主菜单菜单图标
     */
    private int[] menuIcons = { R.drawable.menu_app_news, R.drawable.menu_app_mobileoa, R.drawable.menu_app_card, 
     											R.drawable.menu_app_keyan, R.drawable.menu_app_classroomquery, R.drawable.menu_app_daoshi,  
      											R.drawable.menu_app_jiuye, R.drawable.menu_app_tel,R.drawable.menu_app_publictran };
    /**
     * 主菜单菜单名称
     */
    private String[] menuNames = { "校园新闻", "移动OA", "一卡通", "科研查询", "教室查询", "导师信息", 
    										"就业指南", " 校园电话", "公共交通" };
    /* 另一套主菜单内容 */
    /**
     * 另一套主菜单图标
     */
    private int[] altMenuIcons = { R.drawable.menu_app_news, R.drawable.menu_app_mobileoa, R.drawable.menu_app_card, 
     											R.drawable.menu_app_renwen, R.drawable.menu_app_classroomquery, R.drawable.menu_app_daoshi,  
      											R.drawable.menu_app_jiuye, R.drawable.menu_app_tel, R.drawable.menu_app_publictran};
    /**
     * 另一套主菜单名称
     */
    private String[] altMenuNames = { "校园新闻", "移动教务", "一卡通", "人文重医", "教室查询", "导师信息", 
    										"就业指南", " 校园电话", "公共交通" };

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetworkChecker.getInstance(IcqmuActivity.this);
		setContentView(R.layout.icqmu);
		ActivityStack.register(this);
		// 登录按钮
		loginButton = (ImageView) findViewById(R.id.login);
		// A loginState of 1 shows the exit image; any other value keeps the layout's image.
		if (MainActivity.loginState == 1) {
			loginButton.setImageResource(R.drawable.btn_exit);
		} 
		// 弹出提示框
		loginButton.setOnClickListener(new ExitDialogClickListener(IcqmuActivity.this));
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
		//动态获得屏宽
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		for(int i=0;i<pages.length;i++)
		{
			pages[i] = LayoutInflater.from(this).inflate(R.layout.viewflipper, null);
			pageImages[i] = (ImageView)pages[i].findViewById(R.id.demoimg);
			// Only exact widths 320, 480 and 540 look for a file in the app's files directory,
			// named by page index with a suffix per width. For example, on page 1 width 480 reads
			// image_home_1.jpg and 540 reads image_home_1_bigger.jpg. Any other width, or a
			// missing file, uses photoIds[i].
			int width = screenWidth;
			ImageView image = pageImages[i];
			int photoId = photoIds[i];
			// 按屏宽选用已存在的本地图片文件
			switch(width)
			{
			case 320:
				File file = new File(this.getFilesDir().getAbsolutePath()+"/image_home_"+i+"_small.jpg");
				if (file.exists()) {
					try {
						// If the file exists but openFileInput throws, the stack trace is printed
						// and the image keeps whatever the layout set.
						image.setImageBitmap(BitmapFactory.decodeStream(this.openFileInput("image_home_"+i+"_small.jpg")));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				else{
					image.setImageResource(photoId);
				}
				break;
			case 480:
				file = new File(this.getFilesDir().getAbsolutePath()+"/image_home_"+i+".jpg");
				if (file.exists()) {
					try {
						image.setImageBitmap(BitmapFactory.decodeStream(this.openFileInput("image_home_"+i+".jpg")));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				else{
					image.setImageResource(photoId);
				}
			break;
			case 540:
				file = new File(this.getFilesDir().getAbsolutePath()+"/image_home_"+i+"_bigger.jpg");
				if (file.exists()) {
					try {
						image.setImageBitmap(BitmapFactory.decodeStream(this.openFileInput("image_home_"+i+"_bigger.jpg")));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
				else{
					image.setImageResource((photoId));
				}
			break;
			//默认显示本地图片
			default:
				image.setImageResource(photoId);
			}
			// The lookup's result is discarded, so the demotext view stays as inflated.
			pages[i].findViewById(R.id.demotext);
			//小点
			ImageView imgtxt1=(ImageView)pages[i].findViewById(R.id.img1);
			ImageView imgtxt2=(ImageView)pages[i].findViewById(R.id.img2);
			ImageView imgtxt3=(ImageView)pages[i].findViewById(R.id.img3);
			
			// Each page carries its own three dots and page i highlights dot i+1, so the
			// highlighted dot follows the flipper as pages change.
			if(i==0){
			imgtxt1.setImageResource(R.drawable.sel);
			imgtxt2.setImageResource(R.drawable.unsel);
			imgtxt3.setImageResource(R.drawable.unsel);
			}
			if(i==1){
			imgtxt1.setImageResource(R.drawable.unsel);
			imgtxt2.setImageResource(R.drawable.sel);
			imgtxt3.setImageResource(R.drawable.unsel);
			}			
			if(i==2){
				imgtxt1.setImageResource(R.drawable.unsel);
				imgtxt2.setImageResource(R.drawable.unsel);
				imgtxt3.setImageResource(R.drawable.sel);
				}
			flipper.addView(pages[i]);
		}
		// This activity is the listener, so flipper touches go to onTouch below.
		flipper.setOnTouchListener(this);
		// 菜单
		gridView = (GridView) findViewById(R.id.GridView);		
		ArrayList menuItems = new ArrayList();
		
		//普通主界面
		if(AppConfig.layoutVariant == 0) {
			// Icons and names are indexed together, so names needs at least as many entries as
			// icons; both hold nine. The map keys must match the from-array given to
			// SimpleAdapter, which copies them into IndexItemImage and IndexItemText.
			for (int i = 0; i < menuIcons.length; i++) {
				HashMap map = new HashMap();
				map.put("IndexItemImage", menuIcons[i]);
				map.put("IndexItemText", menuNames[i]);
				menuItems.add(map);
			}
			SimpleAdapter simpleAdapter = 
				new SimpleAdapter(this, menuItems, R.layout.indexmenu, 
	 								new String[] { "IndexItemImage", "IndexItemText" }, 
	 									new int[] { R.id.IndexItemImage, R.id.IndexItemText });
			gridView.setAdapter(simpleAdapter);
			gridView.setOnItemClickListener(new MainMenuItemClickListener(IcqmuActivity.this));
		}
		//另一套主界面
		else {
			for (int i = 0; i < altMenuIcons.length; i++) {			
				HashMap map = new HashMap();
				map.put("IndexItemImage", altMenuIcons[i]);
				map.put("IndexItemText", altMenuNames[i]);
				menuItems.add(map);
			}
						
			SimpleAdapter simpleAdapter = 
				new SimpleAdapter(this, menuItems, R.layout.indexmenu, 
	 								new String[] { "IndexItemImage", "IndexItemText" }, 
	 									new int[] { R.id.IndexItemImage, R.id.IndexItemText });
			gridView.setAdapter(simpleAdapter);
			gridView.setOnItemClickListener(new SenateMenuItemClickListener(IcqmuActivity.this));
		}
	}
	
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    ActivityStack.unregister(this);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
	        // Returning true on the down event makes the flipper receive the matching up event;
	        // touchDownX is kept in a field for that event.
	        if(event.getAction()==MotionEvent.ACTION_DOWN){ 
	            touchDownX = event.getX(); 

	            return true; 
	        }else if(event.getAction()==MotionEvent.ACTION_UP){ 
	            touchUpX = event.getX(); 
	            // A positive difference means the finger moved right, so the previous page slides
	            // in from the left: down at 50 and up at 200 gives 150 > 100. Down at 300 and up
	            // at 150 takes the other branch, showNext. Moves of 100 pixels or less change
	            // nothing, but the event is still consumed.
	            if (touchUpX - touchDownX > 100) { 
	            	
	                flipper.setInAnimation(AnimationUtils.loadAnimation(IcqmuActivity.this, android.R.anim.slide_in_left));
	                 flipper.setOutAnimation(AnimationUtils.loadAnimation(IcqmuActivity.this, android.R.anim.slide_out_right)); 
	                 flipper.showPrevious(); 
	                 
	                 
	            }else if (touchDownX - touchUpX > 100) { 
	            	
	                // The leftward swipe uses the app's own animations, while the rightward one
	                // uses the platform's.
	                flipper.setInAnimation(AnimationUtils.loadAnimation(IcqmuActivity.this, R.anim.slide_in_right)); 
	                flipper.setOutAnimation(AnimationUtils.loadAnimation(IcqmuActivity.this, R.anim.slide_out_left)); 
	                flipper.showNext();
	                
	            } 

	            return true; 
	    } 
		// Any other action, such as a move, returns false.
		return false;
	}



}
