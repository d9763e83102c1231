package com.ibm.wcp.runtime.feedback.lm.tools.mrkbasket;

import com.ibm.wcp.runtime.feedback.lm.util.Comparator;

/**
* itemAccumCompareItemAsc is a comparison function- that indicates whether the first item has a higher itemID 
* than the second item.
*/

public class itemAccumCompareItemAsc implements Comparator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * True only when the first item ID is strictly greater. Equal IDs and arguments of other types
     * both give false.
     */
    public boolean compare(Object first, Object second)
    {
        // Ensure the types are correct.
        if (!(first instanceof ItemAccum && second instanceof ItemAccum))
            return false;

        return (((ItemAccum) first).getItemID() > ((ItemAccum) second).getItemID());
    }
}
