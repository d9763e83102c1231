package com.ibm.portal.struts.command;

import com.ibm.portal.struts.portlet.WpTilesRequestProcessor;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.util.ArrayList;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.Controller;
import org.apache.struts.util.MessageResources;

/**
 * Runs the Tiles controller of the requested definition first, then includes the JSP. Inclusion is
 * held back until the controller has finished.
 */
public class StrutsViewTilesCommand extends StrutsViewJspCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
     * The names and types lists are each guarded by synchronizing on the list itself.
     */
    private static ArrayList s_tilesCommandAttributeNames = new ArrayList();

    private static ArrayList s_tilesCommandAttributeTypes = new ArrayList();

    // This is an attribute in the request which, if set to "false", will prevent the
    // include of the URL.
    protected static final String IncludeURL = "StrutsViewTilesCommand.IncludeURL";

    protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();

    static private WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(StrutsViewTilesCommand.class);

    static {
        // The Tiles component context and definition name must survive to the render that runs the
        // controller.
        addAttributeNameToSave("org.apache.struts.taglib.tiles.CompContext");
        addAttributeNameToSave("spf_TilesDefinition");
    }

    public StrutsViewTilesCommand(String uri, PortletRequest request) {
        super(uri, request);
    }

    /**
     * Make sure we have the necessary attributes and path setup to render the results of the Tiles-controller.
     * 
     */

    public void execute(RenderRequest aRequest, RenderResponse aResponse, ViewCommandExecutionContext cmdContext)
            throws PortletException {

        final String methodName = "StrutsViewTilesCommand.execute";
        final boolean trace = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
        if (trace) {
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }

        // Keep the superclass from including the URL before the controller has run.
        aRequest.setAttribute(StrutsViewTilesCommand.IncludeURL, "false");
        // While the flag is "false", any includeURL call is skipped by the override below.
        super.execute(aRequest, aResponse, cmdContext);

        String definitionName = (String) aRequest.getAttribute("spf_TilesDefinition");
        WpTilesRequestProcessor wr = (WpTilesRequestProcessor) WpsStrutsUtil.getRequestProcessor(aRequest,
                cmdContext.getServletContext());
        Controller controller = null;
        ComponentDefinition d = null;

        ComponentContext componentContext = null;

        try {
            // With no definition name or no definitions factory, no controller runs, but the URL
            // is still included.
            if ((definitionName != null) && (wr.getDefinitionsFactory() != null)) {
                HttpServletRequest request = WpsStrutsUtil.getHttpServletRequest(aRequest);

                d = wr.getDefinitionsFactory().getDefinition(definitionName, request, cmdContext.getServletContext());

                if (d != null) {
                    d.getPath();
                    controller = d.getOrCreateController();
                    // An existing context means an outer tile is rendering. addMissing adds only
                    // attributes not already set, so the outer tile's values win.
                    componentContext = ComponentContext.getContext(request);
                    if (componentContext == null) {
                        componentContext = new ComponentContext(d.getAttributes());
                        ComponentContext.setContext(componentContext, request);
                    } else {
                        componentContext.addMissing(d.getAttributes());
                    }
                }

                if (controller != null) {
                    Controller c = controller;
                    c.perform(componentContext, request, WpsStrutsUtil
                            .getHttpServletResponse(aResponse), cmdContext.getServletContext());
                }
            }
            // The spf_TilesDefinition variable needs to be removed
            // in case there is a tile as a child of another Tile.
            // The second layer is generated inline by Tiles.
            // It must not try to rerun the controller.
            aRequest.removeAttribute("spf_TilesDefinition");

            // Now it is safe to flag that the URL should be included.
            aRequest.setAttribute(StrutsViewTilesCommand.IncludeURL, "true");
            // Tiles definition can be null if a/the Tile was
            // created using the StrutsViewJspCommand constructor.
            includeURL(getUri(aRequest), aRequest, aResponse, cmdContext);
        } catch (Exception e) {
            // Failures are logged and rethrown to the caller.
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.executing.command"),
                    e);
            throw new PortletException(e);
        }

        if (trace) {
            s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
        }

    }

    protected void includeURL(String uri, RenderRequest request, RenderResponse response,
            ViewCommandExecutionContext cmdContext) throws PortletException {
        // The IncludeURL flag will indicate whether the URL should be included.

        String includeUrlFlag = (String) request.getAttribute(StrutsViewTilesCommand.IncludeURL);
        // A missing flag counts as "true", so calls made outside execute always include.
        if ((includeUrlFlag == null) || includeUrlFlag.equals("true")) {
            super.includeURL(uri, request, response, cmdContext);
        }
    }

    public void saveAttributes(PortletRequest aRequest, ViewCommandExecutionContext context) {

        final String methodName = "StrutsViewJspCommand.saveAttributes";

        // Superclass attributes are saved first, then the Tiles names and types.
        super.saveAttributes(aRequest, context);

        saveAttributes(aRequest, context, s_tilesCommandAttributeNames, s_tilesCommandAttributeTypes);

    }

    public static void addAttributeNameToSave(String name) {

        synchronized (s_tilesCommandAttributeNames) {
            StrutsViewCommand.addAttribute(name, s_tilesCommandAttributeNames);

        }

    }

    public static void removeAttributeNameToSave(String name) {

        synchronized (s_tilesCommandAttributeNames) {
            StrutsViewCommand.removeAttribute(name, s_tilesCommandAttributeNames);

        }

    }

    /**
     * Set a Class specifying the Type that should be saved.<br>
     * All values of the given Type will saved for the Portlet independent of its name.
     * 
     * @param attr
     *            the Class that represents the list of Attributes that should be saved.
     * 
     */
    public static void addAttributeTypeToSave(Class attr) {
        synchronized (s_tilesCommandAttributeTypes) {
            StrutsViewCommand.addAttribute(attr, s_tilesCommandAttributeTypes);
        }
    }

    /**
     * Remove a Class specifying the Type that should be saved.<br>
     * All values of the given Type will saved for the Portlet independent of its name.
     * 
     * @param attr
     *            the Class that represents the list of Attributes that should be saved.
     * 
     */
    public static void removeAttributeTypeToSave(Class attr) {

        synchronized (s_tilesCommandAttributeTypes) {
            StrutsViewCommand.removeAttribute(attr, s_tilesCommandAttributeTypes);
        }

    }

}
