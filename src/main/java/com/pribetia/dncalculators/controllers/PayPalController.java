/*
 * Drives the PayPal fee screen. It reads one amount, takes the percentage and fixed fee from
 * preferences (defaults 2.4 and 0.3), runs PayPalCalculation in either direction, and shows the
 * total charge, fees and received amount as US-dollar text. calculateFees treats the entry as the
 * amount charged, while calculateReceive treats it as the amount wanted after fees. Unreadable
 * input gives a toast and clears the outputs. A fee larger than the amount, which only
 * calculateFees reports, opens a dialog.
 */
package com.pribetia.dncalculators.controllers;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetia.dncalculators.R;
import com.pribetia.dncalculators.calculations.PayPalCalculation;
import com.pribetia.dncalculators.utils.Alerter;
import com.pribetia.dncalculators.utils.Keyboarder;
import com.pribetia.dncalculators.utils.Toaster;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class PayPalController {

  private final Activity activity;
  private final Keyboarder keyboarder;
  private final Toaster toaster;
  private final Alerter alerter;

  public PayPalController(Activity activity) {
    this.activity = activity;
    this.keyboarder = new Keyboarder(this.activity);
    this.toaster = new Toaster(this.activity);
    this.alerter = new Alerter(this.activity);
  }

  /**
   * The caption combines the percentage string as stored with the fixed fee parsed and formatted,
   * so the defaults read 2.4% plus fee of $0.30.
   */
  public void updateView(View view) {

    NumberFormat usdCostFormat = NumberFormat.getCurrencyInstance(Locale.US);
    usdCostFormat.setMinimumFractionDigits(2);
    usdCostFormat.setMaximumFractionDigits(2);

    String string_paypal_fee_percentage = PreferenceManager.getDefaultSharedPreferences(this.activity)
      .getString("paypal_fee_percent", "2.4");
    BigDecimal paypal_fee_amount = new BigDecimal(PreferenceManager.getDefaultSharedPreferences(this.activity)
      .getString("paypal_fee_amount", "0.3"));

    TextView textViewPaypalFees;
    textViewPaypalFees = view.findViewById(R.id.textViewPaypalFees);
    textViewPaypalFees.setText(
      string_paypal_fee_percentage + "% plus fee of " +
      usdCostFormat.format(paypal_fee_amount.doubleValue())
    );

  }

  /**
   * Empties the amount input and then the three outputs through clearCalculation.
   */
  public void clearAmount() {
    EditText EditPaypalAmount = this.activity.findViewById(R.id.EditPaypalAmount);
    EditPaypalAmount.setText("");
    this.clearCalculation();
  };

  /**
   * Shared by clearAmount, by the parse-failure paths and by the error branch of calculateFees.
   */
  public void clearCalculation() {
    EditText EditPaypalTotalCharge = this.activity.findViewById(R.id.EditPaypalTotalCharge);
    EditText EditPaypalFees = this.activity.findViewById(R.id.EditPaypalFees);
    EditText EditPaypalReceive = this.activity.findViewById(R.id.EditPaypalReceive);
    EditPaypalTotalCharge.setText("");
    EditPaypalFees.setText("");
    EditPaypalReceive.setText("");
  }

  public void calculateFees() {
    NumberFormat usdCostFormat = NumberFormat.getCurrencyInstance(Locale.US);
    usdCostFormat.setMinimumFractionDigits(2);
    usdCostFormat.setMaximumFractionDigits(2);

    EditText EditPaypalAmount = this.activity.findViewById(R.id.EditPaypalAmount);
    EditText EditPaypalTotalCharge = this.activity.findViewById(R.id.EditPaypalTotalCharge);
    EditText EditPaypalFees = this.activity.findViewById(R.id.EditPaypalFees);
    EditText EditPaypalReceive = this.activity.findViewById(R.id.EditPaypalReceive);

    this.keyboarder.hideKeyboard(EditPaypalAmount);

    BigDecimal amount;

    try {
      // An empty or non-numeric entry throws NumberFormatException. Otherwise the entry is rounded
      // half-up to cents.
      amount = new BigDecimal(EditPaypalAmount.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    } catch (NumberFormatException e) {
      this.toaster.popToast("Please enter total amount");
      // Clears all three outputs through the shared helper, rather than one by one as on the GST
      // screen.
      this.clearCalculation();
      return;
    }

    // Both fee settings are rounded to two decimals, so a stored 2.345 becomes 2.35 and the
    // calculation then uses 0.0235.
    BigDecimal paypal_fee_percentage = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("paypal_fee_percent", "2.4")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    BigDecimal paypal_fee_amount = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("paypal_fee_amount", "0.3")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    PayPalCalculation calculation = new PayPalCalculation(
      paypal_fee_percentage, paypal_fee_amount
    );
    calculation.setAmount(amount);
    calculation.calculateFees();

    // Set when fees exceed the amount. The fields then hold no result: the dialog shows the
    // message and the outputs are cleared.
    if (calculation.result.error()) {
      this.alerter.simpleMessage(
        "Error", calculation.result.error, "Close"
      );
      this.clearCalculation();
    } else {
      // Example with the defaults: 100.00 shows $100.00 charged, $2.70 in fees and $97.30
      // received.
      EditPaypalTotalCharge.setText(
        usdCostFormat.format(calculation.result.total_charge.doubleValue())
      );
      EditPaypalFees.setText(
        usdCostFormat.format(calculation.result.fees.doubleValue())
      );
      EditPaypalReceive.setText(
        usdCostFormat.format(calculation.result.after_fees.doubleValue())
      );
    }


  }

  /**
   * Here the entered amount is the sum to receive, and the charge needed to leave it is computed.
   */
  public void calculateReceive() {
    NumberFormat usdCostFormat = NumberFormat.getCurrencyInstance(Locale.US);
    usdCostFormat.setMinimumFractionDigits(2);
    usdCostFormat.setMaximumFractionDigits(2);

    EditText EditPaypalAmount = this.activity.findViewById(R.id.EditPaypalAmount);
    EditText EditPaypalTotalCharge = this.activity.findViewById(R.id.EditPaypalTotalCharge);
    EditText EditPaypalFees = this.activity.findViewById(R.id.EditPaypalFees);
    EditText EditPaypalReceive = this.activity.findViewById(R.id.EditPaypalReceive);

    this.keyboarder.hideKeyboard(EditPaypalAmount);

    BigDecimal amount;

    try {
      // Same parsing, rounding and failure path as in calculateFees.
      amount = new BigDecimal(EditPaypalAmount.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
    } catch (NumberFormatException e) {
      this.toaster.popToast("Please enter total amount");
      this.clearCalculation();
      return;
    }

    BigDecimal paypal_fee_percentage = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("paypal_fee_percent", "2.4")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    BigDecimal paypal_fee_amount = new BigDecimal(
      PreferenceManager.getDefaultSharedPreferences(this.activity).getString("paypal_fee_amount", "0.3")
    ).setScale(2, BigDecimal.ROUND_HALF_UP);

    PayPalCalculation calculation = new PayPalCalculation(
      paypal_fee_percentage, paypal_fee_amount
    );
    calculation.setAmount(amount);
    // No error check follows, because calculateReceive never sets result.error.
    calculation.calculateReceive();

    // Example with the defaults: 100.00 to receive shows $102.77 charged, $2.77 in fees (2.76648
    // rounded) and $100.00.
    EditPaypalTotalCharge.setText(
      usdCostFormat.format(calculation.result.total_charge.doubleValue())
    );
    EditPaypalFees.setText(
      usdCostFormat.format(calculation.result.fees.doubleValue())
    );
    EditPaypalReceive.setText(
      usdCostFormat.format(calculation.result.after_fees.doubleValue())
    );

  }

}
