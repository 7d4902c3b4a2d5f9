/*
 * Builds and shows the action popup when a memo list item is tapped. It records the tapped row's
 * id on the activity, fills a grid with icon and label pairs, and attaches a
 * MenuActionClickListener that reaches the activity through this listener.
 */
package com.ralrazo.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.garvevo.icqmu.activity.R;

import java.util.ArrayList;
import java.util.HashMap;

final class MenuPopupItemClickListener implements AdapterView.OnItemClickListener {

	final MomoListActivity activity;

	MenuPopupItemClickListener(MomoListActivity momoListActivity) {
		activity = momoListActivity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onItemClick(AdapterView parent, View v,
			int position, long id) {

		// With a cursor adapter the item id is the row's _id, and the menu actions use it to
		// target that row.
		activity.selectedId = (int) id;

		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.calendar_up_menu, null);

		// The popup is fixed at 240 by 200 pixels around the inflated menu layout.
		activity.menuPopup = new PopupWindow(layout, 240, 200); // 实例化popupwindow

		activity.menuGrid = (GridView) layout.findViewById(R.id.gridview);
		String[] menuLabels = activity.menuLabels;
		int[] menuIcons = activity.menuIcons;
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

		// Icons and labels are paired by index, so menuIcons needs at least as many entries as
		// menuLabels.
		for (int i = 0; i < menuLabels.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", menuIcons[i]); // 添加图像资源的ID
			map.put("itemText", menuLabels[i]);
			data.add(map);
		}

		SimpleAdapter adapter = new SimpleAdapter(activity, data,
				R.layout.calendar_up_item, new String[] { "itemImage",
						"itemText" }, new int[] { R.id.item_image,
						R.id.item_text });

		activity.menuGrid.setAdapter(adapter);// 配置适配器

		activity.menuPopup.setOutsideTouchable(false);// 设置是否允许在外点击使其消失，false则不能，用于用户操作完成后自己主动去调用关闭方法

		activity.menuPopup.setBackgroundDrawable(new BitmapDrawable()); // 透明背景

		// Focus lets the popup's grid take the taps while it is shown.
		activity.menuPopup.setFocusable(true);// 设置是否获得焦点

		// popupmenu的监听器
		activity.menuGrid.setOnItemClickListener(new MenuActionClickListener(this));

		// The popup is centred over the activity's main frame with no offset.
		activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.mainfrm),
				Gravity.CENTER, 0, 0);
		
	}
}
