/*
 * Works out GST on one amount in two directions. add() treats the amount as excluding GST and adds
 * the tax on top. calculate() treats it as including GST and splits it into base and tax. The
 * constructor stores the rate as a fraction, and setAmount must be called before either method.
 * Each call replaces result with a fresh Result.
 */
package com.pribetia.dncalculators.calculations;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GSTCalculation extends Calculation {

  protected BigDecimal gst_percentage;
  protected BigDecimal amount;

  public GSTCalculation.Result result;

  public GSTCalculation(BigDecimal percentage) {
    // Turns the percentage into a fraction at four decimal places, so 10.00 becomes 0.1000.
    this.gst_percentage = percentage.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
    this.gst_percentage.setScale(2, RoundingMode.HALF_UP);
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public void add() {

    this.result = new GSTCalculation.Result();
    this.result.excluding_gst = this.amount;
    // GST here is not rounded: 100.00 times 0.1000 gives 10.000000, and the total becomes
    // 110.000000.
    this.result.gst = this.result.excluding_gst.multiply(this.gst_percentage);
    this.result.total_amount = this.result.excluding_gst.add(this.result.gst);

  }

  public void calculate() {

    this.result = new GSTCalculation.Result();
    // Divides the inclusive amount by 1 plus the rate and rounds to cents, so 110.00 / 1.1000
    // gives 100.00 and GST is the remaining 10.00.
    this.result.excluding_gst = this.amount.divide(
      this.gst_percentage.add(new BigDecimal(1)), 2, RoundingMode.HALF_UP
    );
    this.result.gst = this.amount.subtract(this.result.excluding_gst);
    this.result.total_amount = this.amount;

  }

  public class Result {

    public BigDecimal excluding_gst;
    public BigDecimal gst;
    public BigDecimal total_amount;

  }

}
