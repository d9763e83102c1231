/*
 * Keeps a mutable int that can be stored as a session attribute; inc adds one, and dec subtracts
 * one and reports whether the new value is still positive.
 */
package com.ibm.wps.state.keymanager.groups;

import java.io.Serializable;

/**
 * Simple integer counter that can be stored in a session.
 */
public class Counter implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    
    
    protected int value;

    public Counter(int value) {
        this.value = value;
    }

    public int getCounterValue() {
        return value;
    }

    public void inc() {
        value++;
    }

    /**
     * The decrement happens before the test, so a counter at 1 becomes 0 and returns false.
     */
    public boolean dec() {
        value--;

        return value > 0;
    }
}
