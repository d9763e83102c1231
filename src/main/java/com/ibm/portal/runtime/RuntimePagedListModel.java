package com.ibm.portal.runtime;

import com.ibm.portal.ModelException;
import com.ibm.portal.PagedIterator;

/**
* Interface for (possible long) lists which are read from a backend or
* storage on demand.
*/
public interface RuntimePagedListModel<E>
{

    /**
    * Get an Iterator over the Collection.
    * @param ctx optional for future use
    * @return A pagedIterator PagedIterator
    * @throws ModelException if something went wrong
    */
    PagedIterator<E> pagedIterator(RuntimeContext ctx)
        throws ModelException;

}
