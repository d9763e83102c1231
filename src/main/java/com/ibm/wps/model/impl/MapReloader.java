package com.ibm.wps.model.impl;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class MapReloader {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
        + "5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Each list element must be Reloadable. Each node takes the first non-null data element it
     * compares equal to; nodes with no match are marked removed and then dropped from the list.
     */
    public static void reload( Object[] data, List list ) {

        // using data compare objects in list to data and set match to according data element and reset data element
        for (Iterator i = list.iterator(); i.hasNext();) {
            Reloadable node = (Reloadable) i.next();
            int j;
            for (j=0;j < data.length; j++) {
                if ((data[j]!=null) && (node.compare( data[j] ))) {
                    node.setObject( data[j] );
                    // Clears the used slot so no other node can match it. On return, the non-null
                    // entries in data are those that matched no node.
                    data[j] = null;
                    break;
                }
            }
            if (j==data.length) {
                node.removeObject();
            }
        }

        // remove all objects from list that are not longer in datastore
        for (ListIterator i = list.listIterator(); i.hasNext();) {
            Reloadable node = (Reloadable) i.next();
            if (node.hasRemoved())
                i.remove();
        }
    }
}
