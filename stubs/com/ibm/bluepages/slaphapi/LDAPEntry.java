// Stand-in for a BluePages SLAPHAPI directory entry (com.ibm.bluepages.slaphapi), no registry
// serves it; see com.ibm.bluepages.BluePages. Only the members the person tag directory calls.
package com.ibm.bluepages.slaphapi;

public class LDAPEntry {

    /** The attribute of this name: none, see com.ibm.bluepages.BluePages. */
    public LDAPAttribute getAttribute(String name) {
        return null;
    }
}
