package com.ibm.portal.struts.command;

import com.ibm.portal.struts.portlet.WpActionServlet;
import com.ibm.portal.struts.portlet.WpRequestProcessor;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;
import com.ibm.wps.struts.pluto.base.BaseImplUtil;

import java.util.ArrayList;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;

/**
 * The view portion of Action is special.  It knows what the prefix is, since the uri includes that.  It creates the url
 * of the next action which we want to execute.  It sets its prefix according to the uri, so it needs a request in the
 * constructor.
 * 
 */
public class StrutsViewActionCommand extends StrutsViewCommand {

    /**
     * None of the trace output or command handling reads this string; it only sits in the class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
    Variable to keep track of attribute names that need to be saved.
    */
    private static ArrayList s_actionCommandAttributeNames = new ArrayList();
    /**
     * Classes whose instances are saved for this command. Any request attribute whose value is an
     * instance of a listed class is copied into the saved map, together with the base class's
     * types.
     */
    private static ArrayList s_actionCommandAttributeTypes = new ArrayList();

    protected static final String URI = "StrutsViewActionCommand.URI";
    protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();

    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(
            StrutsViewActionCommand.class);

    static {
        // Static initializers run in textual order, so the list above already exists here.
        // Registering URI makes the action uri survive a cache operation and come back through
        // repopulateRequest.
        addAttributeNameToSave(URI);
    }

    /**
     * Sets neither URI nor PREFIX in any request. The command gets its uri only through setUri or
     * restored saved attributes.
     */
    public StrutsViewActionCommand() {
        super();
    }

	/**
	 * Constructor for StrutsViewActionCommand.
	 */
	public StrutsViewActionCommand(String uri, PortletRequest request) {
		// The base constructor sets PREFIX from the current module config (or "") and the content
		// type to text/html. The code below may override that prefix.
		super (request);
		final String methodName = "StrutsViewActionCommand.ctr";
		boolean trace = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
		if (trace) {
			s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "uri is " + uri);
		}
		
		// A uri should not have the prefix on it, but we're going to make sure if it does that we
		// take care of it....
		
		String prefix = WpsStrutsUtil.getPrefixFromPath(uri, request);
		// Only a non-empty prefix found in the uri replaces the one the base constructor chose.
		// Otherwise the uri is stored unchanged.
		if (prefix != null && prefix.length() > 0) {
			
	        if (trace)
	        	s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "uri has a prefix, " + prefix );
			
	        setPrefix(request, prefix);
	        uri = WpsStrutsUtil.removePrefix(request, uri);
	        
