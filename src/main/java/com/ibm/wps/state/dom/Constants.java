/*
 * Holds constant defaults for the DOM package: a namespace value, the CDATA attribute type, and
 * default sizes for lists (16) and maps (8), all implicitly public static final as interface
 * fields.
 */
package com.ibm.wps.state.dom;

/**
 * These constants are for internal use only
 */
public interface Constants
{
    static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    public static final String DEFAULT_NAMESPACE        = "";
    public static final String DEFAULT_ATTRIBUTE_TYPE   = "CDATA";
    public static final int    DEFAULT_LIST_SIZE        = 16;
    public static final int    DEFAULT_MAP_SIZE         = 8;
}
