package com.ibm.wcp.analysis.beans;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.event.ActionEvent;
import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.LogRequestObjectInterface;
import com.ibm.wcp.analysis.event.LogRequestObjectWrapper;
import com.ibm.wcp.analysis.event.ResourceInfo;
import com.ibm.wcp.analysis.event.SessionInfo;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.HttpServletRequestObjectWrapper;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.service.feedback.beans.IAction;

import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This class declares all the operations required
 * for performing services related to  the Action Bean
 * data. 
 */
public class Action implements Serializable, IAction{
	/**
	 * Set once by the first constructed instance and reused for all trace output, including by
	 * later instances.
	 */
	private static String CLASSNAME = null;
	
	private static final String METHOD_CTOR = "Action";
	private static final String METHOD_LOG = "log";
	private static final String METHOD_UPDATESESSION = "updateSession";
	private static final String METHOD_GETNAMES = "getActionNames";
	private static final String METHOD_GETCOUNT = "getActionCount";
	private static final String METHOD_WASLOGGED = "wasLogged";
	
	private static final String EXCEPT_NULL_ACTION = "Action name cannot be null.";
	private static final String EXCEPT_NULL_REQUEST = "Request object must not be null.";
	private static final String EXCEPT_INVALID_RESOURCE = "Both collection name and resource id must be non-null.";
	private static final String EXCEPT_INVALID_DATA = "Invalid action data.";
	    
    /**
    * This is the Copyright information string
    */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n"+
                                            "5724-B88\n\n"+
                                            "\u00a9 Copyright IBM Corp.  2001, 2002";

    /**
    * Default constructor for the Action Bean.
    */

