/*
 * Forward iterator over a live DoubleList. It reads the list's size and array on every call, so it
 * sees elements added during iteration.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public class DoubleListIterator implements DoubleIterator
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    DoubleList list;
    int position;

    public DoubleListIterator(DoubleList source)
    {
        list = source;
        position = 0;
    }

    public boolean hasNext()
    {
        return position < list.size;
    }

    /**
     * Past the end it returns -1, which cannot be told apart from a stored -1.0, so check hasNext
     * first.
     */
    public double next()
    {
        if (position >= list.size)
            return -1;

        return list.dataList[position++];
    }
}
