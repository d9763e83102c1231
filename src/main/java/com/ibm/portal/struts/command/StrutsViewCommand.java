package com.ibm.portal.struts.command;

import com.ibm.wps.struts.common.ModuleContext;
import com.ibm.portal.struts.plugins.ViewCommandFactory;
import com.ibm.portal.struts.portlet.ErrorResponseInfo;
import com.ibm.wps.portlets.struts.logging.WpsStrutsTraceLogger;
import com.ibm.wps.standard.struts.util.WpsStrutsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.portlet.ActionRequest;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.MessageResources;

/**
 * A view command that keeps selected request attributes in a per-instance map. It puts them back
 * into the render request before executing. The lists of what to save are static and shared by all
 * instances.
 */
public abstract class StrutsViewCommand implements IViewCommand, Serializable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, (C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
	 * Variable to keep track of attribute names that need to be saved.
    */
   private static List s_commandAttributeNames = new ArrayList();
   /**
    * Class entries. Every request attribute whose value is an instance of one of them is saved,
    * whatever its name.
    */
   private static List s_commandAttributeTypes = new ArrayList();

    /**
    * Map used to keep track of the saved state of the portal session.
	* 
    */
    private Map m_savedAttributes;

   	/**
   	 * Request attribute holding the content type to answer with. It is restored on render and used
   	 * only if supported.
   	 */
   	protected static final String CONTENT_TYPE = "StrutsViewCommand.ContentType";

       /**
    * Name of the request attribute holding the current module prefix.  The prefix is also kept in
    * m_savedAttributes so it survives cache operations.
    */
    protected static final String PREFIX = "StrutsViewCommand.Prefix";
        
        
    protected static MessageResources messages = WpsStrutsUtil.getSPFDefaultMessageResources();
        
    private static WpsStrutsTraceLogger s_traceLogger = new WpsStrutsTraceLogger(
            StrutsViewCommand.class);
    /**
     * Only stored and returned here.
     */
    private boolean m_removeOnModeChange = false;

   static {

      // Runs after both static lists above are created. Moving it earlier would hit null lists.
      addAttributeNameToSave(CONTENT_TYPE);
      addAttributeNameToSave (PREFIX);
   }

/**
 * Default constructor.
 */
public StrutsViewCommand() {
	super();
	
	// No request attributes are set here, unlike the request constructor. PREFIX and CONTENT_TYPE
	// come only from a later set call or restored saved attributes.
	m_savedAttributes = new HashMap();	
}

public StrutsViewCommand (PortletRequest request) {
	final String methodName = "Ctr";
	boolean tracing = false;

	if (s_traceLogger.isLogging( WpsStrutsTraceLogger.TRACE ))
	{
		tracing = true;
		s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);
	}
	m_savedAttributes = new HashMap();

	ModuleConfig moduleConfig = WpsStrutsUtil.getModuleConfig(request);
	// With no module config the prefix is "", which denotes the default module.
	if (moduleConfig != null) 
		request.setAttribute(PREFIX, moduleConfig.getPrefix());
	else 
	{
		if (tracing)
		    s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "we couldn't find the module config, use the default");
		request.setAttribute(PREFIX, "");
	}

	if (tracing)
		s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);

	// A default that saveCommand replaces with the action request's own content type.
	setContentType (request, "text/html");
}

    /**
    Add a attribute name to the list of attributes to save.
    @param attr The string name of the attribute
    */
   public static void addAttributeNameToSave(String attr) {
      synchronized(s_commandAttributeNames) {
         addAttribute(attr, s_commandAttributeNames);
      }
   }

   /**
   Removes the attribute name to the list of attributes to save.
   @param attr The string name of the attribute
   */
   public static void removeAttributeNameToSave(String attr) {
      synchronized(s_commandAttributeNames) {
         removeAttribute(attr, s_commandAttributeNames);
      }
   }

   /**
   Save a attribute object.
   @param attrClass The class type to save
   */
   public static void addAttributeTypeToSave(Class attrClass) {
      synchronized(s_commandAttributeTypes) {
          addAttribute(attrClass, s_commandAttributeTypes);
      }
   }
    
    /**
    Remove a attribute object class to save.
    @param attrClass The class type to save
    */
    synchronized public static void removeAttributeTypeToSave(Class attrClass) {
        synchronized(s_commandAttributeTypes){
            removeAttribute(attrClass, s_commandAttributeTypes);
        }
    }

    /**
    This static method gets the saved command from this session object.
         * Retrieve the command data from the request and create the matching Command.
     * @throws PortletException 
    */
	public static IViewCommand getSavedCommand (PortletRequest request, PortletResponse response,
            ViewCommandExecutionContext context) throws PortletException {
		
		final String methodName = "StrutsViewCommand.getSavedCommand";
		
		IViewCommand command = null;
		// An error response takes precedence over the saved command. It is cleared before anything
		// else, so a later call falls back to the saved command.
		ErrorResponseInfo info = ErrorResponseInfo.getErrorResponse(request);
		if (info != null) {
			if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE)) {
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getSavedCommand got errorCode " + info.getErrorCode ());
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "getSavedCommand got errorText " + info.getErrorText ());
			}

			// Remove the error response so it is handled only once.
			
			ErrorResponseInfo.clearErrorResponse (request);

			// Set the moduleconfig based on the error page command

			WpsStrutsUtil.selectModuleConfig(
				((StrutsViewCommand) WpsStrutsUtil.getCommand(request,response)).getPrefix(request),
				request );
			ModuleConfig mc = WpsStrutsUtil.getModuleConfig(request);

			// Set the prefix on the context

            ModuleContext moduleContext = context.getModuleContext();
			// Stays "" when no module config is found, and "" is then selected as the default
			// module.
			String prefix = "";
			if (mc != null)
            {
				prefix = mc.getPrefix();
				s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "prefix from moduleConfig is " + prefix);
            }
			else
    			WpsStrutsUtil.selectModuleConfig(prefix, request);
    		moduleContext.setPrefix(prefix);

            ViewCommandFactory factory = ViewCommandFactory.getFactory(moduleContext);
            // Before failing, every servlet context attribute name is traced, one per line, to
            // show what was registered.
            if (factory == null)
             // This should never really happen...
            {
                
                Enumeration enumeration = moduleContext.getServletContext().getAttributeNames();
                String names = "";
                while (enumeration.hasMoreElements())
                    names += (String) enumeration.nextElement() + "\n";
                s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, names);
                throw new PortletException(messages.getMessage("error.command.factory.not.found"));
            }
			// The error command replaces the saved one, so following renders show it until another
			// command is saved.
			command = factory.createCommand(info, request, context);

			// Save the command back to the session

			WpsStrutsUtil.setCommand(request,response,(StrutsViewCommand)command);

		} //End if do we have an ErrorResponseInfo?

    	// Without an error response, the command saved for this request is returned; it may be
    	// null.
    	if (command == null) {
    		// Retrieve the command data from the session.
    		command = WpsStrutsUtil.getCommand(request, response);
    	}
      	return command;
	}

    /**
     * Save a new view command.
     * @param request PortletRequest The current PortletRequest.
     * @param response PortletResponse The current PortletResponse.
     * @throws PortletException 
     */
	public void saveCommand(PortletRequest request, PortletResponse response) throws PortletException {
		// Captures the content type only for action requests. For any other request the
		// CONTENT_TYPE attribute is left as it is.
		setContentType(request);
		WpsStrutsUtil.setCommand(request, response, this);
	}

	/**
	 * Save a new StrutsCommand instance under a new name in the current State.
	 */
	public void saveCommand(PortletRequest request, PortletResponse response, String stateName) throws PortletException {
		setContentType(request);
		WpsStrutsUtil.setCommand(request, response, this, stateName);
	}
	
	public void setContentType(PortletRequest request) {
		// Only ActionRequest exposes the content type of the incoming request.
		if (request instanceof ActionRequest) {
			request.setAttribute(CONTENT_TYPE, ((ActionRequest) request).getContentType());
		}
	}
	
	/**
	 * Set up the request by reading all the saved attributes and putting them into the current
	 * request.  
	 * @param request The current request.
	 */
     protected void repopulateRequest(RenderRequest request) {
    
        final String methodName = "StrutsViewCommand.repopulateRequest";
        if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
            s_traceLogger.entry (WpsStrutsTraceLogger.TRACE, methodName);

	    // Every saved entry overwrites a request attribute of the same name.
	    Set keys = m_savedAttributes.keySet ();
	    Iterator iter = keys.iterator ();
	    String key;
	    
        while (iter.hasNext ())
	    {
		    key = (String) iter.next ();

	        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "set request attribute " + key );
		    request.setAttribute (key, m_savedAttributes.get (key));
	    }

		// Select the module for the restored prefix; "default" stands for the
		// default module.

	    String curPrefix = (String) request.getAttribute( PREFIX );
	    // A null prefix skips module selection and leaves the current module in place. The value
	    // "default" is mapped to "", the default module.
	    if (curPrefix != null)
        {
    	    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
    	        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "found prefix and the value is " + curPrefix );

			if( curPrefix.equals( "default" ) )
			{
				curPrefix = "";
			}
			WpsStrutsUtil.selectModuleConfig( curPrefix, request );
        }

	    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
	        s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "prefix is " + curPrefix);
    		            
	    if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
			s_traceLogger.exit (WpsStrutsTraceLogger.TRACE, methodName);
     }
	

    /**
     * Read in the attributes that should be saved during portlet
     * caching.
     */
    protected void saveAttributes(PortletRequest request, ViewCommandExecutionContext context, List attrNames, List attrTypes) {
        
        final String methodName = "saveAttributes";
    
        // Save the data that is specific to this class.
        for (Iterator i = attrNames.iterator(); i.hasNext(); ) {
            // If the attribute is in the request, read its values
            // and save in the instance hashtable.
            String attribute = (String) i.next();
            // saveAttribute ignores names absent from the request. The map is never cleared, so an
            // earlier saved value for such a name stays and is restored again.
            saveAttribute(request, attribute);
            s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "saving attribute with name " + attribute);
        }

        // Each type scans all request attributes. An attribute matching several types, or also
        // listed by name, is just put again under the same key.
        for (Iterator i = attrTypes.iterator(); i.hasNext(); ) {
            Object attrType = i.next();
            if (attrType instanceof Class) {
                Class attrTypeClass = (Class) attrType;
                for (Enumeration e = request.getAttributeNames(); e.hasMoreElements(); ) {
                    String name = (String) e.nextElement();
                    Object attribute = request.getAttribute(name);
                    if (attrTypeClass.isInstance(attribute)) {
                        // Attribute is an instance of the Class, so will be
                        // saved.
                        s_traceLogger.text(WpsStrutsTraceLogger.TRACE,  methodName, 
                            "saving attribute with type "
                        	+ attrTypeClass.getName());
                        saveAsAttribute(name, attribute);
                    }
                }
            }
            else {
                s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, 
                  "Object " + attrType.toString() + " is not a class");
            }
        }
    }

    protected void saveAttribute(PortletRequest request, String name) {
        Object attribute = request.getAttribute(name);
        if (attribute != null) {
            saveAsAttribute(name, attribute);
        }
    }

    protected void saveAsAttribute(String name, Object attribute) {
        m_savedAttributes.put(name, attribute);
    }

    /**
    Save the session state to support session persistence across a
    portal page cache operation.
    */
    public void saveAttributes(PortletRequest request, ViewCommandExecutionContext context) {
        // Saves only the base lists. Subclasses call this first and then save their own lists.
        saveAttributes(request, context, s_commandAttributeNames, s_commandAttributeTypes);
    }

    
   /**
	Return the saved attributes table of this instance.
	@return <VAR>m_savedAttributes</VAR> Map.
	*/
	public Map getSavedAttributes() {
		// Returns the live map, so changes made through it affect what repopulateRequest restores.
		return m_savedAttributes;
	}

	/**
	   Set the saved attributes table of this instance.
	   @param savedAttributes Map - containing the saved attribute values of the portlet instance.
	  */
	public void setSavedAttributes (Map savedAttributes) {
		// Must not be null: repopulateRequest and getPrefix dereference the map.
		m_savedAttributes = savedAttributes;
	}

	public void setRemoveOnModeChange (boolean b) {
		m_removeOnModeChange = b;
	}

	public boolean getRemoveOnModeChange () {
		return m_removeOnModeChange;
	}
	
	/**
	   Get the prefix attribute value from the current Portlet request, or from the saved attributes.
	   */
	public String getPrefix (PortletRequest request) {
		
		// A PREFIX set in the current request wins. The saved map is consulted only when the
		// request has none.
		String ses = (String) request.getAttribute (PREFIX);
		if (ses == null) {
			// It could have been in our saved attributes map!
			Object attr = m_savedAttributes.get (PREFIX);
			if (attr != null)
				ses = (String) attr;
		}
		return ses;
	}

	public void setPrefix (PortletRequest request, String prefix) {
		final String methodName = "setPrefix";
		if (s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE))
		 s_traceLogger.text( WpsStrutsTraceLogger.TRACE, methodName, "Prefix set to " + prefix);
		request.setAttribute (PREFIX, prefix);
	}

	public String getContentType (PortletRequest request) {
		return (String)request.getAttribute (CONTENT_TYPE);
	}

	public void setContentType (PortletRequest request, String contentType) {
        request.setAttribute(CONTENT_TYPE, contentType);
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
	public void execute (RenderRequest request, RenderResponse response, ViewCommandExecutionContext context) throws PortletException {

		final String methodName = "execute";
		boolean tracing = s_traceLogger.isLogging(WpsStrutsTraceLogger.TRACE);

		if (tracing)
			s_traceLogger.entry(WpsStrutsTraceLogger.TRACE, methodName);

    	// Must precede the reads below, which depend on the PREFIX and CONTENT_TYPE attributes it
    	// restores.
    	this.repopulateRequest( request );

		// Use the prefix from the request or the saved attributes.

		String prefix = getPrefix (request);
		s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Prefix is " + prefix);

		// Select the module config.
        WpsStrutsUtil.selectModuleConfig(prefix, request);
        // Set the prefix on the action context
        ModuleContext moduleContext = context.getModuleContext();
        moduleContext.setPrefix(prefix);
        // Stored back explicitly after the prefix change.
        context.setModuleContext(moduleContext);

		String contentType = getContentType (request);
		// The portal's preferred type is the fallback when no saved type exists or it is
		// unsupported.
		String defaultContentType = request.getResponseContentType ();

		// Use the saved content type if it is supported.
		if (contentType != null)
		{
		if (tracing)
				s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "See if content type " + contentType + " is supported");
			if (WpsStrutsUtil.isContentTypeSupported (request, contentType))
				defaultContentType = contentType;
			else if (tracing)
				 s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "content type is not supported, use default ");
		}
	    if (tracing)
			s_traceLogger.text(WpsStrutsTraceLogger.TRACE, methodName, "Set content type to " + defaultContentType);
		response.setContentType(defaultContentType);
		if (tracing) {
			s_traceLogger.exit(WpsStrutsTraceLogger.TRACE, methodName);
		}
	}

    /**
    Add the specified object to the list.
    @param obj The object to be added.
    @param list The List the object will be added to
    */
    protected static void addAttribute(Object obj, List list) {
        // Membership uses equals, so each list holds each entry at most once.
        if (!list.contains(obj)) {
            list.add(obj);
        }
    }

    /**
    Remove the specified object from the list.
    @param obj The object to be removed.
    @param list The List the object will be removed from
    */
    protected static void removeAttribute(Object obj, List list) {
        // Because addAttribute prevents duplicates, at most one entry matches and it is removed.
        if (list.contains(obj)) {
            list.remove(obj);
        }
    }

}
