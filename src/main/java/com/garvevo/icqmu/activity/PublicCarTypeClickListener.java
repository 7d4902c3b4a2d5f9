/*
 * Turns a tap on one of the first three entries of a list in PublicCarActivity into a start of
 * PublicCarListActivity with a string extra named type, then finishes PublicCarActivity.
 */
package com.garvevo.icqmu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class PublicCarTypeClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final PublicCarActivity activity;

    private PublicCarTypeClickListener(PublicCarActivity activi) {
        activity=activi;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    PublicCarTypeClickListener(PublicCarActivity activi, byte b) {
        this(activi);
    }

    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        Intent intent;
        // Positions map to type values out of order: position 0 sends "1", position 1 sends "0"
        // and position 2 sends "2"; any other position does nothing and PublicCarActivity stays
        // open.
        switch (arg2) {
        case 0:
            intent = new Intent(activity, PublicCarListActivity.class);
            intent.putExtra("type", "1");
            activity.startActivity(intent);
            activity.finish();
            break;
        case 1:
            intent = new Intent(activity, PublicCarListActivity.class);
            intent.putExtra("type", "0");
            activity.startActivity(intent);
            activity.finish();
            break;
        case 2:
            intent = new Intent(activity, PublicCarListActivity.class);
            intent.putExtra("type", "2");
            activity.startActivity(intent);
            activity.finish();
            break;
        default:
            break;
        }
    }

}
