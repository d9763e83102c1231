/*
 * Enumerates the given list object itself, not a copy.
 */
package com.ibm.wps.util.enumerations;

import java.util.List;

public class EnumListAdapter extends EnumAdapter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 " +
        "- All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
        "Northwind Ltd.";

    public EnumListAdapter(List<Object> list)
    {
        super();
        internalList = list;
        // Size is fixed here, so elements added later are never reached, and removals can make
        // nextElement's get throw.
        size = list.size();
    }
}
