package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.Controller;
import org.apache.struts.util.MessageResources;

/**
 * WpsStrutsViewTilesCommand is a view JSP command that processes a
 * Struts-Tiles definition before including the view page.
 */
public class WpsStrutsViewTilesCommand extends WpsStrutsViewJspCommand {

    /**
     * List of named attributes in the action request that should also
     * be saved in the view request for passing to the tiles evaluation
     * phase of the subsequent JSP rendering.
     */
    private static ArrayList s_tilesCommandAttributeNames = new ArrayList();

    /**
     * List of attribute types to look-up in the action request that 
     * should also be saved in the view request for passing to the 
     * tiles evaluation phase of the subsequent JSP rendering.
     */
    private static ArrayList s_tilesCommandAttributeTypes = new ArrayList();

    /**
     * Attribute to indicate that a jsp page should be included.  This is
     * necessary because the reference to the jsp page in the super class
     * will cause a recursive include:  Once to process the tiles definition
     * and again in the super class execute method.
     */
    protected static final String IncludeURL = 
            "WpsStrutsViewTilesCommand.IncludeURL";

    /**
     * Messages object for translating keys against the PortletResources 
     * MessageResources; this being the default, Struts-PortletFramework
     * MessageResources
     */
    protected static MessageResources messages =  
           WpsStrutsUtil.getSPFDefaultMessageResources();
    
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(
       WpsStrutsViewTilesCommand.class);
    
    static {
        // save the tiles context
        WpsStrutsViewTilesCommand.addAttributeNameToSave("org.apache.struts.taglib.tiles.CompContext");
     // save the tiles definition name
        WpsStrutsViewTilesCommand.addAttributeNameToSave("spf_TilesDefinition");    
    }

    /**
     * Constructs a view tiles command for the given URI based on
     * the given portlet request context.
     */
    public WpsStrutsViewTilesCommand(String uri, PortletRequest request) 
    {
        super(uri, request);
    }

    
    /**
     * Executes the command.
     *
     * @param request The portlet request used to create the command.
     *
     * @param response The view response stream where the command
     * will be rendered.
     *
     * @param context The context in which the command will be executed.
     *
     * @exception PortletException
     */
    public void execute
        (PortletRequest request,
         PortletResponse response,
         ViewCommandExecutionContext context)
          throws PortletException
    {
        final String methodName = "WpsStrutsViewTilesCommand.execute";

        // Order matters: the flag is set to "false" before super.execute, so that the superclass's
        // call to includeURL reaches the override below and includes nothing. The page is included
        // once, at the end, after the tiles context exists.
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

        // disable the includeURL() method
        request.setAttribute(IncludeURL, "false");

        super.execute(request, response, context);


        // process tiles definition
        String tilesDefinitionName = 
                (String)request.getAttribute("spf_TilesDefinition");

        // The cast requires the configured request processor to be a
        // WpsStrutsTilesRequestProcessor. This lookup sits outside the try below, so a failure
        // here propagates to the caller.
        WpsStrutsTilesRequestProcessor requestProcessor = 
            (WpsStrutsTilesRequestProcessor)WpsStrutsUtil.getRequestProcessor
                                                    (request, 
                                                    context.getServletContext());

        Controller controller = null;
        ComponentContext compContext = null;
        try
        {
            // With no definition name or no definitions factory, tiles processing is skipped but
            // the view page is still included afterwards.
            if (tilesDefinitionName != null && 
                requestProcessor.getDefinitionsFactory() != null)
            {
                // Retrieve definition
                ComponentDefinition definition =  
                    requestProcessor.getDefinitionsFactory()
                                 .getDefinition(tilesDefinitionName, 
                                                request, 
                                                context.getServletContext());
                // If it exists, process request
                if(definition != null)
                {
                    definition.getPath();
                    controller = definition.getOrCreateController();

                    // A context already present in the request keeps its own values; addMissing
                    // only adds definition attributes it does not yet hold.
                    compContext = ComponentContext.getContext(request);
                    if (compContext == null) 
                    {
                        // A fresh context is stored in the request so the tiles tags in the
                        // included page can find it.
                        compContext = 
                          new ComponentContext(definition.getAttributes());
                        ComponentContext.setContext(compContext,request);
                    } 
                    else 
                    {
                        compContext.addMissing(definition.getAttributes());
                    }
                }
            
                // Perform any defined controller
                if(controller != null)
                    controller.perform(compContext, 
                                       request, 
                                       response, 
                                       context.getServletContext());
            }
        }
        catch (Exception e)
        {
            // Failures in lookup or in the controller are only logged. Execution continues:
            // includes are re-enabled, spf_TilesDefinition is removed and the page is still
            // included.
            s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.executing.command"), e);
        }
        
        // allow includeURL to function now
        request.setAttribute(IncludeURL, "true");
        
        // clean up
        request.removeAttribute("spf_TilesDefinition");
        
        // now include the view page
        includeURL(this.getUri(request), request, response, context);
    }
    
