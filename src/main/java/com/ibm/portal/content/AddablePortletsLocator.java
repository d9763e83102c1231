package com.ibm.portal.content;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;

/**
 * Used to retrieve the list of portlet object IDs
 * associated with a composition page model.
 */
public interface AddablePortletsLocator<E> extends Locator<E>
{

    /**
     * Retrieves the list of ObjectIDs of allowed portlets for the current active client 
     * @return a list of portlet ObjectIDs
     * @see com.ibm.portal.ObjectID
     */
    public IterableListModel<ObjectID> getAddablePortlets() throws ModelException;
}
