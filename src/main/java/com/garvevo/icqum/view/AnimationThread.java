/*
 * Background loop that sends message codes 1 through 8 to the owning LoadingView's handler, 300 ms
 * apart, repeating until interrupted.
 */
package com.garvevo.icqum.view;

final class AnimationThread extends Thread {

    final LoadingView loadingView;

    AnimationThread(LoadingView loadingView) {
        super();
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        do {

            for (int i = 1; i < 9; i++) {
                // The handler field is read on each send, never cached.
                loadingView.handler.sendEmptyMessage(i);
                try {
                    sleep(300L);
                } catch (InterruptedException e) {
                    // The view has been removed or restarted its animation.
                    return;
                }
            }

        } while (true);

    }
}
