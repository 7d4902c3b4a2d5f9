package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * Click handler that downloads the activity's current file, using its URL and file name at click
 * time.
 */
final class TrainingInfoClickListener
  implements View.OnClickListener
{
  final TrainingInfoActivity activity;

  TrainingInfoClickListener(TrainingInfoActivity trainingInfoActivity)
  {
    this.activity = trainingInfoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The URL and name are read when clicked, not when the listener is built, so later changes on
    // the activity are picked up.
    RequestParams localRequestParams = new RequestParams(this.activity.fileUrl, this.activity.fileName);
    new DownloadAction(this.activity, R.layout.newscontent, localRequestParams).onClick(paramView);
  }
}
