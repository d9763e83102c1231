package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * Dispatches properties and actions over wires.
 */
public interface PropertyDispatcher {

    /**
     * Used to dispatch properties, i.e. to take properties published by the
     * source and dispatch them over the wire to the target (i.e. set them on
     * the target)
     *
     * @param request the portlet request
     * @param response the portlet response
     * @param properties Array of properties to be dispatched on a wire
     */
    public void dispatchProperties(ActionRequest request, ActionResponse response,
            PropertyValue[] properties);

    /**
     * Used to dispatch properties over a non private wire i.e. overa global
     * wire
     *
     * @param request the request object
     * @param response the response object
     * @param pw the PortletWindow object
     * @param wireOID the ObjectID of the wire over which to send the properties
     * @param namespace the namespace to use for parameter(s)
     * @exception PropertyBrokerException
     */
    public void dispatchWire(HttpServletRequest request, HttpServletResponse response,
            PortletWindow pw, ObjectID wireOID, String namespace) throws PropertyBrokerException;

    /**
     * Used to dispatch an action over a private wire
     *
     * @param request the request object
     * @param response the response object
     * @param pw the target PortletWindow object
     * @param actionName the name of the action to be dispatched
     * @param namespace the namespace to use for parameter(s)
     * @exception PropertyBrokerException
     */
    public void dispatchAction(HttpServletRequest request, HttpServletResponse response,
            PortletWindow pw, String actionName, String namespace) throws PropertyBrokerException;

    /**
     * Used to dispatch an event to a target portlet (a click-to-action target)
     *
     * @param request the request object
     * @param response the response object
     * @param targetWindow the target PortletWindow object
     * @param eventName the qualified name of the event
     * @param eventPayload the value the event carries
     */
    public void dispatchTargetEvent(HttpServletRequest request, HttpServletResponse response,
            PortletWindow targetWindow, QName eventName, Object eventPayload);
}
