package com.ibm.portal.portletmodel.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.portletmodel.Portlet;

/** This is an extension of <code>SearchableListModel</code> to provide search capabilities on the portlet list within a portal.
 * 
 * @param E The class, that implements <code>Portlet</code>, to be returned. 
 */
public interface PortletList<E extends Object & Portlet>  extends SearchableListModel<E>
{

    /** Returns the Portlet with the given <code>portletID</code>
     * @throws ObjectNotFoundException if Portlet can not be found.
     */
    Portlet getPortlet(ObjectID portletID) throws ObjectNotFoundException, ModelException, DataException;
}