    /**
     * Processes a URI to include
     *
     * @param request The portlet request used to create the command.
     *
     * @param response The view response stream where the command
     * will be rendered.
     *
     * @param context The context in which the command will be executed.
     *
     * @exception PortletException 
     */
    protected void includeURL
        (String uri,
        PortletRequest request, 
        PortletResponse response, 
        ViewCommandExecutionContext context) throws PortletException
    {
        // An absent attribute counts as enabled, so includes work when execute has not set the
        // flag. Any value other than "true" suppresses the include.
        String includeURL = (String)request.getAttribute(IncludeURL);
        if (includeURL == null || includeURL.equals("true"))
        {
            // call normal url processing routine
            super.includeURL(uri, request, response, context);
        }
    }
    
    /**
     * Saves any attributes in the specified request that is set on the 
     * specified context that should be saved in the view phase 
     * JSP request for use by Struts-Tiles tag processing.
     *
     * @see com.ibm.wps.struts.plugins.ViewCommand#saveAttributes
     */
    public void saveAttributes(HttpServletRequest request, 
                                  ViewCommandExecutionContext context)
    {
        final String methodName = "WpsStrutsViewJspCommand.saveAttributes";

        // Attributes from the superclass are saved first, then those named in the tiles-specific
        // name and type lists.
        super.saveAttributes(request, context);

        saveAttributes(request, context, s_tilesCommandAttributeNames,
                           s_tilesCommandAttributeTypes);

    }


    /**
     * Adds the specified attribute name to the list attribute names that
     * should always be included in the blob in the view request.
     *
     * @param name The attribute name to be added to the blob.
     */
    public static void addAttributeNameToSave(String name)
    {
        // The name and type lists are static and shared by all instances. Each list is guarded by
        // its own monitor, and the two lists are locked independently.
        synchronized (s_tilesCommandAttributeNames)
        {
            addAttribute(name, s_tilesCommandAttributeNames);
        }
    }

    /**
     * Removes the specified attribute name from the list attribute names that
     * should always be included in the blob in the view request.
     *
     * @param name The attribute name to be removed from the blob.
     */
    public static void removeAttributeNameToSave(String name)
    {
        synchronized (s_tilesCommandAttributeNames)
        {
           removeAttribute(name, s_tilesCommandAttributeNames);
        }
    }

    /**
     * Adds the specified attribute type to the list attribute types that
     * should always be included in the blob in the view request.
     *
     * @param aType The attribute type to be added to the blob.
     */
    public static void addAttributeTypeToSave(Class aType)
    {
        synchronized (s_tilesCommandAttributeTypes)
        {
            addAttribute(aType, s_tilesCommandAttributeTypes);
        }
    }

    /**
     * Removes the specified attribute type from the list attribute types that
     * should always be included in the blob in the view request.
     *
     * @param aType The attribute type to be removed from the blob.
     */
    public static void removeAttributeTypeToSave(Class aType)
    {
        synchronized (s_tilesCommandAttributeTypes)
        {
           removeAttribute(aType, s_tilesCommandAttributeTypes);
        }
    }

}
