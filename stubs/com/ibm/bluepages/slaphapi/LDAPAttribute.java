// Stand-in for a BluePages SLAPHAPI entry attribute (com.ibm.bluepages.slaphapi), no registry
// serves it; see com.ibm.bluepages.BluePages. Only the members the person tag directory calls.
package com.ibm.bluepages.slaphapi;

public class LDAPAttribute {

    private final String value;

    public LDAPAttribute(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
