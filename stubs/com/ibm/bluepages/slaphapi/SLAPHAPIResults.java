// Stand-in for the BluePages SLAPHAPI result (com.ibm.bluepages.slaphapi), no registry serves it;
// see com.ibm.bluepages.BluePages. Only the members the person tag directory calls.
package com.ibm.bluepages.slaphapi;

public class SLAPHAPIResults {

    public boolean succeeded() {
        return false;
    }

    public int getSize() {
        return 0;
    }

    public LDAPEntry getEntry() {
        return null;
    }
}
