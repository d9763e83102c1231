/*
 * Copy-on-write collection whose add also accepts an element that is already present, because it
 * leaves out the parent's contains check.
 */
package com.ibm.wps.model.content.impl;

import java.util.Collection;

public class CopyOnWriteCollectionWithDuplicates extends CopyOnWriteCollection
{
    /**
     * Generated comment
     */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";

    public CopyOnWriteCollectionWithDuplicates(Collection aCollection)
    {
        super(aCollection);
    }

    /**
     * @see java.util.Collection#add(java.lang.Object)
     */
    public boolean add(Object o)
    {
        // Copying first leaves the collection given to the constructor unchanged. Once copied,
        // cloneIt does nothing on later calls.
        cloneIt();

        return iCollection.add(o);
    }
}
