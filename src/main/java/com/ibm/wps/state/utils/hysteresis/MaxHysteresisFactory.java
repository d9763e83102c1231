/*
 * Builds a new MaxHysteresis with the configured window size on each call, so instances share no
 * buffer.
 */
package com.ibm.wps.state.utils.hysteresis;

public class MaxHysteresisFactory implements HysteresisFactory {
  protected final int size;

  public MaxHysteresisFactory(int size) {
    this.size = size;
  }

  @Override
  public Hysteresis newHysteresis() {
    return new MaxHysteresis(size);
  }
}
