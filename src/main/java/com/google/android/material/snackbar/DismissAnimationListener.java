package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls the bar's onViewShown() when the attached animation ends; other animator events are ignored.
 */
public final class DismissAnimationListener extends AnimatorListenerAdapter {

  public final BaseTransientBottomBar snackbar;

  public DismissAnimationListener(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    snackbar.onViewShown();
  }
}
