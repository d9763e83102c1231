// Stand-in for the BluePages directory client's result table (com.ibm.bluepages.BPResults), no
// registry serves it; see BluePages. Only the members the person tag directory calls.
package com.ibm.bluepages;

import java.util.Hashtable;

public class BPResults {

    /** Rows found: none, see BluePages. */
    public int rows() {
        return 0;
    }

    public Hashtable getRow(int index) {
        throw new IndexOutOfBoundsException("no row " + index);
    }
}
