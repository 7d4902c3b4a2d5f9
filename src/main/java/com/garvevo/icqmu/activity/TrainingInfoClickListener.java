/*
 * Starts a download of one file through DownloadAction on click, using the newscontent layout id
 * and a RequestParams built from a URL and a file name.
 */
package com.garvevo.icqmu.activity;

import android.view.View;

import com.garvevo.mobile.download.DownloadAction;
import com.garvevo.mobile.download.RequestParams;

/**
 * Click handler that downloads the file that was current when the button was made.
 */
final class TrainingInfoClickListener
  implements View.OnClickListener
{
  final TrainingInfoActivity activity;
  final String fileUrl, fileName;

  TrainingInfoClickListener(TrainingInfoActivity trainingInfoActivity)
  {
    this.activity = trainingInfoActivity;
    this.fileUrl = trainingInfoActivity.fileUrl;
    this.fileName = trainingInfoActivity.fileName;
  }

  @Override
  public final void onClick(View paramView)
  {
    RequestParams localRequestParams = new RequestParams(this.fileUrl, this.fileName);
    // A new DownloadAction is built on each click, and its onClick is called directly with the
    // clicked view.
    new DownloadAction(this.activity, R.layout.newscontent, localRequestParams).onClick(paramView);
  }
}
