/*
 * Lets callers obtain a TwoTierHysteresis without naming its implementation class.
 */
package com.ibm.wps.state.utils.hysteresis;

public interface TwoTierHysteresisFactory {
    public TwoTierHysteresis newHysteresis();
}
