package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.portletmodel.PortletDefinition;

/**
 * The <code>PortletDefinitionList</code> represents the set of portlet definitions available for a specific context. Each, portal, web module or web application has a distinct set of portlet definitions.
 * 
 */
public interface PortletDefinitionList<T extends PortletDefinition>  extends SearchableListModel<T>
{
    /** Returns the PortletDefinition with the given <code>portletDefinitionID</code>
     * @throws ObjectNotFoundException if PortletDefinition can not be found.
     */
    T getPortletDefinition(ObjectID portletDefinitionID) throws ObjectNotFoundException, ModelException, DataException;
}
