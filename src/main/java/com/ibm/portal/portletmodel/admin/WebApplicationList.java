package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.portletmodel.WebApplication;

/**
 * The WebApplicationList is a searchable and ranged iterator for the WebApplication aggregate.
 */
public interface WebApplicationList<E extends Object & WebApplication> extends SearchableListModel<E>
{

    /**
     * Returns the WebApplication with the given <code>WebApplicationID</code>
     * 
     * @throws ObjectNotFoundException if WebApplication can not be found.
     */
    WebApplication getWebApplication(ObjectID webApplicationID) throws ObjectNotFoundException, ModelException, DataException;
}
