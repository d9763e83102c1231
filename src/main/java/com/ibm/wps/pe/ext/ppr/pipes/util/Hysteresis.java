package com.ibm.wps.pe.ext.ppr.pipes.util;

import java.util.Arrays;

/**
 * A hysteresis implementation. A hysteresis class calculates a
 * return value from a set of recorded data points in a moving window.
 * Each call records a new value into the moving window and transforms
 * the values recorded so far into a single return value. A subclass
 * may overwrite getValue(int[], int, int), which converts the sorted
 * recorded values into a single return value.
 */
public abstract class Hysteresis {

//----------------------------------------------------------------

    /**
     * The recorded values
     */
    final int[] data;

    /**
     * Space for a copy of the recorded values, which we sort for
     * calculating a median value
     */
    final int[] sorted;

    //============================================================

    /**
     * The next position in the recorded data array
     */
    protected int nPos;

    /**
     * Whether the recorded data array is filled already and the moving
     * window has completed a full cycle
     */
    protected boolean isFull;

//----------------------------------------------------------------

    /**
     * ctor.
     * @param size  The required number of recorded data points
     */
    public Hysteresis(int size) {
        // size must be at least 1. A zero size makes the first getValue(int) throw
        // ArrayIndexOutOfBoundsException, and a negative size throws NegativeArraySizeException
        // here.
        data        = new int[size];
        sorted      = new int[size];
        nPos        = 0;
        isFull      = false;
    }

//----------------------------------------------------------------

    /**
     * Add a value to the recorded data points and calculate a return
     * value from the data points recorded so far.
     * @param value The value to record
     * @return  The calculated value
     */
    public int getValue(int value) {
        // Record the data point into the moving window
        data [nPos++] = value;

        // Wrap around so the oldest point is overwritten next. isFull never clears again, so from
        // then on the window always spans data.length points.
        if (nPos >= data.length) {
            // Reset the moving window to the start
            nPos = 0;
            
            // and note that the moving window has completed a full cycle
            isFull = true;
        }

        return getValue();
    }

//----------------------------------------------------------------

    /**
     * Convert the recorded data points into a representative return value.
     * @return  The calculated value
     */
    protected int getValue() {
        // Before the first wrap, only the nPos points written so far count. Sorting a copy keeps
        // data in insertion order, so the ring still overwrites the oldest value.
        int len = (isFull)? data.length : nPos;
        System.arraycopy (data, 0, sorted, 0, len);
        java.util.Arrays.sort (sorted, 0, len);

        return getValue(sorted, 0, len);
    }

//----------------------------------------------------------------

    /**
     * The default implementation for this function simply selects the
     * highest recorded value.
     * @param   data    The sorted data points
     * @param   offset  The offset in the data array for the data points to use
     * @param   length  The number of data points to use
     * @return  The value representative of the given data points
     */
    protected int getValue(int[] data, int offset, int length) {
        // The last element of the sorted range is the maximum, e.g. window {3, 9, 5} gives 9.
        // Through getValue(int), length is always at least 1.
        return data[offset+length-1];
    }

//----------------------------------------------------------------

}
