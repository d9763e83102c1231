package com.ibm.wps.state.utils;

import java.io.Serializable;

/**
 * Thread-unsafe counter.
 */
public class Counter implements Serializable {
    protected int value;

    /**
     * Creates a counter.
     * 
     * @param value Initial counter value.
     */
    public Counter(int value) {
        this.value = value;
    }

    /**
     * Returns current counter value.
     * 
     * @return Current counter value.
     */
    public int getCounterValue() {
        return value;
    }

    /**
     * Increases the counter value.
     */
    public void inc() {
        ++value;
    }

    /**
     * Decreases the counter value.
     * 
     * @return <code>true</code> if the current counter value is greater than
     *         <code>0</code>; <code>false</code> otherwise.
     */
    public boolean dec() {
        --value;
        // Reports whether the value is still positive after decrementing; for example, starting
        // from 1 gives false. There is no lower bound, so repeated calls go negative.
        return (value > 0);
    }

    /**
     * Returns string representation of current counter value.
     * 
     * @return Stringified counter value.
     */
    public String toString() {
        return String.valueOf(getCounterValue());
    }
}
