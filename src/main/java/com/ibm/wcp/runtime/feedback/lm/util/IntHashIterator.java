package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * Hash iterator
 */
public class IntHashIterator implements IntIterator {
    /** Copyright text. **/
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    PrimativeKeyTable table;

    int position; // this is the last position into the table that has been found

    /**
     * null means the iteration is exhausted. hasNext() relies on this.
     */
    PrimativeHashObject currentObject = null; // this is the next thing to return

    /**
     * Construct the iterator
     * @param source the hash table to itterate over
     */
    public IntHashIterator(PrimativeKeyTable source) {
        table = source;
        // find first object && set position
        position = 0;
        // Skip leading empty buckets. An empty table leaves currentObject null, so hasNext() is
        // false at once.
        for (position = 0; position < table.dataList.length; position++) {
            if (table.dataList[position] != null) {
                currentObject = table.dataList[position];
                break;
            }
        }
    }

    /**
     * Is there another element
     * @return true if there is another element
     */
    public boolean hasNext() {
        return currentObject != null;
    }

    /**
     * get the next element
     * @return the next integer
     */
    public int next() {
        if (currentObject == null) {
            // Returns -1 instead of throwing when exhausted, so a key of -1 can only be trusted
            // after hasNext().
            return -1;
        }
        int data = currentObject.key;
        // Finish the current chain before moving to later buckets.
        if (currentObject.next != null) {
            currentObject = currentObject.next;
        } else {
            for (position++; position < table.dataList.length; position++) {
                if (table.dataList[position] != null) {
                    currentObject = table.dataList[position];
                    break;
                }
            }
            // Without this reset, a scan that finds no later bucket would keep the entry just
            // returned and yield it forever.
            if (position == table.dataList.length) {
                currentObject = null;
            }
        }
        return data;
    }
}
