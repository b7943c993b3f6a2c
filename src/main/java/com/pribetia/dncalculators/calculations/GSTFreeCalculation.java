/*
 * Splits a total that mixes GST-free and taxable parts, given the GST amount stated on it. It
 * first finds the GST the whole total would carry if it were fully taxable. A stated GST equal to
 * or above that figure gives an error message in result and no amounts. Otherwise it derives the
 * taxable base, the base-plus-GST component and the free remainder. setAmount and setGstStated
 * must both be called before calculate, because calculate reads both fields directly.
 */
package com.pribetia.dncalculators.calculations;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GSTFreeCalculation extends Calculation {

  protected BigDecimal gst_percentage;
  protected BigDecimal amount;
  protected BigDecimal gst_stated;

  public GSTFreeCalculation.Result result;

  public GSTFreeCalculation(BigDecimal percentage) {
    // Percentage becomes a four-place fraction, for example 10.00 becomes 0.1000.
    this.gst_percentage = percentage.divide(new BigDecimal(100), 4, RoundingMode.HALF_UP);
    this.gst_percentage.setScale(2, RoundingMode.HALF_UP);
  }

  public void setAmount(BigDecimal amount) {
    this.amount = amount;
  }

  public void setGstStated(BigDecimal gst_stated) {
    this.gst_stated = gst_stated;
  }

  public void calculate() {

    BigDecimal full_excluding_amount = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);
    BigDecimal full_gst_calculated = new BigDecimal(0).setScale(2, RoundingMode.HALF_UP);

    this.result =  new GSTFreeCalculation.Result();

    // With a total of 110.00 at 0.1000, the fully taxable base is 100.00, so the full GST is
    // 10.00.
    full_excluding_amount = this.amount.divide(
      this.gst_percentage.add(new BigDecimal(1)), 2, RoundingMode.HALF_UP
    );
    full_gst_calculated = amount.subtract(full_excluding_amount);

    // compareTo ignores scale, so 10.00 and 10.0 count as equal and take the error branch.
    if (this.gst_stated.compareTo(full_gst_calculated) == 0) {

      this.result.error = (
        "Stated GST is the same amount as the full GST in Total Amount."
      );

    } else if (this.gst_stated.compareTo(full_gst_calculated) > 0) {

      this.result.error = (
        "Stated GST is larger than the full amount of GST calculated from Total Amount."
      );

    } else {

      this.result.gst_amount = this.gst_stated;
      // Example: stated 4.00 at 0.1000 on a total of 110.00 gives a taxable base of 40.00, a
      // component of 44.00 and a free portion of 66.00.
      this.result.gst_able_amount = this.gst_stated.divide(
        this.gst_percentage, 2, RoundingMode.HALF_UP
      );
      this.result.gst_component = this.result.gst_able_amount.add(this.gst_stated);
      this.result.gst_free_portion = this.amount.subtract(this.result.gst_component);

    }

  }

  public class Result {

    public BigDecimal gst_amount;
    public BigDecimal gst_able_amount;
    public BigDecimal gst_component;
    public BigDecimal gst_free_portion;
    public String error = null;

    /**
     * True only when calculate took an error branch; in that case all four amount fields stay
     * null.
     */
    public Boolean error() {
      if (this.error != null) {
        return true;
      }
      return false;
    }

  }

}
