package com.ibm.portal.runtime;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;

/**
* Lookup resources by having metadata in hand.
*/
public interface RuntimeMetaDataLocator<V, E>
    extends RuntimeLocator<E>
{

    /**
     * Search all Objects to find the particular object that matches the MetaData name and value passed.
     * @param ctx optional for future use
     * @param name name of MetaData
     * @param value  value of MetaData
     * @return iterable list of objects which carry the given metadata
     *         or <code>null</code> if none match
     * @exception com.ibm.portal.ModelException If a lookup problem occurs.
     */
    IterableListModel<E> findByMetaData(RuntimeContext ctx, String name, V value)
        throws ModelException;

    /**
     * Search all Objects to find the particular object that matches the MetaData name and value passed.
     * If more than one match is found, one of them will be returned.
     * @param ctx optional for future use
     * @param name name of MetaData
     * @param value  value of MetaData
     * @return the first object which carries the given metadata
     *         or <code>null</code> if none match
     * @exception com.ibm.portal.ModelException If a lookup problem occurs.
     */
    E findSingleByMetaData(RuntimeContext ctx, String name, V value)
        throws ModelException;

}
