/*
 * Builds a separate UnboundMaxHysteresis per call, so running maxima stay independent.
 */
package com.ibm.wps.state.utils.hysteresis;

public class UnboundMaxHysteresisFactory implements HysteresisFactory {
  @Override
  public Hysteresis newHysteresis() {
    return new UnboundMaxHysteresis();
  }
}
