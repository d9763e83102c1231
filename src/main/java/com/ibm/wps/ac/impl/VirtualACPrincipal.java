/*
 * Abstract principal whose only addition to ACPrincipalBaseImpl is that isVirtualPrincipal always
 * returns true; the name goes unchanged to the base constructor, and subclasses supply the rest.
 */
package com.ibm.wps.ac.impl;

public abstract class VirtualACPrincipal extends ACPrincipalBaseImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public VirtualACPrincipal(String name)
    {
        super(name);
    }

    public boolean isVirtualPrincipal()
    {
        return true;
    }

}
