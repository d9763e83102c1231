package com.ibm.wps.standard.struts.attributes;

import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import java.util.HashMap;

import javax.portlet.PortletRequest;

/**
 * An attribute that is kept as a request parameter: instead of storing an
 * object, its value is stored as a String under the attribute name.
 */
public abstract class RequestParameter extends BaseAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, "
            + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
   

    /**
     * Returns the parameter's first value, or null when the parameter is absent.
     */
    static String getAttribute(PortletRequest request, String name) 
    {
        return request.getParameter(name);
    }

    /**
     * Text that set writes as the parameter value.
     */
    protected abstract String stringValue();

    public void set(PortletRequest request) {
        // Single-entry map from attribute name to stringValue, handed to
        // BaseImplUtil.addParameters.
        HashMap ht = new HashMap();
        ht.put(getAttributeName(), stringValue());
        BaseImplUtil.addParameters(request, ht);
    }

}
