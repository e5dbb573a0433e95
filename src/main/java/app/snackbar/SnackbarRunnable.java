package app.snackbar;

/**
 * When run, calls e() on host.a; holds no other state.
 */
public final class SnackbarRunnable implements Runnable {

  public final com.google.android.material.snackbar.f_2 host;

  public SnackbarRunnable(com.google.android.material.snackbar.f_2 host) {
    this.host = host;
  }

  @Override
  public final void run() {
    host.a.e();
  }
}
