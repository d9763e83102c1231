package com.ibm.wps.propertybroker.standard.service;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.service.PropertyBrokerServiceException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletRequest;

/**
 * The property broker's portlet service that passes property values on as the context of a page
 * or portlet (for example of a launched page). Looked up under
 * <code>portletservice/com.ibm.wps.propertybroker.standard.service.PropertyBrokerContextPassingService</code>.
 */
public interface PropertyBrokerContextPassingService extends PortletService {

    /** Passes the values to the page with the given ID, in the action phase. */
    public void changedProperties(ActionRequest request, ActionResponse response, ObjectID targetPageID,
            PropertyValue[] pageContext) throws PropertyBrokerServiceException;

    /** Passes the values to the page with the given ID. */
    public void changedProperties(PortletRequest request, ObjectID targetPageID, PropertyValue[] pageContext);

    /** Passes the values to the portlet window with the given ID, in the action phase. */
    public void changedPropertiesForPortlet(ActionRequest request, ActionResponse response, ObjectID targetPortletWindowID,
            PropertyValue[] pageContext) throws PropertyBrokerServiceException;
}
