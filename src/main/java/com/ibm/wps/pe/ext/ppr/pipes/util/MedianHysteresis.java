package com.ibm.wps.pe.ext.ppr.pipes.util;

/**
 * A median hysteresis implementation.
 */
public class MedianHysteresis extends Hysteresis {

//----------------------------------------------------------------

    /**
     * ctor.
     * @param size  The required number of recorded data points
     */
    public MedianHysteresis(int size) {
        super (size);
    }

//----------------------------------------------------------------

    /**
     * The convertion from recorded data into a return value.
     * This implementation calculates the median value.
     */
    @Override
    protected int getValue(int[] data, int offset, int length) {
        // For even lengths this picks the upper of the two middle values, not their average:
        // sorted {2, 4, 6, 8} gives 6.
        return data[offset+length/2];
    }

//----------------------------------------------------------------

}