	public Action()
	{
		// If a subclass instance is created first, its class name is used in traces for every
		// later instance.
		if(CLASSNAME == null)
        {
            CLASSNAME = this.getClass().getName();
        }
        
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
	    	Logger.traceEntry(CLASSNAME, METHOD_CTOR);
    		Logger.traceExit(CLASSNAME, METHOD_CTOR);
		}
			
	}

 /**
    * This method logs this action without resource information.
    *
    * @param request Servlet request
    * @param actionName Name of this action
    */   
	public void log(HttpServletRequest request, String actionName) throws IllegalArgumentException
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object [] { request, actionName });
		}

        // The cast selects the String resourceId overload. Without it, a null argument would be
        // ambiguous between the Resource and String five-argument versions.
        log(request, (String)null, null, actionName, null);
        
   		if (Logger.isTraceEnabled(Logger.EXIT))
        {
          	Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}

 /**
    * This method logs this action. The resource information is also passed in.
    *
    * @param request Servlet request
    * @param resource Resource interface associated with the resource to log
    * @param collectionName
    * @param actionName Name of this action
    */
	public void log(HttpServletRequest request, Resource resource, String collectionName, String actionName) throws IllegalArgumentException
	{
		// ResourceInfo derives the id from the resource. The collection name is passed on so the
		// null pairing check still applies.
		log(request, new ResourceInfo(resource, collectionName).getResourceId(), collectionName, actionName);
	}	

 /**
    * This method logs this action. The resource information is also passed in.
    *
    * @param request Servlet request
    * @param resourceId Id of the resource to log
    * @param collectionName
    * @param actionName Name of this action
    */
	public void log(HttpServletRequest request, String resourceId, String collectionName, String actionName) throws IllegalArgumentException
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object [] { request, resourceId, collectionName, actionName });
		}

        log(request, resourceId, collectionName, actionName, null);
        
   		if (Logger.isTraceEnabled(Logger.EXIT))
        {
          	Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}

 /**
    * This method logs this action. It is assumed the client has a single
    * name-value pair to log. The resource information is also passed in.
    * If other information needs to be written, use the version that accepts 
    * a hashtable of key-value pairs.
    *
    * @param request Servlet request
    * @param resource Resource interface associated with the resource to log
    * @param collectionName
    * @param actionName Name of this action
    * @param key Name of this data
    * @param value Value of this data
    */
	public void log(HttpServletRequest request, Resource resource, String collectionName, String actionName, String key,
						String value) throws IllegalArgumentException
	{
		log(request, new ResourceInfo(resource, collectionName).getResourceId(), collectionName, actionName, key, value);
	}	

 /**
    * This method logs this action. It is assumed the client has a single
    * name-value pair to log. The resource information is also passed in.
    * If other information needs to be written, use the version that accepts 
    * a hashtable of key-value pairs.
    *
    * @param request Servlet request
    * @param resourceId Id of the resource to log
    * @param collectionName
    * @param actionName Name of this action
    * @param key Name of this data
    * @param value Value of this data
    */
	public void log(HttpServletRequest request, String resourceId, String collectionName, String actionName, String key,
						String value) throws IllegalArgumentException
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object [] { request, resourceId, collectionName, actionName, key, value });
		}

		// Key and value must be both null or both non-null, and Hashtable rejects null keys and
		// values anyway. With no pair, an empty table, not null, is passed on.
		if (key == null ^ value == null)
		{
			throw new IllegalArgumentException(EXCEPT_INVALID_DATA);
		}

		Hashtable actionData = new Hashtable();
		// key and value are either both set or both absent
		if (key != null)
		{
			actionData.put(key, value);
		}
	    	
        log(request, resourceId, collectionName, actionName, actionData);
        
   		if (Logger.isTraceEnabled(Logger.EXIT))
        {
          	Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}
	
 /**
    * This method logs this action. The information should be specified
    * using a hashtable of key-value pairs.
    * The resource information is also passed in.
    *
    * @param request Servlet request
    * @param resource Resource interface associated with the resource to log
    * @param collectionName
    * @param actionName Name of this action
    * @param actionData Hashtable containing key-value pairs
    */
	public void log(HttpServletRequest request, Resource resource, String collectionName, String actionName,
						Hashtable actionData) throws IllegalArgumentException
	{
		log(request, new ResourceInfo(resource, collectionName).getResourceId(), collectionName, actionName, actionData);
	}	

 /**
    * This method logs this action. The information should be specified
    * using a hashtable of key-value pairs.
    * The resource information is also passed in.
    *
    * @param request Servlet request
    * @param resourceId Id of the resource to log
    * @param collectionName
    * @param actionName Name of this action
    * @param actionData Hashtable containing key-value pairs
    */
	public void log(HttpServletRequest request, String resourceId, String collectionName, String actionName,
					Hashtable actionData) throws IllegalArgumentException
	{
		// All other log overloads end here. The request and actionName must be non-null, and
		// resourceId and collectionName must be both null or both set, otherwise
		// IllegalArgumentException is thrown. The request context must hold an
		// HttpServletRequestObjectWrapper, or the unwrap cast throws ClassCastException.
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_LOG, new Object [] { request, resourceId, collectionName, actionName,
																 actionData });
		}
		
		if (request == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_REQUEST);
		}

		if (actionName == null)
		{
			throw new IllegalArgumentException(EXCEPT_NULL_ACTION);
		}

		if (resourceId == null ^ collectionName == null)
		{
			throw new IllegalArgumentException(EXCEPT_INVALID_RESOURCE);
		}

		// unwrap the underlying servlet request from the personalization context
		HttpServletRequest servletRequest = ((HttpServletRequestObjectWrapper) PersonalizationContext.getRequestContext(request, this).
    													getPznRequestObjectInterface()).getServletRequest();
		
		// Add action to session
		updateSession(servletRequest, actionName);
		
		// only process if action events are being logged
	    if (LogSettings.getInstance().queryLogInterest(1))
	    {
            // if this is preview mode, don't log this event.
			LogRequestObjectInterface requestObject = new LogRequestObjectWrapper(servletRequest);
		    // The session update above has already happened, regardless of this interest check and
		    // of preview mode.
		    RequestContext pznContext = PersonalizationContext.getRequestContext(requestObject);
			
			// Preview requests are kept out of the event log but are still counted in the session.
			if (!pznContext.isPreviewMode())			
	    	{
	    		// use the manager system to process this event
    			LogManager.getInstance().processEvent(new ActionEvent(servletRequest, 
	    													 new ResourceInfo(resourceId, collectionName), actionName, 
	    													 actionData));
			}
	    }	    
        
   		if (Logger.isTraceEnabled(Logger.EXIT))
        {
          	Logger.traceExit(CLASSNAME, METHOD_LOG);
        }
	}
	
	/**
	 * Adds the action to the list of actions for this session.
	 * 
	 * @param request HTTP Servlet Request
	 * @param actionName Action name
	 */
	private void updateSession (HttpServletRequest request, String actionName)
	{
		// Receives the unwrapped servlet request from log.
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_UPDATESESSION, new Object [] { request, actionName });
		}
		
		// A new SessionInfo is built on every call, so this bean itself holds no per-session
		// action state.
		SessionInfo sessionInfo = new SessionInfo(new LogRequestObjectWrapper(request));
		
		// add action within the session to storage
		sessionInfo.setActionBean(this);
		sessionInfo.addAction(actionName);
				
		if (Logger.isTraceEnabled(Logger.EXIT))
		{
	    	Logger.traceExit(CLASSNAME, METHOD_UPDATESESSION);
		}
	}
	
	/**
	 * Returns the names of the actions logged in the current session.
	 * 
	 * @param request HTTP Servlet Request
	 * @return array of action names, that have been logged for this session
	 */
	public String[] getActionNames(HttpServletRequest request) 
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_GETNAMES, request);
		}

		// Reads the same per-session list that updateSession adds to.
		SessionInfo sessionInfo = new SessionInfo(new LogRequestObjectWrapper(request));
		String[] actionNames = sessionInfo.getActionNames();

   		if (Logger.isTraceEnabled(Logger.EXIT))
        {
          	Logger.traceExit(CLASSNAME, METHOD_GETNAMES, actionNames);
        }
        
		return actionNames;
	}

 /**
    * This method returns the number of times this action has been logged for the
    * current user's session.
    *
    * @param request Servlet request
    * @param actionName action name
    * @return the action count within a session
    */
	public int getActionCount(HttpServletRequest request, String actionName) 
	{
		if (Logger.isTraceEnabled(Logger.ENTRY))
		{
	    	Logger.traceEntry(CLASSNAME, METHOD_GETCOUNT, request);
		}

		// The count is per action name within the current session, as kept by SessionInfo.
		SessionInfo sessionInfo = new SessionInfo(new LogRequestObjectWrapper(request));
		int actionCount = sessionInfo.getActionCount(actionName);

   		if (Logger.isTraceEnabled(Logger.EXIT))
        {
          	Logger.traceExit(CLASSNAME, METHOD_GETCOUNT, new Integer(actionCount));
        }
        
		return actionCount;
	}
}
