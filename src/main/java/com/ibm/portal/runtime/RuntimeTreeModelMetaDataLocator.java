package com.ibm.portal.runtime;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;

/**
* Find children of a particular tree node by querying their metadata.
*/

public interface RuntimeTreeModelMetaDataLocator<V, E>
    extends RuntimeLocator<E>
{

    /**
     * Locate the IDs of the children of a tree node having a metadata value set.
     * @param ctx optional for future use
     * @param treeParent The node representing the entry point of the search.
     * @param name The name of the property.
     * @param value The value of the property to match.
     * @return A iterable list with the IDs of the objects having those properties. The list
     * can be empty if nothing was found.
     * @exception com.ibm.portal.ModelException If a lookup problem occurs.
     */
    IterableListModel<ObjectID> findChildrenIDsByMetaData(RuntimeContext ctx,
                                                                          E treeParent,
                                                                          String name,
                                                                          V value)
        throws ModelException;

}
