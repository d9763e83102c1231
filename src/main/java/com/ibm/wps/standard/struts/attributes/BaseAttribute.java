/*
 * Common root of the attribute types; each subclass names the slot it is stored under through
 * getAttributeName, and all of them are Serializable.
 */
package com.ibm.wps.standard.struts.attributes;

import java.io.Serializable;

public abstract class BaseAttribute implements Serializable {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
    
    protected abstract String getAttributeName();
}
