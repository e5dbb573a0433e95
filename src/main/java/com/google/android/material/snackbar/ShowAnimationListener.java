/*
 * When a bar's show animation starts, fades the message view, and the action view when visible,
 * from clear to opaque over 180 ms after a 70 ms delay. When the animation ends, calls
 * onViewShown.
 */
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades the content of a {@link BaseTransientBottomBar} in when its show animation starts.
 */
public final class ShowAnimationListener extends AnimatorListenerAdapter {

  public final BaseTransientBottomBar snackbar;

  public ShowAnimationListener(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public final void onAnimationStart(final Animator animator) {
    SnackbarContentLayout layout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
    // Alpha drops to 0 at once, so the content stays hidden during the 70 ms start delay instead
    // of showing at full opacity.
    layout.getMessageView().setAlpha(0f);
    long duration = 180;
    long delay = 70;
    layout.getMessageView().animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
    if (layout.getActionView().getVisibility() == View.VISIBLE) {
      layout.getActionView().setAlpha(0f);
      layout.getActionView()
          .animate()
          .alpha(1f)
          .setDuration(duration)
          .setStartDelay(delay)
          .start();
    }
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    snackbar.onViewShown();
  }
}
