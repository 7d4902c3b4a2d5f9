/*
 * Copies the id matching the chosen spinner row into OAFWInfoActivity.extraText, which
 * SaveClickListener sends as fwzId.
 */
package com.garvevo.icqmu.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;

final class SpinnerSelectListener implements OnItemSelectedListener {
	final OAFWInfoActivity owner;
	
	SpinnerSelectListener(OAFWInfoActivity owner){
		this.owner = owner;
	}
	
    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
      //取得选中的位置  
      Spinner spin = (Spinner)parent;   
      // spinnerIds must be index-aligned with the spinner's items, and a shorter list throws
      // IndexOutOfBoundsException. For example, choosing position 2 sets extraText to
      // spinnerIds.get(2).
      owner.extraText = (String) owner.spinnerIds.get(position);
      Log.v("Test", "id = "+(String) owner.spinnerIds.get(position) + "(" + spin.getSelectedItem().toString() +")" );
	  }

	  /**
	   * Nothing changes when the selection clears, so extraText keeps its last value.
	   */
	  @Override
	public final void onNothingSelected(AdapterView<?> parent) {
		
	}

}
