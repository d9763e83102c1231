/*
 * Holds one element as a paged list model: getElement hands the stored element to the superclass,
 * pagedIterator wraps it for paged reads, and size reports a fixed count.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.model.CountableIterablePagedListModel;
import com.ibm.wps.state.utils.collections.SingleElementPagedIterator;

class SingleElementPagedListModel<T> 
    extends AbstractSingleElementListModel<T> implements CountableIterablePagedListModel<T>
{
    public SingleElementPagedListModel(T element)
    {
        super();
        this.element = element;
    }

    @Override
    protected T getElement()
    {
        return element;
    }
    
    public PagedIterator<T> pagedIterator() throws ModelException
    {
        // A new iterator is built on each call, so every paging pass starts at the element.
        return new SingleElementPagedIterator<T>(element);
    }
    
    public int size()
    {
        // Stays 1 even for a null element, since the constructor stores whatever it is given.
        return 1;
    }

    protected final T element;
    
   /** Copyright notice */
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
         + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
         + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
         + "IBM Corp.";
}
