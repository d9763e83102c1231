package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;

/**
 * A helper class to implement list filtering.
 */
abstract class ListVisitor
{
    /**
     * Called for an item stored in a list.
     *
     * @param aCandidate The item stored in the list, the visitor will be
     * called for.
     *
     * @return The result of visiting the item.
     *
     * @throws ModelException
     * @throws DataException
     */
    public abstract boolean visit( Object aCandidate ) throws DataException, ModelException;
}
