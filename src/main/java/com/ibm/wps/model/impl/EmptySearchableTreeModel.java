/*
 * Adds lookup to the inherited empty tree. Root, parent and child queries still report an empty
 * tree, and the object serves as its own locator whose searches find nothing.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;

/**
 * An empty implementation of a SearchableTreeModel.
 */
public class EmptySearchableTreeModel<T> extends EmptyTreeModel<T>
    implements SearchableTreeModel<T>, Locator<T>
{

    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    @Override
    public T findByID( final ObjectID aObjectID )
    {
        // Null for every ID, which matches the inherited getRoot that also returns null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    @Override
    public T findByUniqueName(String aUniqueName)
    {
        // The name is never examined, so empty, null or unknown names all give null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.SearchableTreeModel#getLocator()
     */
    @Override
    public Locator<T> getLocator()
    {
        // Returns this, so lookups made through the locator reach the two methods above.
        return this;
    }

    /**
     * This declaration hides the same-named constant inherited from EmptyTreeModel, and access
     * through this class reaches this copy.
     */
    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29"
            + " and 5655-Y16, (C) Copyright Acme Software 2001, 2013 - All Rights reserved. US Government"
            + " Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Acme Software.";

}
