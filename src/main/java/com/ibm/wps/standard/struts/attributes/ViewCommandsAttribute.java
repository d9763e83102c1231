/*
 * Binds one IViewCommand to a portlet-session entry named spf_ViewCommands, extended by a prefix
 * that is either passed in or taken from WpsStrutsUtil.getCommandsPrefix. The constructors fix
 * that name, and set and remove from PortletSessionAttribute use it through getAttributeName. The
 * static get methods rebuild the same name to read the instance back, so writer and reader must
 * use the same prefix.
 */
package com.ibm.wps.standard.struts.attributes;

import com.ibm.portal.struts.command.IViewCommand;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import javax.portlet.PortletRequest;

/**
 * The view command attribute is a mechanism to persist a command to a portlet session.
 * @see com.ibm.wps.standard.struts.command
 */
public class ViewCommandsAttribute extends PortletSessionAttribute {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-B88, " + "(C) Copyright Example Vendor Corp. 2002 - All Rights reserved.";
    private static final String ATTRIBUTE_NAME = "spf_ViewCommands";

    /**
     * The command kept in the session; it is null when the object is built with the request-only
     * constructor, until setCommand is called.
     */
    private IViewCommand m_command;
    /**
     * Session entry name, computed once at construction, so a stored attribute stays under the
     * name its prefix gave at that time.
     */
    private String m_attributeName;

    /**
     * Create a new view command attribute with respect to the default prefix
     * 
     * @param request
     * @param command
     */
    public ViewCommandsAttribute(PortletRequest request, IViewCommand command) {
        String methodName;

        methodName = "ViewCommandsAttribute ctr with command";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // The prefix comes from the request, so this name matches what get(request) looks up.
        m_attributeName = getEncodedAttributeName(request, WpsStrutsUtil
                .getCommandsPrefix(request));
        m_command = command;

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
     * Create a new view command attribute with respect to the passed in prefix
     * 
     * @param request
     * @param command
     * @param prefix
     */
    public ViewCommandsAttribute(PortletRequest request, IViewCommand command,
            String prefix) {
        String methodName;

        methodName = "ViewCommandsAttribute ctr with command";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // The same explicit prefix must be passed to get(request, prefix) to find this entry.
        m_attributeName = getEncodedAttributeName(request, prefix);
        m_command = command;

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    public ViewCommandsAttribute(PortletRequest request) {

        String methodName;
        methodName = "ViewCommandsAttribute";
        s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        m_attributeName = getEncodedAttributeName(request, WpsStrutsUtil
                .getCommandsPrefix(request));
        // No command yet; set one through setCommand before calling set or toString.
        m_command = null;

        s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
    }

    public static ViewCommandsAttribute get(PortletRequest request) {
        String name;

        name = getEncodedAttributeName(request, WpsStrutsUtil
                .getCommandsPrefix(request));

        ViewCommandsAttribute result;
        Object viewValue;
        result = null;
        // A missing entry and one of another type both yield null rather than an exception.
        viewValue = getAttribute(request, name);
        if (viewValue != null && viewValue instanceof ViewCommandsAttribute)
            result = (ViewCommandsAttribute) viewValue;
        return result;
    }

    public static ViewCommandsAttribute get(PortletRequest request, String prefix) {
        String name;

        name = getEncodedAttributeName(request, prefix);

        ViewCommandsAttribute result;
        Object viewValue;
        result = null;
        viewValue = getAttribute(request, name);
        if (viewValue != null && viewValue instanceof ViewCommandsAttribute)
            result = (ViewCommandsAttribute) viewValue;
        return result;

    }

    /**
     * Returns the prefixed per-instance name instead of a fixed constant, so set and remove act on
     * the prefixed entry.
     */
    protected String getAttributeName() {
        return m_attributeName;
    }

    public IViewCommand getCommand() {
        return m_command;
    }

    public void setCommand(IViewCommand command) {
        m_command = command;
    }

    /**
     * Delegates to the command, so a command must have been set.
     */
    public String toString() {
        return m_command.toString();
    }
    
    private static String getEncodedAttributeName(PortletRequest request,
            String prefix) {
        String name;
        name = ATTRIBUTE_NAME;
        // A null or empty prefix keeps the bare name: prefix "abc" gives spf_ViewCommands_abc,
        // while null or "" gives spf_ViewCommands. The request argument does not affect the
        // result.
        if ((prefix != null) && (prefix.length() > 0)) {
            name = name + "_" + prefix;
        }
        return name;
    }
    
    
    
    
    
    /**
     * The parent's logger is private, so this class keeps its own, tagged with this class.
     */
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(ViewCommandsAttribute.class);
}
