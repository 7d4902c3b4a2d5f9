/*
 * Shows a WebView with JavaScript, plugins and built-in zoom enabled, loading a fixed page when
 * created. A back key press finishes the activity, and a tap on the logo is handed to
 * BaoXiuCloseListener.
 */
package com.garvevo.icqmu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garvevo.crypto.ActivityStack;
import com.garvevo.icqmu.activity.R;

public class BaoXiuActivity extends Activity {

    WebView webView;

    private ImageView logoView;

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.KEYCODE_BACK:
            // Only the first down event of a back press finishes; the up event and key repeats
            // fall through to the default dispatch.
            if (e.getAction() == KeyEvent.ACTION_DOWN
                    && e.getRepeatCount() == 0) {
                finish();
                return true;
            }
        }
        return super.dispatchKeyEvent(e);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baoxiu);
        ActivityStack.register(this);

        logoView = (ImageView) this.findViewById(R.id.logo);
        logoView.setOnClickListener(new BaoXiuCloseListener(this));

        webView = (WebView) this.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginsEnabled(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.loadUrl("http://www.baidu.com");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.unregister(this);
    }

}
