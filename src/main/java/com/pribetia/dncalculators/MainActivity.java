/*
 * Builds one instance of each calculator fragment at creation and stores it as its tab's tag.
 * Selecting a tab swaps that stored instance into R.id.calculator, so a fragment object is reused
 * across tab switches. The options menu opens SettingsActivity. Result fields call copyResult from
 * the layout.
 */
package com.pribetia.dncalculators;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.pribetia.dncalculators.utils.Keyboarder;
import com.pribetia.dncalculators.utils.Toaster;

/**
 * Shows the three calculators as action bar tabs, each a fragment in the one FrameLayout.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
    // The first tab added becomes the selected one, so the GST fragment is the one shown at start.
    this.addTab("GST", new GSTFragment());
    this.addTab("GST Free", new GSTFreeFragment());
    this.addTab("PayPal", new PayPalFragment());
  }

  private void addTab(String text, Fragment calculator) {
    ActionBar actionBar = getActionBar();
    actionBar.addTab(actionBar.newTab().setText(text).setTag(calculator).setTabListener(this));
  }

  @Override
  public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
    // replace removes whatever fragment the container holds, so the unselect and reselect
    // callbacks have nothing to do.
    transaction.replace(R.id.calculator, (Fragment) tab.getTag());
  }

  @Override
  public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {}

  @Override
  public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {}

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.settings) {
      startActivity(new Intent(this, SettingsActivity.class));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The result fields' onClick: copies the tapped result and says what was copied.
   */
  public void copyResult(View view) {
    String copied = new Keyboarder(this).copyToClipboard(view);
    // Keyboarder returns the text it copied; when that is empty, the tap shows no toast.
    if (!copied.isEmpty()) {
      new Toaster(this).popToast("Copied " + copied);
    }
  }

}
