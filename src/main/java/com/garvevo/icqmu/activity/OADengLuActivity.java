/*
 * Shows the oadenglu layout, registers with ActivityStack on create and unregisters in onDestroy;
 * it has no other behaviour.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garvevo.crypto.ActivityStack;

public class OADengLuActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oadenglu);
		ActivityStack.register(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.unregister(this);
	}
}
