/*
 * Custom layout that inflates view_loading into itself and keeps its first ImageView for the
 * handler to update. startAnimation installs a fresh ImageSwitchHandler, stops any previous
 * AnimationThread, and starts a new one that feeds the handler message codes; detaching from the
 * window interrupts that thread so it stops.
 */
package com.garvevo.icqum.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvevo.icqmu.activity.R;

public class LoadingView extends RelativeLayout {

    /**
     * Null until startAnimation runs; AnimationThread reads it, so it must be set before the
     * thread starts.
     */
    Handler handler = null;

    private LayoutInflater inflater;
    private RelativeLayout contentView;

    ImageView imageView;
    private Thread animationThread;
    Context context;


    public LoadingView(Context applicationContext, AttributeSet attrs) {
        super(applicationContext, attrs);
        context = applicationContext;
        inflater = LayoutInflater.from(applicationContext);
        contentView = (RelativeLayout) inflater.inflate(
                R.layout.view_loading, this, true);
        imageView = (ImageView) contentView
                .findViewById(R.id.view_loading_first_iv);
    }

    public LoadingView(Context applicationContext) {
        super(applicationContext);
        context = applicationContext;
        inflater = LayoutInflater.from(applicationContext);
        contentView = (RelativeLayout) inflater.inflate(
                R.layout.view_loading, this, true);
        imageView = (ImageView) contentView
                .findViewById(R.id.view_loading_first_iv);
    }

    public final void startAnimation() {
        handler = new ImageSwitchHandler(this);
        if (animationThread != null) {
            // Interrupting makes the old thread return from its sleep, so the old loop ends
            // instead of running beside the new one.
            animationThread.interrupt();
        }
        animationThread = new AnimationThread(this);
        animationThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animationThread != null) {
            animationThread.interrupt();
        }
    }
}
