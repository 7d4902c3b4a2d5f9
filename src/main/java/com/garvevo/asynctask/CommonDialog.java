/*
 * Builds the indeterminate, title-less loading ProgressDialog for NetworkTask; createLoadingDialog
 * both creates and shows it, using the context given at construction.
 */
package com.garvevo.asynctask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 缺省模式的加载等待阶段的进度框.
 */
public class CommonDialog extends Activity
{
	private Context context;

	public CommonDialog(Context context)
	{
		this.context = context;
	}

	public final ProgressDialog createLoadingDialog()
	{
		ProgressDialog pd = ProgressDialog.show(context, "", "正在加载请稍候...  ",
				true);
		return pd;
	}
}
