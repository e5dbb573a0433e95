package com.zenbemex.loancalculator;

import android.os.Bundle;

import base.BaseActivity;

public final class MainActivity extends BaseActivity {

  public boolean isBackHandled;
  public boolean isRestored;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }

  /**
   * Up is handled as Back first, then the default navigateUp runs.
   */
  @Override
  public final boolean navigateUp() {
    this.onBackPressed();
    return super.navigateUp();
  }
}
