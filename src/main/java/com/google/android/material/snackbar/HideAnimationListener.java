/*
 * When a bar's hide animation starts, fades the message view, and the action view when visible,
 * from opaque to clear over 180 ms with no delay. When the animation ends, passes the stored
 * duration to onViewHidden.
 */
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades the content of a {@link BaseTransientBottomBar} out when its hide animation starts.
 */
public final class HideAnimationListener extends AnimatorListenerAdapter {

  public final BaseTransientBottomBar snackbar;
  public final int duration;

  public HideAnimationListener(BaseTransientBottomBar snackbar, int duration) {
    this.snackbar = snackbar;
    this.duration = duration;
  }

  @Override
  public final void onAnimationStart(final Animator animator) {
    // The bar's view must be a ViewGroup whose first child is a SnackbarContentLayout, or these
    // casts throw.
    SnackbarContentLayout layout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
    layout.getMessageView().setAlpha(1f);
    long duration = 180;
    long delay = 0;
    layout.getMessageView().animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
    // An action view that isn't visible keeps its alpha.
    if (layout.getActionView().getVisibility() == View.VISIBLE) {
      layout.getActionView().setAlpha(1f);
      layout.getActionView()
          .animate()
          .alpha(0f)
          .setDuration(duration)
          .setStartDelay(delay)
          .start();
    }
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    snackbar.onViewHidden(duration);
  }
}
