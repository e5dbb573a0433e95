package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls the bar's onViewHidden() once the attached animation ends; other animator events keep the adapter's
 * empty defaults.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {

  public final BaseTransientBottomBar snackbar;
  public final int duration;

  public AnimationEndListener(BaseTransientBottomBar snackbar, int duration) {
    this.snackbar = snackbar;
    this.duration = duration;
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    snackbar.onViewHidden(duration);
  }
}
