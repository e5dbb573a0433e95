/*
 * Shows the activity_main layout and treats the app bar's Up action as a back press, then still
 * returns the default Up navigation result.
 */
package com.zenbemex.loancalculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class MainActivity extends AppCompatActivity {

  public boolean isBackHandled;
  public boolean isRestored;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
  }

  @Override
  public final boolean onSupportNavigateUp() {
    this.onBackPressed();
    return super.onSupportNavigateUp();
  }
}
