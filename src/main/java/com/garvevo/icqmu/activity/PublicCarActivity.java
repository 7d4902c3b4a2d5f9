/*
 * Shows a full-screen grid of nine transport services, each with a name and icon, and places a
 * phone call to the tapped one. DataAdapter supplies the cells from two parallel arrays, and
 * ItemClickListener maps the tapped grid position to a number through a switch, so array order and
 * case order must match. The logo and the back key both finish the activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvevo.crypto.ActivityStack;

public class PublicCarActivity extends Activity {
	ImageView logoView;
	GridView appGridView;
	private TextView titleView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Reuses the doc_manage layout; the views below are looked up by that layout's ids.
		setContentView(R.layout.doc_manage);
		ActivityStack.register(this);
		logoView = (ImageView) findViewById(R.id.doc_logo);
		logoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PublicCarActivity.this.finish();
			}
		});
		titleView = (TextView) findViewById(R.id.doc_title);
		titleView.setText("公共交通");
		appGridView = (GridView) findViewById(R.id.gv_all);
		appGridView.setAdapter(new DataAdapter(this));

		appGridView.setOnItemClickListener(new ItemClickListener());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Returning true consumes the back key so the superclass does not handle it again.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private class ItemClickListener implements GridView.OnItemClickListener {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			String appname = "";
			
			// Position is the grid index, matching szAppList; since getCount returns 9 the
			// positions are 0 to 8 and the default branch is not reached from this grid.
			switch (position) {
			case 0:
				appname = "0591-87139900";
				break;
			case 1:
				appname = "0591-83739228";
				break;
			case 2:
				appname = "0591-83273531";
				break;
			case 3:
				appname = "0591-66721158";
				break;
			case 4:
				appname = "0591-66766555";
				break;
			case 5:
				appname = "0591-83481501";
				break;
			case 6:
				appname = "0591-83271853";
				break;
			case 7:
				appname = "0591-83272452";
				break;
			case 8:
				appname = "0591-87159999";
				break;
			default:
				break;
			}
			Intent intent = new Intent();
			// ACTION_CALL dials at once without opening the dialer, and needs the CALL_PHONE
			// permission.
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + appname));

			startActivity(intent);

		}

	}

	class DataAdapter extends BaseAdapter {

		private Context mContext;

		/**
		 * Index i here, szAppIcon[i] and switch case i in ItemClickListener all describe the same
		 * service; reordering one means reordering all three.
		 */
		private String szAppList[] = { "福州出租", "福州海燕", "福州苏和", "福州鑫宇", "晋安复兴",
				"仓山金仓", "仓山福马", "仓山漳港", "上街班车" };
		private int szAppIcon[] = { R.drawable.publicbus1,
				R.drawable.publicbus2, R.drawable.publicbus3,
				R.drawable.publicbus4, R.drawable.publicbus5,
				R.drawable.publicbus6, R.drawable.publicbus7,
				R.drawable.publicbus8, R.drawable.publicbus9, };

		public DataAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// The count comes from the name array, so szAppIcon must be at least as long or
			// getView throws.
			return szAppList.length;
		}

		@Override
		public Object getItem(int position) {
			return szAppList[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			ImageView imageView;
			TextView titleTextView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int i = position;
			ViewHolder viewHolder;
			// A recycled view already carries its ViewHolder as its tag, so the child lookups run
			// only when a cell is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.doc_manage_item, null);
				viewHolder = new ViewHolder();

				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_appbg);

				viewHolder.titleTextView = (TextView) convertView
						.findViewById(R.id.tv_name);

				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();

			}

			viewHolder.titleTextView.setText(szAppList[i]);
			viewHolder.imageView.setImageResource(szAppIcon[i]);

			return convertView;
		}
	}

}
