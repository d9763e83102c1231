/*
 * Base for attributes that live in the portlet session. set stores the object itself under the
 * subclass's getAttributeName and remove deletes that entry. The static getAttribute lets
 * subclasses read any session entry by name, with entry and text tracing around each step.
 */
package com.ibm.wps.standard.struts.attributes;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import javax.portlet.PortletRequest;

public abstract class PortletSessionAttribute extends BaseAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
    
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(PortletSessionAttribute.class);

    /**
     * Returns the raw session value, or null when nothing is stored under name; subclasses cast it
     * to their own type.
     */
    static Object getAttribute(PortletRequest request, String name) {

        String methodName;

        methodName = "getAttribute";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        Object result;
        // nothing clever, the value is simply read from the portlet session
        result = null;
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "get attribute with name " + name);
            result = request.getPortletSession().getAttribute(name);
        
        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        return result;
    }

    public void set(PortletRequest request) {
        String methodName;

        methodName = "set";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        String name = getAttributeName();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set attribute with name " + name);
        // getPortletSession() with no argument creates a session if none exists, so set works
        // against a session even on a first request.
        request.getPortletSession().setAttribute(name, this);
    }

    public void remove(PortletRequest request) {

        String methodName;

        methodName = "remove";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        String name = getAttributeName();
        s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "set attribute with name " + name);
        // Only the entry named by getAttributeName is removed; other attributes in the same
        // session stay.
        request.getPortletSession().removeAttribute(name);
    }
    
    
}
