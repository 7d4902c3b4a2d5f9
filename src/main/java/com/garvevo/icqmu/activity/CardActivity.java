/*
 * Builds a grid of card-service tiles whose labels depend on AppConfig.layoutVariant, read once
 * when the class is initialised. Icons and labels are paired by index into maps for SimpleAdapter.
 * Taps go to CardMenuListener, the logo goes to CardFinishListener, and the back key finishes the
 * activity.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.activity.R;
import com.garvevo.icqmu.config.AppConfig;

public class CardActivity extends Activity {
    private GridView mGrid;
    private ImageView logoView;
    /**
     * Static and chosen in the static block, so changing layoutVariant after the class is loaded
     * no longer affects the labels. Variant 0 gives 4 labels and any other value gives 7.
     */
    private static String[] iconName;

    /**
     * Indexed by label position. The loop below runs over iconName.length, and the 7 icons here
     * cover both label sets; the 4-label set simply uses the first four.
     */
    private int[] icon = { R.drawable.card1, R.drawable.card2,
            R.drawable.card_3, R.drawable.card4, R.drawable.card5,
            R.drawable.card6, R.drawable.card7 };

    static {
        if (AppConfig.layoutVariant == 0) {
            iconName = new String[] { "余额查询", "补贴记录", "工资查询",
                    "停车缴费" };
        } else {
            iconName = new String[] { "余额查询", "学杂费总表", "学杂费明细",
                    "补贴记录", "入住历史 ", "报到须知", "报到历史" };
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            // Only the first down event of a back press finishes; repeats and the up event go to
            // the default dispatch.
            if (e.getAction() == KeyEvent.ACTION_DOWN
                    && e.getRepeatCount() == 0) {
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card);
        ActivityStack.register(this);
        logoView = (ImageView) this.findViewById(R.id.logo);
        logoView.setOnClickListener(new CardFinishListener(this));

        mGrid = (GridView) findViewById(R.id.GridView);
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

        for (int i = 0; i < iconName.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("IndexItemImage", icon[i]);
            map.put("IndexItemText", iconName[i]);
            items.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, items,
                R.layout.indexmenu, new String[] { "IndexItemImage",
                        "IndexItemText" }, new int[] { R.id.IndexItemImage,
                        R.id.IndexItemText });
        mGrid.setAdapter(adapter);

        mGrid.setOnItemClickListener(new CardMenuListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

}
