/*
 * Connects the GST screen to GSTCalculation. It reads the amount field and the gst_percent
 * preference (default 10), runs either the adding or the extracting calculation, and writes the
 * three results as US-dollar text into the activity's fields. The Activity passed in supplies the
 * views and preferences and backs the keyboard and toast helpers. addGst and calculateGst differ
 * only in which calculation method they call. Both hide the keyboard first, and on unreadable
 * input both show a toast and blank the outputs instead of calculating.
 */
package com.pribetia.dncalculators.controllers;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.dncalculators.R;
import com.pribetia.dncalculators.calculations.GSTCalculation;
import com.pribetia.dncalculators.utils.Keyboarder;
import com.pribetia.dncalculators.utils.Toaster;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class GSTCalculatorController {

  private final Activity activity;
  private final Keyboarder keyboarder;
  private final Toaster toaster;

  public GSTCalculatorController(Activity activity) {
    this.activity = activity;
    this.keyboarder = new Keyboarder(this.activity);
    this.toaster = new Toaster(this.activity);
  }

  /**
   * Shows the stored percentage string exactly as saved, without parsing it, so the default reads
   * GST (10%).
   */
  public void updateView(View view) {

    String string_gst_percentage = PreferenceManager.getDefaultSharedPreferences(this.activity)
      .getString("gst_percent", "10");

    TextView textViewGSTHeading;
    textViewGSTHeading = view.findViewById(R.id.textViewGSTHeading);
    textViewGSTHeading.setText("GST (" + string_gst_percentage + "%)");

  }

  /**
   * Views are looked up on the activity each time, and all four fields are blanked, the input
   * included.
   */
  public void clearForm() {
    EditText EditGstAmount = this.activity.findViewById(R.id.EditGstAmount);
    EditText EditGstExcludingAmount = this.activity.findViewById(R.id.EditGstExcludingAmount);
    EditText EditGstCalculatedAmount = this.activity.findViewById(R.id.EditGstCalculatedAmount);
    EditText EditGstCalculatedTotal = this.activity.findViewById(R.id.EditGstCalculatedTotal);
    EditGstAmount.setText("");
    EditGstExcludingAmount.setText("");
    EditGstCalculatedAmount.setText("");
    EditGstCalculatedTotal.setText("");
  }

  public void addGst() {

    // Currency format with exactly two decimals, so an unrounded value such as 10.000000 displays
    // as $10.00. Values pass through doubleValue before formatting.
    NumberFormat usdCostFormat = NumberFormat.getCurrencyInstance(Locale.US);
    usdCostFormat.setMinimumFractionDigits(2);
    usdCostFormat.setMaximumFractionDigits(2);

    EditText EditGstAmount = this.activity.findViewById(R.id.EditGstAmount);
    EditText EditGstExcludingAmount = this.activity.findViewById(R.id.EditGstExcludingAmount);
    EditText EditGstCalculatedAmount = this.activity.findViewById(R.id.EditGstCalculatedAmount);
    EditText EditGstCalculatedTotal = this.activity.findViewById(R.id.EditGstCalculatedTotal);

    this.keyboarder.hideKeyboard(EditGstAmount);

    BigDecimal amount;

    try {
      // An empty field also throws NumberFormatException and takes the toast path. Input is
      // rounded half-up to cents, so 12.345 becomes 12.35.
      amount = new BigDecimal(EditGstAmount.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    } catch (NumberFormatException e) {
      this.toaster.popToast("Please enter total amount");
      EditGstExcludingAmount.setText("");
      EditGstCalculatedAmount.setText("");
      EditGstCalculatedTotal.setText("");
      return;
    }

    // The stored percentage is parsed and rounded to two decimals before the calculation turns it
    // into a fraction, so 12.5 becomes 12.50 and then 0.1250.
    BigDecimal gst_percent = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("gst_percent", "10")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    GSTCalculation calculation = new GSTCalculation(gst_percent);
    calculation.setAmount(amount);
    // Treats the entry as excluding GST: 100.00 at 10% shows $100.00, $10.00 and $110.00.
    calculation.add();

    // result is only set by the call above; before that call it is null.
    EditGstExcludingAmount.setText(usdCostFormat.format(calculation.result.excluding_gst.doubleValue()));
    EditGstCalculatedAmount.setText(usdCostFormat.format(calculation.result.gst.doubleValue()));
    EditGstCalculatedTotal.setText(usdCostFormat.format(calculation.result.total_amount.doubleValue()));
  }

  public void calculateGst() {

    NumberFormat usdCostFormat = NumberFormat.getCurrencyInstance(Locale.US);
    usdCostFormat.setMinimumFractionDigits(2);
    usdCostFormat.setMaximumFractionDigits(2);

    EditText EditGstAmount = this.activity.findViewById(R.id.EditGstAmount);
    EditText EditGstExcludingAmount = this.activity.findViewById(R.id.EditGstExcludingAmount);
    EditText EditGstCalculatedAmount = this.activity.findViewById(R.id.EditGstCalculatedAmount);
    EditText EditGstCalculatedTotal = this.activity.findViewById(R.id.EditGstCalculatedTotal);

    this.keyboarder.hideKeyboard(EditGstAmount);

    BigDecimal amount;

    try {
      // Same parsing and rounding as in addGst; an empty or non-numeric entry ends in the toast
      // below.
      amount = new BigDecimal(EditGstAmount.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    } catch (NumberFormatException e) {
      this.toaster.popToast("Please enter total amount");
      EditGstExcludingAmount.setText("");
      EditGstCalculatedAmount.setText("");
      EditGstCalculatedTotal.setText("");
      return;
    }

    BigDecimal gst_percent = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("gst_percent", "10")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    GSTCalculation calculation = new GSTCalculation(gst_percent);
    calculation.setAmount(amount);
    // Treats the entry as including GST: 110.00 at 10% shows $100.00, $10.00 and $110.00.
    calculation.calculate();

    EditGstExcludingAmount.setText(usdCostFormat.format(calculation.result.excluding_gst.doubleValue()));
    EditGstCalculatedAmount.setText(usdCostFormat.format(calculation.result.gst.doubleValue()));
    EditGstCalculatedTotal.setText(usdCostFormat.format(calculation.result.total_amount.doubleValue()));
  }

}
