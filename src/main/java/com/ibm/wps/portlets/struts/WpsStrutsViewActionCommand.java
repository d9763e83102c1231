/*
 * Runs a Struts action as the view content of a portlet. The constructor removes any module prefix
 * from the given URI, stores that prefix through setPrefix and stores the bare URI under the URI
 * request attribute. Later, execute lets the superclass restore the saved attributes and select
 * the module config, reads the URI back, puts the selected module's prefix in front of it and
 * hands it to WpsRequestProcessor.processNewActionUri. The static block adds URI to this class's
 * own name list, so saveAttributes keeps it alongside the superclass lists.
 */
package com.ibm.wps.portlets.struts;

import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.struts.base.BaseImplUtil;

import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;

/**
 * <code>WpsStrutsViewActionCommand</code>
 * 
 * Implements the WpsStrutsViewCommand 
 * using Struts actions as the View Content.
 *
 */
public class WpsStrutsViewActionCommand extends WpsStrutsViewCommand
{

    protected static Log log = LogFactory.getLog(WpsStrutsViewActionCommand.class);

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-B88, "
            + "(C) Copyright IBM Corp. 2002 - All Rights reserved.";

    /**
     * Names and types saved in addition to those kept by WpsStrutsViewCommand; each add or remove
     * below locks the list it changes.
     */
    private static ArrayList s_actionCommandAttributeNames = new ArrayList();
    private static ArrayList s_actionCommandAttributeTypes = new ArrayList();

    protected static final String URI =
        "WpsStrutsViewActionCommand.URI";
    
	protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();

    private static WpsStrutsTraceLogger s_traceLogger =
        new WpsStrutsTraceLogger(WpsStrutsViewActionCommand.class);

    // Add in URI to save list.
    static
    {
        // Registering at class load means every instance saves the URI without any caller having
        // to ask for it.
        addAttributeNameToSave(URI);
    }


    /**
     * Default Constructor.
     */
    public WpsStrutsViewActionCommand()
    {
        super();
    }

    public WpsStrutsViewActionCommand(String uri, PortletRequest request)
    {
        super(request);

        log.debug("-->WpsStrutsViewActionCommand");

        log.debug("uri is " + uri);

        // Overwrite the prefix determined in WpsStrutsViewCommand.
        String prefix = WpsStrutsUtil.getPrefixFromPath(uri, request);
        // A null or empty prefix leaves the prefix set by the superclass constructor, taken from
        // the current module config, in place and the URI unchanged.
        if (prefix != null && prefix.length() > 0)
        {
            log.debug("uri has a prefix, " + prefix);
            setPrefix(request, prefix);

            // Remove the prefix from the URI.
            uri = WpsStrutsUtil.removePrefix(request, uri);
            log.debug("new uri is " + uri);
        }

        // Kept as a request attribute rather than a field, so saveAttributes copies it into the
        // saved map and repopulateRequest puts it back before execute reads it.
        request.setAttribute(URI, uri);

        log.debug("<--WpsStrutsViewActionCommand");
    }

    public String getUri(PortletRequest request)
    {
        return (String) request.getAttribute(URI);
    }

    public void setUri(PortletRequest request, String uri)
    {
        request.setAttribute(URI, uri);
    }

    public void execute(
        PortletRequest request,
        PortletResponse response,
        ViewCommandExecutionContext context)
        throws PortletException
    {
        String methodName =
            "WpsStrutsViewActionCommand.execute";
        boolean isTraceEnabled =
            s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
            
            if (isTraceEnabled)
            {
            	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
            }                   

            // Set the prefix and set up the struts module config stuff current
            // in the super class.
            super.execute(request, response, context);

            // Get the URI that the Action will be invoked for.       
            String uri = (String) request.getAttribute(URI);
            
            if (isTraceEnabled)
            {
            	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "uri is " + uri);
            }                   

            request.setAttribute("spf_StrutsViewAction", "true");
            
            // Start the new struts request cycle for the Action.
            WpsActionServlet actionServlet =
                (WpsActionServlet) request.getAttribute("org.apache.struts.action.ACTION_SERVLET");
            // If the request holds no servlet under that attribute, this line throws
            // NullPointerException, which is not turned into PortletException because it sits
            // outside the try block.
            ServletContext servletContext = actionServlet.getServletContext();
            actionServlet.getStrutsInfo();

        String newUri = uri;
            
            ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(request);
            if (moduleConfig != null)
            {  
            	// The stored URI has no prefix, so the module config chosen by super.execute
            	// supplies it: prefix "/admin" and URI "/edit.do" give "/admin/edit.do". With no
            	// config selected, the bare URI is passed on.
            	newUri = moduleConfig.getPrefix() + newUri;
            	
            }

        BaseImplUtil.wrapPortletResponse(response, request);

            // Both catch blocks log the same message and rethrow as PortletException with the
            // cause attached, so ServletException and any other Exception reach the caller alike,
            // while Errors pass through unwrapped.
            try
            {
                // processNewActionUri expects the Uri to have the prefix already attached.
                WpsRequestProcessor.processNewActionUri(
                    newUri,
                    request,
                    response,
                    servletContext);
            }
            catch (ServletException e)
            {
                s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.executing.command"), e);
                throw new PortletException(e);
            }
            catch (Exception e)
            {
                s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage("error.executing.command"), e);
                throw new PortletException(e);
            }
    }

    public void saveAttributes(
        HttpServletRequest httpRequest,
        ViewCommandExecutionContext context)
    {
        String methodName =


            "WpsStrutsViewJspCommand.saveAttributes";
        boolean isTraceEnabled =
            s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
        
        if (isTraceEnabled)
        {
        	s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
        }
        
        super.saveAttributes(httpRequest, context);

        // The superclass pass and this pass write into the same HashMap through saveAsAttribute,
        // so a value captured by both is stored once under its name and the later write wins.
        saveAttributes(
            httpRequest,
            context,
            s_actionCommandAttributeNames,
            s_actionCommandAttributeTypes);
            
            if (isTraceEnabled)
            {
            	s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
            }
    }

	/**
	 * Duplicates are ignored by addAttribute and removing an absent name does nothing; these
	 * static methods hide the superclass ones, so calls through this class change only this
	 * class's lists.
	 */
	public static void addAttributeNameToSave(String name)
	{
		synchronized (s_actionCommandAttributeNames)
		{
			addAttribute(name, s_actionCommandAttributeNames);
		}
	}

	public static void removeAttributeNameToSave(String name)
	{
		synchronized (s_actionCommandAttributeNames)
		{
			removeAttribute(name, s_actionCommandAttributeNames);
		}
	}

    /**
     * At save time a type is matched with Class.isInstance against every request attribute value,
     * so adding a type saves all attributes of that type or its subtypes.
     */
    public static void addAttributeTypeToSave(Class classType)
    {
         synchronized (s_actionCommandAttributeTypes)
         {
         	addAttribute(classType, s_actionCommandAttributeTypes);
        }
    }

    public static void removeAttributeTypeToSave(Class classType)
    {
         synchronized (s_actionCommandAttributeTypes)
         {
         	removeAttribute(classType, s_actionCommandAttributeTypes);
        }
    }
    
    /**
     * Wrapper for {@link java.lang.Class#forName(String)} that
     * converts a {@link java.lang.ClassNotFoundException} into a
     * {@link java.lang.NoClassDefFoundError}.
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is carried over; the exception itself
            // is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
