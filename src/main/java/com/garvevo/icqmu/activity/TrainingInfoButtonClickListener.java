/*
 * When an image button is pressed, hides the zoomed image and starts a binary download of that
 * button's image. It then shows the picture popup, centred on the root view, before the download
 * returns. The clicked view's id is used as an index into activity.imageUrls, so button ids must
 * match list positions.
 */
package com.garvevo.icqmu.activity;

import android.view.Gravity;
import android.view.View;

import com.garvevo.mobile.net.http.android.ui.ActivityRequest;

final class TrainingInfoButtonClickListener implements View.OnClickListener {
    final TrainingInfoActivity activity;

    TrainingInfoButtonClickListener(TrainingInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.zoomedImage.setVisibility(View.GONE);
        int id = v.getId();
        String imageUrl = (String) this.activity.imageUrls.get(id);
        ActivityRequest request = new ActivityRequest(imageUrl);
        request.setMethod("BINARY");
        new TrainingImageCallback(this, this.activity).execute(new ActivityRequest[]{request});
        this.activity.picPopup.showAtLocation((View) this.activity.findViewById(R.id.newcontent_root), Gravity.CENTER, 0, 0);
    }
}
