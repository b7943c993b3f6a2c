/*
 * Models a fee made of a percentage plus a fixed amount, in two directions. calculateFees takes
 * the amount charged and finds the fees and what is left after them. calculateReceive takes the
 * net amount wanted and finds the charge that leaves it. The constructor turns the percentage into
 * a fraction, setAmount must come first, and each call builds a new Result.
 */
package com.pribetia.dncalculators.calculations;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PayPalCalculation extends Calculation {

  protected BigDecimal amount;
  protected BigDecimal fee_percentage;
  protected BigDecimal fee_amount;

  public PayPalCalculation.Result result;

  public PayPalCalculation(BigDecimal fee_percentage, BigDecimal fee_amount) {
    this.fee_percentage = fee_percentage.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
    this.fee_percentage.setScale(2, RoundingMode.HALF_UP);
    this.fee_amount = fee_amount;
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public void calculateFees() {

    this.result = new PayPalCalculation.Result();
    // Fees are not rounded: 100.00 at 0.0240 plus 0.30 gives 2.400000 + 0.30 = 2.700000, which
    // leaves 97.300000.
    this.result.fees = this.fee_percentage.multiply(this.amount).add(
      this.fee_amount
    );
    this.result.after_fees = this.amount.subtract(this.result.fees);
    this.result.total_charge = this.amount;

    // Only a negative remainder is an error, so a remainder of exactly zero passes. For example,
    // 0.30 at 0.0240 plus 0.30 gives fees of 0.3072 and a remainder of -0.0072, which fails.
    if (this.result.after_fees.compareTo(new BigDecimal(0).setScale(0)) < 0) {
      this.result.error = (
        "Amount to send is not possible with your specified fee amount from PayPal"
      );
    }

  }

  public void calculateReceive() {

    BigDecimal bigDecimal100 = new BigDecimal(100);

    this.result = new PayPalCalculation.Result();
    // Solves charge = 100 × (fixed + net) / (100 − rate × 100), rounded to cents. Net 100.00 with
    // 0.0240 and 0.30 gives 10030.00 / 97.6000 = 102.77. A rate of 100% makes the divisor zero,
    // and the divide then throws ArithmeticException.
    this.result.total_charge = (
        bigDecimal100.multiply(this.fee_amount.add(this.amount))
      ).divide(
        bigDecimal100.add(
          (
            new BigDecimal(0).subtract(
              this.fee_percentage.multiply(bigDecimal100)
            )
          )
        ), 2, RoundingMode.HALF_UP
      );
    // Fees are taken from the rounded charge, so 0.0240 × 102.77 + 0.30 = 2.76648. The charge
    // minus the fees can therefore differ from the net amount by a fraction of a cent.
    this.result.fees = this.fee_percentage.multiply(this.result.total_charge).add(
      this.fee_amount
    );
    // No error is set on this path, so error() always returns false after calculateReceive.
    this.result.after_fees = this.amount;
  }

  public class Result {

    public BigDecimal fees;
    public BigDecimal after_fees;
    public BigDecimal total_charge;
    public String error = null;

    public Boolean error() {
      if (this.error != null) {
        return true;
      }
      return false;
    }

  }

}
