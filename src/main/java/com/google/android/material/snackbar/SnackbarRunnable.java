package com.google.android.material.snackbar;

/**
 * When run, tells the bar that its view is gone, as a manual dismissal; holds no other state.
 */
public final class SnackbarRunnable implements Runnable {

  public final BaseTransientBottomBar host;

  public SnackbarRunnable(BaseTransientBottomBar host) {
    this.host = host;
  }

  @Override
  public final void run() {
    host.onViewHidden(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL);
  }
}
