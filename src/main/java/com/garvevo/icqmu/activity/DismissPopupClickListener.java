/*
 * Click handler that closes the one PopupWindow it was given at construction. Any view wired to it
 * dismisses that popup when clicked.
 */
package com.garvevo.icqmu.activity;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupClickListener implements View.OnClickListener{

    final CheckinNotesActivity activity;
	private final PopupWindow popup;
    
    DismissPopupClickListener(CheckinNotesActivity activity, PopupWindow popup){
        this.activity=activity;
        this.popup=popup;
    }
    
    @Override
    public final void onClick(View v) {
       popup.dismiss();
    }

}
