/*
 * Runs the GST, GST-free and PayPal calculations directly on BigDecimal values, with no Android
 * involved. Rates go into each constructor, inputs into setters, and results are read from public
 * fields after a calculate call. Each test reuses one object, so every later run must replace the
 * earlier results, errors included.
 */
package com.pribetia.dncalculators.calculations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class CalculationsTest {

  private static void assertAmount(String expected, BigDecimal actual) {
    // compareTo ignores scale, so "100" matches 100.00. Plain assertEquals, used below, also
    // demands two decimal places.
    assertEquals(expected + " but was " + actual, 0, new BigDecimal(expected).compareTo(actual));
  }

  @Test
  public void gstIsAddedToOrTakenOutOfAnAmount() {
    GSTCalculation calculation = new GSTCalculation(new BigDecimal("10.00"));
    calculation.setAmount(new BigDecimal("100.00"));
    calculation.add();
    assertAmount("100", calculation.result.excluding_gst);
    assertAmount("10", calculation.result.gst);
    assertAmount("110", calculation.result.total_amount);

    calculation.setAmount(new BigDecimal("110.00"));
    calculation.calculate();
    // Taking 10% out of 110 gives 100.00 and 10.00, both with scale 2.
    assertEquals(new BigDecimal("100.00"), calculation.result.excluding_gst);
    assertEquals(new BigDecimal("10.00"), calculation.result.gst);
    assertAmount("110", calculation.result.total_amount);
  }

  @Test
  public void gstFreePortionNeedsStatedGstBelowTheFullGst() {
    GSTFreeCalculation calculation = new GSTFreeCalculation(new BigDecimal("10.00"));
    calculation.setAmount(new BigDecimal("110.00"));
    calculation.setGstStated(new BigDecimal("5.00"));
    // 110 holds 10 of GST in full. A stated 5 covers a GST-able 50, which is 55 with GST, leaving
    // 55 GST-free.
    calculation.calculate();
    assertFalse(calculation.result.error());
    assertAmount("55", calculation.result.gst_free_portion);
    assertAmount("55", calculation.result.gst_component);
    assertAmount("50", calculation.result.gst_able_amount);
    assertAmount("5", calculation.result.gst_amount);

    calculation.setGstStated(new BigDecimal("10.00"));
    // Stated 10 equals the full 10, so error is set and the result amounts are null.
    calculation.calculate();
    assertEquals("Stated GST is the same amount as the full GST in Total Amount.", calculation.result.error);
    assertNull(calculation.result.gst_free_portion);

    calculation.setGstStated(new BigDecimal("11.00"));
    // Stated 11 exceeds the full 10 and gets a different message.
    calculation.calculate();
    assertEquals(
      "Stated GST is larger than the full amount of GST calculated from Total Amount.", calculation.result.error
    );
    assertNull(calculation.result.gst_component);
  }

  @Test
  public void payPalFeesAreErrorOnlyWhenTheyExceedTheAmount() {
    PayPalCalculation calculation = new PayPalCalculation(new BigDecimal("2.40"), new BigDecimal("0.30"));
    calculation.setAmount(new BigDecimal("100.00"));
    // 100 × 2.40% + 0.30 = 2.70 in fees, leaving 97.30 after them.
    calculation.calculateFees();
    assertFalse(calculation.result.error());
    assertAmount("2.7", calculation.result.fees);
    assertAmount("97.3", calculation.result.after_fees);
    assertAmount("100", calculation.result.total_charge);

    calculation.setAmount(new BigDecimal("0.20"));
    // 0.20 × 2.4% + 0.30 = 0.3048, which exceeds 0.20.
    calculation.calculateFees();
    assertTrue(calculation.result.error());

    PayPalCalculation fixedFee = new PayPalCalculation(new BigDecimal("0"), new BigDecimal("0.30"));
    fixedFee.setAmount(new BigDecimal("0.30"));
    fixedFee.calculateFees();
    // A fee equal to the amount (0.30 on 0.30) is no error; only a larger fee is.
    assertFalse(fixedFee.result.error());
  }

  @Test
  public void payPalChargeLeavesTheAmountAfterFees() {
    PayPalCalculation calculation = new PayPalCalculation(new BigDecimal("2.40"), new BigDecimal("0.30"));
    calculation.setAmount(new BigDecimal("100.00"));
    calculation.calculateReceive();
    assertEquals(new BigDecimal("102.77"), calculation.result.total_charge);
    // The fee is taken on the rounded charge: 102.77 × 2.4% + 0.30 = 2.76648.
    assertAmount("2.76648", calculation.result.fees);
    assertAmount("100", calculation.result.after_fees);
  }

}
