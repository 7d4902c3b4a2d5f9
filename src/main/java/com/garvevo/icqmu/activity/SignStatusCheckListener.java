/*
 * Radio-group listener that keeps the activity's state in step with the choice: "1" when rbPass is
 * checked, "0" for any other button.
 */
package com.garvevo.icqmu.activity;

import android.widget.RadioGroup;

/**
 * 切换签阅状态，判断用户是否同意流程（待处理事务）
 */
final class SignStatusCheckListener implements
		RadioGroup.OnCheckedChangeListener
{
	final OASWInfoLoadCallback activity;

	SignStatusCheckListener(OASWInfoLoadCallback activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == activity.activity.rbPass.getId())
		{
			activity.activity.state = "1";
		} else
		{
			activity.activity.state = "0";
		}
	}
}
