package com.ibm.wps.pe.pc.std.cs.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * EventDispatcher
 * <br>
 * An EventDispatcher is used to dispatch events to portlets.
 */

public interface EventDispatcher {
    /**
     * Source events are those a window publishes. Target events are dispatched with the source
     * window, qualified name and payload. Both kinds run against the HTTP request and response of
     * the current call.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Dispatches a source event, which is the event published by a portlet.
     *
     * @param request 
     *            the HTTP request
     *            
     * @param response
     *            the HTTP response
     *            
     * @param window
     *            the window used to publish the event (a.k.a. source portlet)
     *            
     * @param name 
     *            the qualified name of the event
     *            
     * @param value
     *            the payload associated with this event
     */    
    void dispatchSourceEvent( HttpServletRequest request, HttpServletResponse response, PortletWindow window, QName name, Object value );
    
    /**
     * Dispatches a target event
     * @param request the HTTP request
     * @param response the HTTP response
     * @param source_window - source for the target event
     * @param name - qualified name of the event
     * @param payload - payload to the event
     * 
     */
    void dispatchTargetEvent( HttpServletRequest request, HttpServletResponse response, PortletWindow source_window, QName name, Object payload );
    
}
