package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * A list collector traverses an iterable list model and selects all nodes that fullfill
 * a certain selection criteria. It uses template method design pattern. 
 * </p>
 * <p>
 * Subclasses must implement their accept method and return <code>true</code> for all 
 * objects that should be added to the list. 
 * </p>
 */
abstract class ListCollector extends ListVisitor implements IterableListModel
{
    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "+
         "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. "+
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Template method that must be implemented by all derived classes
     * in order to provide a selection list. 
     * @param anObject
     * @return <code>true</code> if object should be added, <code>false</code> otherwise
     * @throws DataException
     * @throws ModelException
     */
    abstract public boolean accept(Object anObject) throws DataException, ModelException;

    /**
     * Accepted objects in the order they were visited. Duplicates are kept.
     */
    protected List iList = new ArrayList();

    public ListCollector()
    {
        super();
    }

    /**
     * Overrides the equals() method from Object.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }

        // Two collectors are equal when their collected lists hold equal elements in the same
        // order.
        if (obj instanceof ListCollector == true)
        {
            return ((ListCollector) obj).iList.equals(iList);
        }

        // Lets a collector equal any other list model with the same contents.
        if (obj instanceof IterableListModel == true)
        {
            return ListModelHelper.equals(iList, (IterableListModel)obj);
        }

        return false;
    }

    /**
     * Overrides the hashCode() method from Object.
     */
    @Override
    public int hashCode()
    {
        // Changes while objects are still being collected, so do not use a collector as a hash key
        // before collection ends.
        return iList.hashCode();
    }

    /**
     * Returns an iterator over the collected objects.
     */
    public Iterator iterator()
    {
        return iList.iterator();
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return (new StringBuilder()).append("ListCollector,size=").append(iList.size()).toString();
    }

    /**
     * @see com.ibm.wps.model.impl.ListVisitor#visit(java.lang.Object)
     */
    public boolean visit(Object anObject)
        throws DataException, ModelException
    {
        if (accept(anObject) == true)
        {
            iList.add(anObject);
        }
        // Always false, so traversal is never cancelled and every object is offered to accept().
        return false;
    }
}
