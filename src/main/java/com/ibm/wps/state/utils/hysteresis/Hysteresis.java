package com.ibm.wps.state.utils.hysteresis;

/**
 * Interface for hysteresis - or smoothing values over time
 */
public interface Hysteresis {
    /**
     * Add a value, and get it back
     * @param aValue Value to add
     * @return Modified value
     */
    public int get(int aValue);

    /**
     * Reset the state of the hysteresis implementation
     */
    public void reset();
}
