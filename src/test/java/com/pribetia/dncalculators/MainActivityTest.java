/*
 * Drives the real MainActivity through Robolectric, starting it fresh for each test. Tests type
 * into inputs, click buttons and switch tabs, then read the result fields, toasts, dialogs and the
 * clipboard. click and showTab idle the main looper so that posted work has run before any
 * assertion. Result ids are grouped in arrays so that one assertFields call can check a whole
 * form.
 */
package com.pribetia.dncalculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job from the app's start: typing into the fields, tapping the buttons and reading the results.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void start() {
    // setup runs create, start and resume, so the GST fragment's views exist when each test
    // begins.
    this.controller = Robolectric.buildActivity(MainActivity.class).setup();
    this.activity = this.controller.get();
  }

  private TextView field(int id) {
    // Searches only the current hierarchy, which holds just the selected tab's fragment, so a test
    // must switch tabs before it uses that tab's ids.
    return this.activity.findViewById(id);
  }

  private void type(int id, String text) {
    this.field(id).setText(text);
  }

  private void click(int id) {
    this.activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void showTab(int position) {
    this.activity.getActionBar().setSelectedNavigationItem(position);
    // Tab selection commits a fragment transaction that runs only when the looper idles; after
    // that, the new tab's views can be found.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void assertFields(int[] ids, String... texts) {
    for (int i = 0; i < ids.length; i++) {
      assertEquals(texts[i], this.field(ids[i]).getText().toString());
    }
  }

  private static final int[] GST_RESULTS = {
    R.id.EditGstExcludingAmount, R.id.EditGstCalculatedAmount, R.id.EditGstCalculatedTotal
  };
  private static final int[] GST_FREE_RESULTS = {
    R.id.EditGstFreeFreePortion, R.id.EditGstFreeComponent, R.id.EditGstFreeGstAble, R.id.EditGstFreeGstAmount
  };
  private static final int[] PAYPAL_RESULTS = {
    R.id.EditPaypalTotalCharge, R.id.EditPaypalFees, R.id.EditPaypalReceive
  };

  @Test
  public void startsOnTheGstTab() {
    assertEquals("GST (10%)", this.field(R.id.textViewGSTHeading).getText().toString());
    assertEquals(0, this.activity.getActionBar().getSelectedNavigationIndex());
  }

  @Test
  public void addGstShowsTheTotalOrAsksForAnAmount() {
    this.type(R.id.EditGstAmount, "100");
    this.click(R.id.buttonAddGst);
    // 10% of 100 is 10, giving a 110 total. Results show a dollar sign and two decimals.
    this.assertFields(GST_RESULTS, "$100.00", "$10.00", "$110.00");

    this.type(R.id.EditGstAmount, "");
    this.click(R.id.buttonAddGst);
    // An empty amount gives a toast instead of results, and the earlier results are emptied.
    assertEquals("Please enter total amount", ShadowToast.getTextOfLatestToast());
    this.assertFields(GST_RESULTS, "", "", "");
  }

  @Test
  public void calculateGstTakesTheAmountAsIncludingGst() {
    this.type(R.id.EditGstAmount, "110");
    this.click(R.id.buttonCalculateGst);
    // 110 taken as GST-inclusive splits into 110 / 1.1 = 100 and 10 of GST.
    this.assertFields(GST_RESULTS, "$100.00", "$10.00", "$110.00");
  }

  @Test
  public void gstClearEmptiesTheForm() {
    this.type(R.id.EditGstAmount, "100");
    this.click(R.id.buttonAddGst);
    this.click(R.id.buttonClearGst);
    this.assertFields(new int[] {R.id.EditGstAmount}, "");
    this.assertFields(GST_RESULTS, "", "", "");
  }

  @Test
  public void gstFreeSplitsTheTotalOrShowsTheError() {
    this.showTab(1);
    this.type(R.id.EditGstFreeTotal, "110");
    this.type(R.id.EditGstFreeGst, "5");
    this.click(R.id.buttonCalculateGstFree);
    // Stated GST 5 at 10% means a GST-able 50, or 55 with GST. The remaining 55 of the 110 total
    // is GST-free.
    this.assertFields(GST_FREE_RESULTS, "$55.00", "$55.00", "$50.00", "$5.00");

    this.type(R.id.EditGstFreeGst, "10");
    this.click(R.id.buttonCalculateGstFree);
    // Stated 10 equals the full GST in 110 (110 / 11 = 10). No GST-free part is left, so an alert
    // shows and all results stay empty.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals(
      "Stated GST is the same amount as the full GST in Total Amount.", shadowOf(dialog).getMessage().toString()
    );
    this.assertFields(GST_FREE_RESULTS, "", "", "", "");
  }

  @Test
  public void gstFreeClearButtonsEmptyTheirInputAndTheResults() {
    this.showTab(1);
    this.type(R.id.EditGstFreeTotal, "110");
    this.type(R.id.EditGstFreeGst, "5");
    this.click(R.id.buttonCalculateGstFree);
    this.click(R.id.buttonClearTotal);
    this.assertFields(new int[] {R.id.EditGstFreeTotal, R.id.EditGstFreeGst}, "", "5");
    this.assertFields(GST_FREE_RESULTS, "", "", "", "");

    this.type(R.id.EditGstFreeTotal, "110");
    this.click(R.id.buttonCalculateGstFree);
    this.click(R.id.buttonClearGstStated);
    this.assertFields(new int[] {R.id.EditGstFreeTotal, R.id.EditGstFreeGst}, "110", "");
    this.assertFields(GST_FREE_RESULTS, "", "", "", "");
  }

  @Test
  public void payPalFeesOnAnAmountSent() {
    this.showTab(2);
    assertEquals("2.4% plus fee of $0.30", this.field(R.id.textViewPaypalFees).getText().toString());
    this.type(R.id.EditPaypalAmount, "100");
    this.click(R.id.buttonPaypalFees);
    // 100 × 2.4% = 2.40, plus 0.30, gives 2.70 in fees and leaves 97.30 received.
    this.assertFields(PAYPAL_RESULTS, "$100.00", "$2.70", "$97.30");

    this.type(R.id.EditPaypalAmount, "0.20");
    this.click(R.id.buttonPaypalFees);
    // For 0.20 the fee is 0.0048 + 0.30 = 0.3048, which is more than the amount sent, so an alert
    // shows instead of results.
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    this.assertFields(PAYPAL_RESULTS, "", "", "");
  }

  @Test
  public void payPalChargeToReceiveAnAmount() {
    this.showTab(2);
    this.type(R.id.EditPaypalAmount, "100");
    this.click(R.id.buttonPaypalReceive);
    // These expectations fit a charge of (100 + 0.30) / (1 − 0.024) = 102.766…, shown as 102.77,
    // with its fee shown as 2.77.
    this.assertFields(PAYPAL_RESULTS, "$102.77", "$2.77", "$100.00");
  }

  @Test
  public void payPalClearEmptiesTheAmountAndTheResults() {
    this.showTab(2);
    this.type(R.id.EditPaypalAmount, "100");
    this.click(R.id.buttonPaypalFees);
    this.click(R.id.buttonClearPaypal);
    this.assertFields(new int[] {R.id.EditPaypalAmount}, "");
    this.assertFields(PAYPAL_RESULTS, "", "", "");
  }

  @Test
  public void tappingAResultCopiesIt() {
    this.type(R.id.EditGstAmount, "100");
    this.click(R.id.buttonAddGst);
    this.click(R.id.EditGstCalculatedTotal);
    ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("$110.00", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Copied $110.00", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void settingsChangeTheRatesTheCalculatorsUse() {
    // Robolectric only records the started Intent, so the test builds SettingsActivity itself from
    // that Intent.
    shadowOf(this.activity).clickMenuItem(R.id.settings);
    Intent intent = shadowOf(this.activity).getNextStartedActivity();
    assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    ((EditTextPreference) settings.findPreference("gst_percent")).setText("15");
    ((EditTextPreference) settings.findPreference("paypal_fee_percent")).setText("3.5");
    ((EditTextPreference) settings.findPreference("paypal_fee_amount")).setText("0.50");
    settings.finish();
    // Pausing and resuming calls the GST fragment's onResume, and its controller rereads the
    // changed settings there.
    this.controller.pause().resume();

    assertEquals("GST (15%)", this.field(R.id.textViewGSTHeading).getText().toString());
    this.type(R.id.EditGstAmount, "100");
    this.click(R.id.buttonAddGst);
    // 15% of 100 is 15, giving 115.
    this.assertFields(GST_RESULTS, "$100.00", "$15.00", "$115.00");
    this.showTab(2);
    // The PayPal fragment first builds its view here and reads both new fee settings.
    assertEquals("3.5% plus fee of $0.50", this.field(R.id.textViewPaypalFees).getText().toString());
  }

}
