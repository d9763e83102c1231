/*
 * Base for attributes held for one request: set stores the object as a request attribute under
 * getAttributeName, and getAttribute returns whatever object sits under a name, or null.
 */
package com.ibm.wps.standard.struts.attributes;

import javax.portlet.PortletRequest;

public abstract class RequestAttribute extends BaseAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";

    static Object getAttribute(PortletRequest request, String name) {
        return request.getAttribute(name);
    }

    public void set(PortletRequest request) {
        request.setAttribute(getAttributeName(), this);
    }
}