       		if (trace)
				s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "new uri is " + uri);            
		}
		
		// The uri is kept as a request attribute, not a field. saveAttributes copies it into the
		// saved map because URI is registered above.
		request.setAttribute(URI, uri);
			
		if (trace)
				s_traceLogger.exit( WpsStrutsTraceLogger.TRACE, methodName);
	}

	
	/**
	 * Get the URI attribute value from the Portlet request
	 *
	 * @return uri
	 */
	public String getUri(PortletRequest request) {

		// Null when no uri was set or restored for this request.
		return (String)request.getAttribute (URI);
	}
	
	/**
	 * Set the URI attribute value into the Portlet request.
	 * 
	 * @param request
	 */
	public void setUri(PortletRequest request, String uri) {

		request.setAttribute (URI, uri);
	}
	
	/**
	 * Execute the command stored in this instance for RenderRequests.  Common operations 
	 * that this class performs in addition to simply executing the action are: 
	 *		Making sure that the spf_ attributes are set.
	 * 		Repopulating the current request with the values from its previous request
	 * 		Continuing processing against the struts instance from the current portlet
	 * 				
	 * @param request The current RenderRequest
	 * @param response The current RenderResponse
	 */
     public void execute(RenderRequest request, RenderResponse response, ViewCommandExecutionContext context)
     		throws PortletException {

        final String methodName = "StrutsViewActionCommand.execute";
        boolean trace = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
        if (trace)
            s_traceLogger.entry (WpsStrutsTraceLogger.TRACE, methodName);

        // Must run first: it restores the saved attributes, including URI, into the request and
        // selects the module that is read below.
        super.execute(request, response, context);
            
        String uri = (String) request.getAttribute(URI);
        if (trace)
            s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "uri is " + uri);            

		request.setAttribute("spf_StrutsViewAction", "true");
	
		// The action servlet stored under the Struts key is expected to be a WpActionServlet.
		WpActionServlet as = (WpActionServlet) request.getAttribute ("org.apache.struts.action.ACTION_SERVLET");
		ServletContext sc = as.getServletContext();

		as.getStrutsInfo();

		String newActionUri = uri;
		ModuleConfig mc = WpsStrutsUtil.getModuleConfig(request);
		if( mc != null )
		{
			// The module prefix is prepended to the module-relative uri. For example, "/mod" +
			// "/doThing" gives "/mod/doThing". The default module's "" leaves the uri as is.
			newActionUri = mc.getPrefix() + newActionUri;
		}
		
        // Call Struts using the current portlet request and response and
		// the current Struts Action URI.

		// Wrap the portlet response before handing it to Struts.
		
		BaseImplUtil.wrapPortletResponse( response,  request );

        // Every failure, including runtime exceptions, is logged at ERROR regardless of trace
        // level and rethrown wrapped in a PortletException.
        try
        {
			WpRequestProcessor.processNewActionUri (newActionUri, request, response, sc);
		} catch (ServletException se) {
    		s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage( "error.executing.command"), se);
    		throw new PortletException(se);
        } catch (Exception e) {
    		s_traceLogger.text(WpsStrutsTraceLogger.ERROR, methodName, messages.getMessage( "error.executing.command"), e);
    		throw new PortletException(e);    	
        }
	}

	    
    /**
    Save the session state to support session persistence across a
    portal page cache operation. 
    */
    public void saveAttributes(PortletRequest request, ViewCommandExecutionContext context) {
        
        final String methodName = "StrutsViewJspCommand.saveAttributes";
        boolean trace = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);
        if (trace)
            s_traceLogger.entry (WpsStrutsTraceLogger.TRACE, methodName);

        // The base lists are saved first, then this class's lists. Both write into the same map,
        // so a name listed twice is stored once.
        super.saveAttributes(request, context);
        // Save the Command Attributes according to Command.
        saveAttributes(request, context, s_actionCommandAttributeNames, s_actionCommandAttributeTypes);

        if (trace)
            s_traceLogger.exit (WpsStrutsTraceLogger.TRACE, methodName);
    }

    /**
    Add a attribute name to the list of attributes to save.
    @param <VAR>attr</VAR> The string name of the attribute
    */
   public static void addAttributeNameToSave(String attr) {
      // addAttribute skips names already present, so registering twice has no effect.
      synchronized(s_actionCommandAttributeNames) {
          addAttribute(attr, s_actionCommandAttributeNames);
      }
   }
   /**
   Removes the attribute name to the list of attributes to save.
   @param <VAR>attr</VAR> The string name of the attribute
   */
   public static void removeAttributeNameToSave(String attr) {
      synchronized(s_actionCommandAttributeNames) {
          removeAttribute(attr, s_actionCommandAttributeNames);
      }
   }
   /**
   Save a attribute object.
   @param <VAR>attrClass</VAR> The class type to save
   */
   public static void addAttributeTypeToSave(Class attrClass) {
      synchronized(s_actionCommandAttributeTypes) {
          addAttribute(attrClass, s_actionCommandAttributeTypes);
      }
   }
    
   /**
   Remove a attribute object class to save.
   @param <VAR>attrClass</VAR> The class type to save
   */
   public static void removeAttributeTypeToSave(Class attrClass) {
      synchronized(s_actionCommandAttributeTypes) {
          removeAttribute(attrClass, s_actionCommandAttributeTypes);
      }
   }

}
