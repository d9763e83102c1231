package com.ibm.wps.portlets.struts.attributes;

import com.ibm.wps.portlets.struts.IViewCommand;

import javax.servlet.http.HttpServletRequest;

/**
 * Keeps the view command of a legacy Struts portlet in the session, under "spf_ViewCommands"
 * followed by "_" and the commands prefix when there is one.
 */
public class ViewCommandsAttribute implements java.io.Serializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";
    private static final String ATTRIBUTE_NAME = "spf_ViewCommands";

    private IViewCommand m_command;
    private String m_attributeName;

    public ViewCommandsAttribute(HttpServletRequest request, IViewCommand command, String prefix) {
        m_attributeName = getEncodedAttributeName(prefix);
        m_command = command;
    }

    /** The attribute stored under the prefix, or null when there is none. */
    public static ViewCommandsAttribute get(HttpServletRequest request, String prefix) {
        Object value = request.getSession().getAttribute(getEncodedAttributeName(prefix));
        return value instanceof ViewCommandsAttribute ? (ViewCommandsAttribute) value : null;
    }

    public IViewCommand getCommand() {
        return m_command;
    }

    public void set(HttpServletRequest request) {
        request.getSession().setAttribute(m_attributeName, this);
    }

    public void remove(HttpServletRequest request) {
        request.getSession().removeAttribute(m_attributeName);
    }

    public String toString() {
        return String.valueOf(m_command);
    }

    private static String getEncodedAttributeName(String prefix) {
        return prefix != null && prefix.length() > 0 ? ATTRIBUTE_NAME + "_" + prefix : ATTRIBUTE_NAME;
    }
}
