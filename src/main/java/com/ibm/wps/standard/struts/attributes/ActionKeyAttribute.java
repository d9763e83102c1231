/*
 * Wraps a String value carried as the request parameter spf_strutsAction. The static get reads
 * that parameter back into a new instance, and the inherited RequestParameter.set publishes the
 * value from stringValue under the same name through BaseImplUtil.addParameters.
 */
package com.ibm.wps.standard.struts.attributes;

import javax.portlet.PortletRequest;

public class ActionKeyAttribute extends RequestParameter {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
    private static final String ATTRIBUTE_NAME = "spf_strutsAction";

    private String m_value;

    public ActionKeyAttribute(String value) {
        m_value = value;
    }
    
    public String getValue()
    {
        return m_value;
    }
    

    protected String stringValue() {
        return m_value;
    }

    /**
     * Returns null when the parameter is absent; otherwise it returns a fresh wrapper around the
     * parameter's String, so repeated calls give distinct objects holding the same String.
     */
    public static ActionKeyAttribute get(PortletRequest request) {
        ActionKeyAttribute result = null;
        String attr = getAttribute(request, ATTRIBUTE_NAME);
        if (attr != null) {
            result = new ActionKeyAttribute(attr);
        }
        return result;
    }
    
    public String toString() 
    {
        return m_value;
    }

    protected String getAttributeName() {
        return ATTRIBUTE_NAME;
    }
}
