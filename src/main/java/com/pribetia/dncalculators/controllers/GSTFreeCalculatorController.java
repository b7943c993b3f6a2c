/*
 * Drives the GST-free split screen. It reads the total and the stated GST, takes the rate from the
 * gst_percent preference, runs GSTFreeCalculation and shows its four figures as US-dollar text. A
 * calculation error goes to a dialog and leaves the outputs blank, while unreadable input gives a
 * toast. Each clear method empties one input and then calls clearCalculations, so no figures are
 * left next to a changed input.
 */
package com.pribetia.dncalculators.controllers;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.dncalculators.R;
import com.pribetia.dncalculators.calculations.GSTFreeCalculation;
import com.pribetia.dncalculators.utils.Alerter;
import com.pribetia.dncalculators.utils.Keyboarder;
import com.pribetia.dncalculators.utils.Toaster;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class GSTFreeCalculatorController {

  private final Activity activity;
  private final Keyboarder keyboarder;
  private final Toaster toaster;
  private final Alerter alerter;

  public GSTFreeCalculatorController(Activity activity) {
    this.activity = activity;
    this.keyboarder = new Keyboarder(this.activity);
    this.toaster = new Toaster(this.activity);
    this.alerter = new Alerter(this.activity);
  }

  /**
   * The heading uses the stored percentage string unparsed; the default shows GST (10%).
   */
  public void updateView(View view) {

    String string_gst_percentage = PreferenceManager.getDefaultSharedPreferences(this.activity)
      .getString("gst_percent", "10");

    TextView textViewGSTHeading;
    textViewGSTHeading = view.findViewById(R.id.textViewGSTHeading);
    textViewGSTHeading.setText("GST (" + string_gst_percentage + "%)");
  }

  public void clearTotalInput() {
    EditText EditGstFreeTotal = this.activity.findViewById(R.id.EditGstFreeTotal);
    EditGstFreeTotal.setText("");
    // Outputs are cleared as well, since they no longer match the emptied input.
    this.clearCalculations();
  }

  public void clearGstStatedInput() {
    EditText EditGstFreeGst = this.activity.findViewById(R.id.EditGstFreeGst);
    EditGstFreeGst.setText("");
    this.clearCalculations();
  }

  public void calculate() {

    // Two-decimal currency format, which rounds unrounded results such as 4.00 or 40.00 for
    // display.
    NumberFormat usdCostFormat = NumberFormat.getCurrencyInstance(Locale.US);
    usdCostFormat.setMinimumFractionDigits(2);
    usdCostFormat.setMaximumFractionDigits(2);

    BigDecimal amount;
    BigDecimal gst_stated;

    EditText EditGstFreeTotal = this.activity.findViewById(R.id.EditGstFreeTotal);
    EditText EditGstFreeGst = this.activity.findViewById(R.id.EditGstFreeGst);
    EditText EditGstFreeFreePortion = this.activity.findViewById(R.id.EditGstFreeFreePortion);
    EditText EditGstFreeComponent = this.activity.findViewById(R.id.EditGstFreeComponent);
    EditText EditGstFreeGstAble = this.activity.findViewById(R.id.EditGstFreeGstAble);
    EditText EditGstFreeGstAmount = this.activity.findViewById(R.id.EditGstFreeGstAmount);

    this.keyboarder.hideKeyboard(EditGstFreeTotal);

    try {
      // Both fields are parsed in one try, so if either is empty or non-numeric neither value is
      // used. Each is rounded half-up to cents.
      amount = new BigDecimal(EditGstFreeTotal.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
      gst_stated = new BigDecimal(EditGstFreeGst.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    } catch (NumberFormatException e) {
      this.toaster.popToast("Please enter Total and GST Stated amounts");
      // Blanks the same four outputs that clearCalculations empties, but does not touch the two
      // inputs.
      EditGstFreeFreePortion.setText("");
      EditGstFreeComponent.setText("");
      EditGstFreeGstAble.setText("");
      EditGstFreeGstAmount.setText("");
      return;
    }

    // The rate is parsed outside the try and rounded to two decimals before the calculation
    // divides it by 100.
    BigDecimal gst_percent = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("gst_percent", "10")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    GSTFreeCalculation calculation = new GSTFreeCalculation(gst_percent);

    calculation.setAmount(amount);
    calculation.setGstStated(gst_stated);
    // calculate needs both setters to have been called first, because it reads amount and
    // gst_stated without checks.
    calculation.calculate();

    // On error the four amount fields of result are null and must not be formatted. The message is
    // shown in a dialog with a Close button instead.
    if (calculation.result.error()) {
      this.alerter.simpleMessage(
        "Error", calculation.result.error, "Close"
      );
      this.clearCalculations();
    } else {
      // Example: a total of 110.00 with stated GST of 4.00 at 10% shows $66.00, $44.00, $40.00 and
      // $4.00.
      EditGstFreeFreePortion.setText(
        usdCostFormat.format(calculation.result.gst_free_portion.doubleValue())
      );
      EditGstFreeComponent.setText(
        usdCostFormat.format(calculation.result.gst_component.doubleValue())
      );
      EditGstFreeGstAble.setText(
        usdCostFormat.format(calculation.result.gst_able_amount.doubleValue())
      );
      EditGstFreeGstAmount.setText(
        usdCostFormat.format(calculation.result.gst_amount.doubleValue())
      );

    }

  }

  /**
   * Shared by both clear methods and by the error branch of calculate.
   */
  protected void clearCalculations() {
    EditText EditGstFreeFreePortion = this.activity.findViewById(R.id.EditGstFreeFreePortion);
    EditText EditGstFreeComponent = this.activity.findViewById(R.id.EditGstFreeComponent);
    EditText EditGstFreeGstAble = this.activity.findViewById(R.id.EditGstFreeGstAble);
    EditText EditGstFreeGstAmount = this.activity.findViewById(R.id.EditGstFreeGstAmount);

    EditGstFreeFreePortion.setText("");
    EditGstFreeComponent.setText("");
    EditGstFreeGstAble.setText("");
    EditGstFreeGstAmount.setText("");
  }
}
