package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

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
    SnackbarContentLayout layout = (SnackbarContentLayout) snackbar.d;
    layout.d.setAlpha(1f);
    long duration = 180;
    long delay = 0;
    layout.d.animate().alpha(0f).setDuration(duration).setStartDelay(delay).start();
    // A second child that is not visible keeps its current alpha.
    if (layout.e.getVisibility() == View.VISIBLE) {
      layout.e.setAlpha(1f);
      layout.e
          .animate()
          .alpha(0f)
          .setDuration(duration)
          .setStartDelay(delay)
          .start();
    }
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    snackbar.e();
  }
}
