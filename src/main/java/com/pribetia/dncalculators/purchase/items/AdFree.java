/*
 * Holds one public string constant, SKU, for other code to reference.
 */
package com.pribetia.dncalculators.purchase.items;

public class AdFree {

    public static final String SKU = "dncalculators.adfree";

}
