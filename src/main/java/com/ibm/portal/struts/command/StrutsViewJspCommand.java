/*
 * A command built with a path stores that path on the request under URI. The static block
 * registers the Struts message and error keys, URI, QUERY and the Struts form type in this class's
 * shared lists. saveAttributes saves the superclass's attributes first and then those listed here.
 * In the render phase, execute runs the superclass's execute and then includes the stored path,
 * after adding any stored query string to the request as parameters.
 */
package com.ibm.portal.struts.command;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import java.util.ArrayList;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.struts.action.DynaActionForm;

/**
 * Renders a JSP (or any dynamically included path) of a Struts portlet: the path and its query
 * string are kept as request attributes, saved with the Struts messages, errors and forms so a
 * later render shows the same page, and included into the render response.
 */
public class StrutsViewJspCommand extends StrutsViewCommand {

    protected static final String URI = "StrutsViewJspCommand.URI";
    protected static final String QUERY = "StrutsViewJspCommand.QUERY";

    private static ArrayList s_jspCommandAttributeNames = new ArrayList();
    private static ArrayList s_jspCommandAttributeTypes = new ArrayList();

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(StrutsViewJspCommand.class);

    static {
        // These registrations go through the same synchronized methods that other code can call
        // later, so both kinds of addition fill one shared list.
        addAttributeNameToSave("org.apache.struts.action.ACTION_MESSAGE");
        addAttributeNameToSave("org.apache.struts.action.ERROR");
        addAttributeNameToSave(URI);
        addAttributeNameToSave(QUERY);
        // the Struts forms (DynaActionForm's superclass is ActionForm)
        addAttributeTypeToSave(DynaActionForm.class.getSuperclass());
    }

    public StrutsViewJspCommand() {
        // Built without a request, this command sets no path, so execute includes whatever URI
        // attribute the render request already holds.
        super();
    }

    public StrutsViewJspCommand(String uri, PortletRequest request) {
        super(request);
        // Only the path is set here. The query string stays unset until setQueryString is called,
        // and until then addQueryParameters skips it.
        setUri(request, uri);
    }

    public void execute(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
            throws PortletException {
        super.execute(request, response, context);
        includeURL(getUri(request), request, response, context);
    }

    protected void includeURL(String uri, RenderRequest request, RenderResponse response,
            ViewCommandExecutionContext context) throws PortletException {
        try {
            // Query parameters are added before the include so the included page sees them. Any
            // exception from either step is traced with the path and rethrown wrapped in a
            // PortletException.
            addQueryParameters(getQueryString(request), request);
            WpsStrutsUtil.include(uri, request, response, context);
        } catch (Exception e) {
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, "includeURL", "could not include file " + uri);
            throw new PortletException(e);
        }
    }

    protected void addQueryParameters(String queryString, PortletRequest request) {
        // A null or empty query adds nothing. For example, "a=1" becomes "?a=1" before extraction,
        // while "?a=1" is used as it is, so both forms give the same parameters.
        if ((queryString != null) && (queryString.length() > 0)) {
            if (!queryString.startsWith("?"))
                queryString = "?" + queryString;
            BaseImplUtil.addParameters(request, WpsStrutsUtil.extractQueryParameters(queryString));
        }
    }

    public void saveAttributes(PortletRequest request, ViewCommandExecutionContext context) {
        super.saveAttributes(request, context);
        saveAttributes(request, context, s_jspCommandAttributeNames, s_jspCommandAttributeTypes);
    }

    public String getQueryString(PortletRequest request) {
        return (String) request.getAttribute(QUERY);
    }

    public void setQueryString(PortletRequest request, String queryString) {
        request.setAttribute(QUERY, queryString);
    }

    public String getUri(PortletRequest request) {
        return (String) request.getAttribute(URI);
    }

    public void setUri(PortletRequest request, String uri) {
        request.setAttribute(URI, uri);
    }

    /**
     * The lists are static and shared by all instances, so each addition locks on its list. A name
     * or type added here is saved by every later call to saveAttributes.
     */
    public static void addAttributeNameToSave(String name) {
        synchronized (s_jspCommandAttributeNames) {
            addAttribute(name, s_jspCommandAttributeNames);
        }
    }

    public static void addAttributeTypeToSave(Class attrClass) {
        synchronized (s_jspCommandAttributeTypes) {
            addAttribute(attrClass, s_jspCommandAttributeTypes);
        }
    }
}
