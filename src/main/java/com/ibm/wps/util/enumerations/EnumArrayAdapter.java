/*
 * Enumerates an array through a fixed-size list view made by Arrays.asList, taking size from the
 * array length.
 */
package com.ibm.wps.util.enumerations;

import java.util.Arrays;

public class EnumArrayAdapter extends EnumAdapter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 " +
        "- All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
        "Northwind Ltd.";

    public EnumArrayAdapter(Object[] objectArray)
    {
        super();
        // Arrays.asList gives a view backed by the array, so later writes to array slots show
        // through in the enumeration.
        internalList = Arrays.asList(objectArray);
        size = objectArray.length;
    }
}
