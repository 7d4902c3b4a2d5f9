/*
 * Shows the image downloaded for TrainingInfoButtonClickListener. It makes the activity's
 * zoomedImage visible, decodes the response bytes into a Bitmap, displays it and attaches a new
 * ImageZoomTouchListener.
 */
package com.garvevo.icqmu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.garvevo.mobile.net.http.android.ui.LoadingTask;

import java.util.Map;

final class TrainingImageCallback extends LoadingTask
{
  final TrainingInfoButtonClickListener listener;

  TrainingImageCallback(TrainingInfoButtonClickListener trainingInfoButtonClickListener, Context paramContext)
  {
    super(paramContext);
    this.listener = trainingInfoButtonClickListener;
  }

  @Override
  protected final void onResult(Map paramMap) {
    this.listener.activity.zoomedImage.setVisibility(0);
    // The raw body is expected under RESPONSE_BYTE; if the bytes are not a decodable image,
    // decodeByteArray returns null and the view shows no bitmap.
    byte[] arrayOfByte = (byte[])paramMap.get("RESPONSE_BYTE");
    Log.d("haha", "----success---");
    Bitmap localBitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
    this.listener.activity.zoomedImage.setImageBitmap(localBitmap);
    this.listener.activity.zoomedImage.setOnTouchListener(new ImageZoomTouchListener());
  }
}
