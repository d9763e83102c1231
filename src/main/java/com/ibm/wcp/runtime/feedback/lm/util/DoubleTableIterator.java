/*
 * Walks the double values of an IntDoubleTable in bucket order, following each bucket's chain
 * before scanning ahead for the next non-empty bucket, in the same way as BoolIterator.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public class DoubleTableIterator implements DoubleIterator
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    IntDoubleTable table;
    int position;
    HashDoubleObject currentObject = null;

    /**
     * Starts on the head of the first non-empty bucket. An empty table leaves currentObject null,
     * so hasNext is false at once.
     */
    public DoubleTableIterator(IntDoubleTable source)
    {
        table = source;
        position = 0;
        position = 0;
        while (position < table.dataList.length)
        {
            if (table.dataList[position] != null)
            {
                currentObject = (HashDoubleObject) table.dataList[position];
                break;
            }

            position++;
        }
    }

    public boolean hasNext()
    {
        return currentObject != null;
    }

    /**
     * Returns the current value and advances. Once exhausted it returns -1, which a stored -1.0
     * also yields, so call hasNext first.
     */
    public double next()
    {
        if (currentObject == null)
            return -1; // Error equivalent to next when list is empty
        else
        {
            //currentObject is not null at this point
            double data = currentObject.value;

            //move to next element
            if (currentObject.next != null)
            {
                currentObject = (HashDoubleObject) currentObject.next;
            }
            else
            {
                //end of bucket list
                position++;
                // Scanning stops at the first non-empty bucket. If none remains, currentObject
                // becomes null and the value being returned is the last one.
                while (position < table.dataList.length)
                {
                    if (table.dataList[position] != null)
                    {
                        currentObject = (HashDoubleObject) table.dataList[position];
                        return data;
                    }

                    position++;
                }

                currentObject = null;
            }

            return data; //value
        }
    }
}
