/*
 * Abstract principal base that passes its name to ACPrincipalBaseImpl and always reports itself
 * virtual.
 */
package com.ibm.wps.ac.impl;

/**
 * @see com.ibm.wps.ac.impl.ACPrincipalBaseImpl
 */
public abstract class VirtualACPrincipal extends ACPrincipalBaseImpl {

    public VirtualACPrincipal(String name) {
        super(name);
    }

    public boolean isVirtualPrincipal() {
        return true;
    }

}
