/*
 * Builds its whole screen from R.xml.preferences. The tests edit its gst_percent,
 * paypal_fee_percent and paypal_fee_amount entries.
 */
package com.pribetia.dncalculators;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sets the GST percent and the PayPal fee percent and amount that the calculators read.
 */
public class SettingsActivity extends PreferenceActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
  }

}
