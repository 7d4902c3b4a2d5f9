/*
 * Swaps the image in a LoadingView's imageView according to the message code, loading the drawable
 * through that view's context. Codes 1 to 8 cycle through screen1, screen2 and screen3 in order,
 * so codes 4 and 7 repeat screen1; other codes are ignored. Because it uses the no-argument
 * Handler constructor, it binds to the looper of the thread that creates it, and handleMessage
 * runs on that thread.
 */
package com.garvevo.icqum.view;

import android.os.Handler;
import android.os.Message;

import com.garvevo.icqmu.activity.R;

final class ImageSwitchHandler extends Handler {

    final LoadingView loadingView;

    ImageSwitchHandler(LoadingView loadingView) {
        super();
        this.loadingView = loadingView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A sender stepping what from 1 to 8 shows screen1, screen2, screen3, screen1, screen2,
        // screen3, screen1, screen2; a code of 0 or 9 leaves the current image in place.
        switch (msg.what) {
            case 1:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen1));
                break;
            case 2:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen2));
                break;
            case 3:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen3));
                break;
            case 4:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen1));
                break;
            case 5:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen2));
                break;
            case 6:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen3));
                break;
            case 7:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen1));
                break;
            case 8:
                loadingView.imageView.setImageDrawable(loadingView.context
                        .getResources().getDrawable(R.drawable.screen2));
                break;
        }
    }
}
