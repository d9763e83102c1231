/*
 * Declares creation of PBPortletAction objects from a portlet descriptor ObjectID, an action name
 * and an action type. It also declares a single lookup by descriptor and action name and a List
 * lookup by descriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Factory and query interface for <code>PBPortletAction</code>s.
 */
public interface PBPortletActionHome extends ResourceHome {
    PBPortletAction findByActionName(ObjectID portletDescriptorObjectID, String actionName)
        throws DataBackendException;

    PBPortletAction create(ObjectID portletDescriptorOID, String actionName, String actionType);
    List findByPortlet(ObjectID portletDescriptorOID) throws DataBackendException;
}
