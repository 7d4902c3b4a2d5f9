/*
 * Mirrors a radio group into extraCodeC: "1" when the checked button is isYes, otherwise "0",
 * including when no button is checked (id -1). SaveClickListener sends it as isGK.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

final class RadioYesPublicListener implements OnCheckedChangeListener {
	
	final OAFWInfoActivity owner; 
	
	RadioYesPublicListener(OAFWInfoActivity owner){
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		//返回RadioButton的ID
		int radioButtonId = group.getCheckedRadioButtonId();
		//据此可以得到RadioButton对象的相关属性
		if (radioButtonId==R.id.isYes) {
			owner.extraCodeC="1";
		} else {
			owner.extraCodeC="0";
		}
	}

}
