/*
 * Wraps a set of meta data names as a searchable list that also serves as its own name locator.
 */
package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.MetaDataNameLocator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;

import java.util.Iterator;
import java.util.Set;

public class NamesList implements SearchableListModel, MetaDataNameLocator
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The set is kept as given, not copied; iteration follows the set's own order.
     */
    private final Set iNames;

    public NamesList(final Set fNames)
    {
        super();
        iNames = fNames;
    }
    public Iterator iterator() throws ModelException
    {
        return iNames.iterator();
    }

    public Locator getLocator()
    {
        return this;
    }

    public boolean contains(String fName)
    {
        // Membership uses the set's equals-based lookup.
        return iNames.contains(fName);
    }

    public Object findByID(ObjectID fObjectID)
    {
        // Lookup by ID and by unique name are both unsupported and always throw.
        throw new UnsupportedOperationException();
    }

    public Object findByUniqueName(String fName)
    {
        throw new UnsupportedOperationException();
    }
}
