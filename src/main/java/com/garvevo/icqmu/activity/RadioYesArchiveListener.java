/*
 * Keeps OAFWInfoActivity.extraCodeB in step with a radio group: "1" when the isYes button is
 * checked and "0" for any other choice. SaveClickListener sends this value as isGD.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class RadioYesArchiveListener implements OnCheckedChangeListener {
	
	final OAFWInfoActivity owner;
	
	RadioYesArchiveListener(OAFWInfoActivity owner){
	this.owner = owner;	
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		
		//返回RadioButton的ID
		int radioButtonId = group.getCheckedRadioButtonId();
		
		//据此可以得到RadioButton对象的相关属性
		if (radioButtonId==R.id.isYes) {
			owner.extraCodeB="1";
		} else {
			owner.extraCodeB="0";
		}
		
	}

}
