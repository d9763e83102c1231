/*
 * Creates Hysteresis instances on demand, with one shared constant default factory.
 */
package com.ibm.wps.state.utils.hysteresis;

/**
 * Factory for hysteresis
 */
public interface HysteresisFactory {
    public static final HysteresisFactory NULL_HYSTERESIS = new NullHysteresisFactory();
    public Hysteresis newHysteresis();
}
