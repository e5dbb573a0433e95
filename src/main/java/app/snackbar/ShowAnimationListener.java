package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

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
    SnackbarContentLayout layout = (SnackbarContentLayout) snackbar.d;
    layout.d.setAlpha(0f);
    long duration = 180;
    long delay = 70;
    layout.d.animate().alpha(1f).setDuration(duration).setStartDelay(delay).start();
    // The second child fades in only when visible; a hidden one keeps its alpha.
    if (layout.e.getVisibility() == View.VISIBLE) {
      layout.e.setAlpha(0f);
      layout.e
          .animate()
          .alpha(1f)
          .setDuration(duration)
          .setStartDelay(delay)
          .start();
    }
  }

  @Override
  public final void onAnimationEnd(final Animator animator) {
    snackbar.f();
  }
}
