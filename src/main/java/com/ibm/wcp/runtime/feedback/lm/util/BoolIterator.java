/*
 * Walks the boolean values of an IntBoolTable bucket by bucket, following each bucket's chain
 * before moving on. Within a bucket, values come newest first because put prepends nodes.
 */
package com.ibm.wcp.runtime.feedback.lm.util;

public class BoolIterator
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    IntBoolTable table;
    int position;
    HashBoolObject currentObject = null;

    /**
     * Parks on the head of the first non-empty bucket. For an empty table currentObject stays
     * null, so hasNext is false at once.
     */
    public BoolIterator(IntBoolTable source)
    {
        table = source;
        position = 0;
        position = 0;
        while (position < table.dataList.length)
        {
            if (table.dataList[position] != null)
            {
                currentObject = (HashBoolObject) table.dataList[position];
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
     * Returns the current value and advances. When exhausted it returns false, which looks the
     * same as a stored false, so call hasNext first.
     */
    public boolean next()
    {
        if (currentObject == null)
            return false; // Error equivalent to next when list is empty


        //currentObject is not null at this point
        boolean data = currentObject.value;

        //move to next element
        if (currentObject.next != null)
        {
            currentObject = (HashBoolObject) currentObject.next;
        }
        else
        {
            //end of bucket list
            position++;
            // Example: with 100 buckets holding keys only in buckets 3 and 47, finishing bucket
            // 3's chain skips buckets 4 to 46 and parks on bucket 47.
            while (position < table.dataList.length)
            {
                if (table.dataList[position] != null)
                {
                    currentObject = (HashBoolObject) table.dataList[position];
                    return data;
                }

                position++;
            }

            currentObject = null;
        }

        return data; //value
    }
}
