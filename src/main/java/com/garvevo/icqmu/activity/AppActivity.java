/*
 * Fills four grids of menu tiles, each from a pair of parallel icon and label arrays turned into a
 * list of maps for SimpleAdapter. The third grid depends on AppConfig.layoutVariant. At 0 it uses
 * the five-entry set with AppMenuItemClickListener; at any other value it uses the four-entry set
 * with AppMenuItemClickListener2. Tiles are added in array order, so grid positions match array
 * indexes. Each grid gets its own click listener constructed with this activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;

public class AppActivity extends Activity {
	private GridView menuGrid1 = null;
	private GridView menuGrid2 = null;
	private GridView menuGrid3 = null;
	private GridView menuGrid4 = null;

	/**
	 * The image and label arrays are parallel. Each loop runs to the image array's length and
	 * indexes the labels with the same i, so a label array shorter than its image array would
	 * throw.
	 */
	private int[] menu_image_array1 = { R.drawable.menu_app_news,
			R.drawable.menu_app_notice, R.drawable.menu_app_santan };
	private String[] menu_name_array1 = { "校园新闻", "通知公告", "缙云三坛"};

	private int[] menu_image_array2 = { R.drawable.menu_app_car,
			R.drawable.menu_app_tel, R.drawable.menu_app_jiuye,
			R.drawable.menu_app_map, R.drawable.menu_app_publictran,
			R.drawable.menu_app_classroomquery };
	private String[] menu_name_array2 = { "交通车次", "校园电话", "就业指南", "校园地图",
			"公共交通", "教室查询" };

	private int[] menu_image_array3 = { R.drawable.menu_app_mobileoa,
			R.drawable.menu_app_renwen, R.drawable.menu_app_daoshi,
			R.drawable.menu_app_keyan, R.drawable.menu_app_lib };
	private String[] menu_name_array3 = { "移动OA", "人文重医","导师信息", "科研查询",
			"图书查询"};

	/**
	 * Alternative third-grid set, used when layoutVariant is not 0; it drops one tile and relabels
	 * the first.
	 */
	private int[] menu_image_array31 = { R.drawable.menu_app_mobileoa,
			R.drawable.menu_app_renwen, R.drawable.menu_app_daoshi,
			R.drawable.menu_app_lib};
	private String[] menu_name_array31 = { "移动教务", "人文重医", "导师信息","图书查询"};
	
	private int[] menu_image_array4 = {R.drawable.menu_app_card,R.drawable.menu_app_repair};
	private String[] menu_name_array4 = {"一卡通","公物报修"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app);
		ActivityStack.register(this);

		menuGrid1 = (GridView) findViewById(R.id.GridView1);
		menuGrid2 = (GridView) findViewById(R.id.GridView2);
		menuGrid3 = (GridView) findViewById(R.id.GridView3);
		menuGrid4 = (GridView) findViewById(R.id.GridView4);
		
		// Each row is a HashMap whose keys must match the "from" keys given to that grid's
		// SimpleAdapter. Every grid uses its own suffixed key names, such as IndexItemImage1 and
		// IndexItemText1.
		ArrayList<HashMap<String, Object>> data1 = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> data2 = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> data3 = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> data4 = new ArrayList<HashMap<String, Object>>();		
		
		for (int i = 0; i < menu_image_array1.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage1", menu_image_array1[i]);
			map.put("IndexItemText1", menu_name_array1[i]);
			data1.add(map);
		}

		for (int i = 0; i < menu_image_array2.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IndexItemImage2", menu_image_array2[i]);
			map.put("IndexItemText2", menu_name_array2[i]);
			data2.add(map);
		}

		// Only layoutVariant 0 selects the five-tile set. With AppConfig's initial value of 1, the
		// four-tile set and AppMenuItemClickListener2 are used.
		if(AppConfig.layoutVariant == 0){
	        for (int i = 0; i < menu_image_array3.length; i++) {
	            HashMap<String, Object> map = new HashMap<String, Object>();
	            map.put("IndexItemImage3", menu_image_array3[i]);
	            map.put("IndexItemText3", menu_name_array3[i]);
	            data3.add(map);
	        }
	        // Maps the image key to R.id.IndexItemImage and the text key to R.id.IndexItemText
	        // inside each R.layout.indexmenu cell.
	        SimpleAdapter adapterMenu3 = new SimpleAdapter(this, data3,
	                R.layout.indexmenu, new String[] { "IndexItemImage3",
	                        "IndexItemText3" }, new int[] { R.id.IndexItemImage,
	                        R.id.IndexItemText });
	        menuGrid3.setAdapter(adapterMenu3);		
	        menuGrid3.setOnItemClickListener(new AppMenuItemClickListener(this));
		}else{
		    for (int i = 0; i < menu_image_array31.length; i++) {
	            HashMap<String, Object> map = new HashMap<String, Object>();
	            map.put("IndexItemImage31", menu_image_array31[i]);
	            map.put("IndexItemText31", menu_name_array31[i]);
	            data3.add(map);
	        }
	        SimpleAdapter adapterMenu31 = new SimpleAdapter(this, data3,
	                R.layout.indexmenu, new String[] { "IndexItemImage31",
	                        "IndexItemText31" }, new int[] { R.id.IndexItemImage,
	                        R.id.IndexItemText });
	        menuGrid3.setAdapter(adapterMenu31);		
	        menuGrid3.setOnItemClickListener(new AppMenuItemClickListener2(this));
		}
		
		
        for (int i = 0; i < menu_image_array4.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("IndexItemImage4", menu_image_array4[i]);
            map.put("IndexItemText4", menu_name_array4[i]);
            data4.add(map);
        }
		
		
		
		
		// All four grids share the indexmenu cell layout and view ids; only the map keys differ.
		SimpleAdapter adapterMenu1 = new SimpleAdapter(this, data1,
				R.layout.indexmenu, new String[] { "IndexItemImage1",
						"IndexItemText1" }, new int[] { R.id.IndexItemImage,
						R.id.IndexItemText });

		SimpleAdapter adapterMenu2 = new SimpleAdapter(this, data2,
				R.layout.indexmenu, new String[] { "IndexItemImage2",
						"IndexItemText2" }, new int[] { R.id.IndexItemImage,
						R.id.IndexItemText });
		
		  SimpleAdapter adapterMenu4 = new SimpleAdapter(this, data4,
	                R.layout.indexmenu, new String[] { "IndexItemImage4",
	                        "IndexItemText4" }, new int[] { R.id.IndexItemImage,
	                        R.id.IndexItemText });

		menuGrid1.setAdapter(adapterMenu1);
		menuGrid2.setAdapter(adapterMenu2);
		menuGrid4.setAdapter(adapterMenu4);


   
        
		// Grid 3 already got its listener inside the variant branch, so only grids 1, 2 and 4 are
		// wired here.
		menuGrid1.setOnItemClickListener(new AppItemClickListener(this));
		menuGrid2.setOnItemClickListener(new AppMenuItemClickListener3(this));
        menuGrid4.setOnItemClickListener(new AppMenuItemClickListener4(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the register call made in onCreate.
		ActivityStack.unregister(this);
	}
}
