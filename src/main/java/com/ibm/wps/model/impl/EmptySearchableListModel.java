/*
 * Provides a searchable list model that holds no elements and acts as its own locator. Iterating
 * it yields nothing, and both lookups return null for any key. Callers get the same empty answer
 * whichever entry point they use.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableListModel;
import com.ibm.utilities.collections.Collections;

import java.util.Iterator;

/**
 * An empty implementation of a SearchableListModel.
 */
public class EmptySearchableListModel<T> implements SearchableListModel<T>, Locator<T>
{
    /**
     * Empty constructor.
     */
    public EmptySearchableListModel()
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    @Override
    public T findByID( final ObjectID aObjectID )
    {
        // Returns null for every ID, including a null one, because the parameter is never read.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    @Override
    public T findByUniqueName(String uniqueName)
    {
        // As with findByID, no name ever matches, whether empty, null or otherwise.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.SearchableListModel#getLocator()
     */
    @Override
    public Locator<T> getLocator()
    {
        // Returning this makes the locator and the list one object, so getLocator().findByID(x)
        // reaches the method above and yields null.
        return this;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.ListModel#iterator()
     */
    @Override
    public Iterator<T> iterator() throws ModelException
    {
        // The iterator has no elements, so a loop over this model runs zero times and no
        // ModelException arises here.
        return Collections.emptyIterator();
    }

    /**
     * Protected and static, so subclasses and classes in the same package can read this notice
     * text.
     */
    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29"
            + " and 5655-Y16, (C) Copyright Acme Software 2001, 2013 - All Rights reserved. US Government"
            + " Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Acme Software.";

}
