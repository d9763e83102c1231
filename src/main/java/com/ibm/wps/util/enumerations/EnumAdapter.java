/*
 * Adapts a list to the legacy Enumeration interface. Each subclass constructor fills internalList
 * and size, and nextElement then hands out the elements in index order while cursor moves from 0
 * up to size.
 */
package com.ibm.wps.util.enumerations;

import java.util.Enumeration;
import java.util.List;

public abstract class EnumAdapter implements Enumeration
{
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
        "Northwind, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2009 " +
        "- All Rights reserved. US Government Users Restricted Rights - Use, " +
        "duplication or disclosure restricted by GSA ADP Schedule Contract with " +
        "Northwind Ltd.";

    protected int size = 0;

    protected int cursor = 0;

    protected List<Object> internalList = null;

    public boolean hasMoreElements()
    {
        return (cursor < size);
    }

    public Object nextElement()
    {
        // Once cursor has reached size, every further call throws here, before the list is
        // touched.
        if (cursor >= size) throw new IllegalArgumentException("Out of range.");
        Object theNext = internalList.get(cursor);
        cursor++;
        return theNext;
    }

    public Object getFirst()
    {
        return internalList.get(0);
    }

    public Object getLast()
    {
        // On an empty enumeration, size - 1 is -1, so the list's get throws rather than returning
        // null.
        return internalList.get(size - 1);
    }
}
