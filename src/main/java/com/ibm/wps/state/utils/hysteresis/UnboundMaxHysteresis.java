/*
 * Returns the running maximum of all values since the last reset, starting from 0, with no window.
 */
package com.ibm.wps.state.utils.hysteresis;

public class UnboundMaxHysteresis implements Hysteresis {
  protected int currentValue;

  @Override
  public int get(int value) {
    return currentValue = Math.max(currentValue, value);
  }

  @Override
  public void reset() {
    currentValue = 0;
  }
}
