/*
 * Abstract base for the calculators; each subclass declares its own result field, hiding this one.
 */
package com.pribetia.dncalculators.calculations;

abstract class Calculation {

  public Result result;

  abstract class Result {}

}
