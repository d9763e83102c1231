package com.ibm.wps.state.utils.hysteresis;

/**
 * Interface for hysteresis that require two steps
 */
public interface TwoTierHysteresis {
    /**
     * Add a value to the hysteresis calculation
     * @param aValue Value to add
     */
    public void add(int aValue);

    /**
     * Generate a value accumulated by this instance
     * @return Value
     */
    public int get();

    /**
     * Clear all accumulated data
     */
    public void reset();
}
