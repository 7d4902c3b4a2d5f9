/*
 * Lists phone contacts, each a row of name, section and number. A tap shows a popup with that
 * row's three fields plus an OK button and a call button. onCreate fills contacts with 20
 * generated rows before setting up the list, and showContactPopup reads the tapped row by
 * position.
 */
package com.garvevo.icqmu.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.garvevo.crypto.ActivityStack;

public class DianhuaActivity extends ListActivity{
	private ListView listView;
	private DianhuaAdapter adapter = new DianhuaAdapter(this);
	
	private ImageView logoView;
	private TextView nameView;
	private TextView phoneView;
	List contacts = new ArrayList();

	public final void showContactPopup(Context con, View parent, int position) {
		LayoutInflater layoutInflater = (LayoutInflater) con.getSystemService("layout_inflater");
		View view = layoutInflater.inflate(R.layout.dianhua_list_msg, null, false);  
		  
		Display display = getWindowManager().getDefaultDisplay();
		int i = display.getWidth() - 20;
		int j = display.getHeight();
		// The height is j/10*6 with integer division first, about 60% of the screen: a 1920-pixel
		// display gives 192*6 = 1152. The width is the display width less 20.
		int k = j/10 * 6;
		
		final PopupWindow popupWindow = new PopupWindow(view, i, k, true);
		
		List contactRow = (List)contacts.get(position);
		
		TextView bm = (TextView)view.findViewById(R.id.bm);
		TextView mc = (TextView)view.findViewById(R.id.mc);
		TextView hm = (TextView)view.findViewById(R.id.hm);
		
		// Row order is name, section, phone, so bm, mc and hm get fields 0, 1 and 2.
		bm.setText((CharSequence)contactRow.get(0));
		mc.setText((CharSequence)contactRow.get(1));
		hm.setText((CharSequence)contactRow.get(2));
	    
        Button ok = (Button)view.findViewById(R.id.dbtnOk);
        ok.setOnClickListener(new DianhuaPopupDismissListener(this, popupWindow));
        Button hujiao = (Button)view.findViewById(R.id.dbtnhujiao);
        hujiao.setOnClickListener(new DianhuaNoOpListener(this));
        
  		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dianhua_list);  
		
		ActivityStack.register(this);
		
		logoView = (ImageView)this.findViewById(R.id.logo);
		nameView = (TextView)this.findViewById(R.id.title_one);
		phoneView = (TextView)this.findViewById(R.id.title_two);
		nameView.setText("名称");
		phoneView.setText("电话");
		logoView.setOnClickListener(new DianhuaFinishListener(this));
		
		
		List dianhuaList = new ArrayList();
		
		List dianhuaRow = new ArrayList();
		for(int i=0;i<20;i++){
			// A fresh ArrayList on each pass keeps the 20 rows separate, since reusing one list
			// would make every entry the same object. Names end in the index 0 to 19.
			dianhuaRow = new ArrayList();
			String name = "保卫科"+i;
			String section = "骚眼睛";
			String phone = "13000000000";
			dianhuaRow.add(name);
			dianhuaRow.add(section);
			dianhuaRow.add(phone);
			dianhuaList.add(dianhuaRow);
		}
		
		// contacts is replaced before the list is set up, so item clicks only ever see these rows.
		contacts = dianhuaList;
		
		listView = getListView();
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new DianhuaItemClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
