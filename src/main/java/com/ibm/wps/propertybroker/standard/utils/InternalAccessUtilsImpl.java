package com.ibm.wps.propertybroker.standard.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Each accessor follows one pattern: a null argument is logged as message 100 and rejected with
 * IllegalArgumentException, and any other argument is passed to PortletUtils, whose result is
 * returned unchanged.
 */
public class InternalAccessUtilsImpl implements InternalAccessUtils
{

    private static final Logger log = LogManager.getLogManager().getLogger(InternalAccessUtilsImpl.class);

    /**
     * Return a User object from the given PortletRequest (either 
     * a RenderRequest or ActionRequest).
     * 
     */    
    public User getUser (PortletRequest request)
    {
        User result = null;
        if (request != null)
        {
            result = PortletUtils.getPumaUser (request); 
            return result;
        }
        else
        {
            log.message(100, "getUser",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return a User object from the given HttpServletRequest.
     * 
     */    
    public User getUser (HttpServletRequest request)
    {
        User result = null;
        if (request != null)
        {
            result = PortletUtils.getUserFromHttpServletRequest (request); 
            return result;
        }
        else
        {
            log.message(100, "getUser",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return information about a user of WebSphere Portal Server from a
     * PortletRequest (either a RenderRequest or ActionRequest).
     */
    public ObjectID getUserId (PortletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getUserId (request); 
            return result;
        }
        else
        {
            log.message(100, "getUserId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }

    }
    
    /**
     * Return information about a user of WebSphere Portal Server from an
     * HttpServletRequest.
     */
    public ObjectID getUserId (HttpServletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getUserId (request); 
            return result;
        }
        else
        {
            log.message(100, "getUserId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }

    }
    
    /**
     * Return information about a page of WebSphere Portal Server from a 
     * PortletRequest (either a RenderRequest or ActionRequest).
     */
    public ObjectID getPageId (PortletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getPageIdStandard (request); 
            return result;
        }
        else
        {
            log.message(100, "getPageId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return information about a page of WebSphere Portal Server from an 
     * HttpServletRequest.
     * @param request an HttpServletRequest
     * @return The page ID (may be <b>null</b>).
     */
    public ObjectID getPageId (HttpServletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getPageIdHttp(request); 
            return result;
        }
        else
        {
            log.message(100, "getPageId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return information about a session of WebSphere Portal Server from a 
     * PortletRequest (either a RenderRequest or ActionRequest).
     * @param request a PortletRequest
     * @return The session ID in the form of an Object (may be <b>null</b>).
     */
    public Object getGlobalSessionId (PortletRequest request)
    {
        Object result = null;
        if (request != null)
        {
            result = PortletUtils.getGlobalSessionIdStandard (request); 
            return result;
        }
        else
        {
            log.message(100, "getGlobalSessionId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return information about a session of WebSphere Portal Server from an 
     * HttpServletRequest.
     * @param request an HttpServletRequest
     * @return The session ID in the form of an Object (may be <b>null</b>).
     */
    public Object getGlobalSessionId (HttpServletRequest request)
    {
        Object result = null;
        if (request != null)
        {
            result = PortletUtils.getGlobalSessionIdHttp (request); 
            return result;
        }
        else
        {
            log.message(100, "getGlobalSessionId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    
    /**
     * Return information about a portlet of WebSphere Portal Server from a 
     * PortletConfig.
     * 
     */
    public ObjectID getPortletDefinitionId (PortletConfig config)
    {
        ObjectID result = null;
        if (config != null)
        {
            result = PortletUtils.getPortletDefinitionId (config); 
            return result;
        }
        else
        {
            log.message(100, "getPortletDefinitionId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return information about a portlet of WebSphere Portal Server from a 
     * PortletRequest (either a RenderRequest or ActionRequest).
     * 
     */
    public ObjectID getPortletDefinitionId (PortletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getPortletDefinitionId (request); 
            return result;
        }
        else
        {
            log.message(100, "getPortletDefinitionId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Return information about a portlet entity of WebSphere Portal Server from a 
     * PortletRequest (either a RenderRequest or ActionRequest).
     * 
     */
    public ObjectID getPortletEntityId (PortletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getPortletEntityId (request); 
            return result;
        }
        else
        {
            log.message(100, "getPortletEntityId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }

    /**
     * Return information about a portlet window of WebSphere Portal Server from a 
     * PortletRequest (either a RenderRequest or ActionRequest).
     * 
     */
    public ObjectID getPortletWindowId (PortletRequest request)
    {
        ObjectID result = null;
        if (request != null)
        {
            result = PortletUtils.getPortletWindowId (request); 
            return result;
        }
        else
        {
            log.message(100, "getPortletWindowId",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }


    /**
     * Return information about one or more windows of WebSphere Portal Server from a 
     * PortletRequest (either a RenderRequest or ActionRequest).
     * 
     * @param request A reference to a PortletRequest (either a RenderRequest or ActionRequest)
     * @param portletEntityId The portlet entity ID
     * @return An array of PortletWindow objects that corresponds to the portletEntityId
     */
    public PortletWindow [] getPortletWindowsForEntity (PortletRequest request, ObjectID portletEntityId)
    {
        // Only the request is checked here. A null portletEntityId is rejected by the
        // HttpServletRequest overload this method delegates to.
        if (request == null)
        {
            // This is an error
            log.message(100, "getHttpServletRequest",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            // Unlike most methods in this class, this exception carries no message text.
            throw new IllegalArgumentException();
        }
        else
        {
            // The portlet request is converted to its servlet request so both overloads share one
            // matching routine.
            HttpServletRequest servletRequest = PortletUtils.getHttpServletRequestStandard(request);
            return getPortletWindowsForEntity(servletRequest, portletEntityId);
        }
    }
    
    /**
     * Return information about one or more windows of WebSphere Portal Server from an
     * HttpServletRequest.
     * 
     * @param request A reference to a HttpServletRequest
     * @param portletEntityId The portlet entity ID
     * @return An array of PortletWindow objects that corresponds to the portletEntityId
     */
    public PortletWindow [] getPortletWindowsForEntity (HttpServletRequest request, ObjectID portletEntityId)
    {
        // Declare some locals
        PortletWindow [] result = null;

        // trace entry
        if (log.isLogging(111))
        {
            // Entry is traced before the arguments are checked, so a call that then fails still
            // shows an entry with no matching exit.
            log.entry(111, "getPortletWindowsForEntity, portletEntityId = " + portletEntityId);
        }
        
        // check for valid arguments
        if (request != null && portletEntityId != null)
        {
            // windows whose portlet entity matches the given ID
            Vector matchingWindows = new Vector();
            
            // PortletWindow array
            PortletWindow [] windows = PortletUtils.getPortletWindowsOnPage(request);
            // A null window array is handled like a page with no windows. Each window is expected
            // to have a portlet entity with a non-null ID, or the comparison below throws
            // NullPointerException.
            if (windows != null)
            {
                if (log.isLogging(112))
                {
                    log.text(112, "getPortletWindowsForEntity", 
                            "getPortletWindowsOnPageStandard returned window array, size = " + windows.length);
                }
                
                // Loop through all of the portlet windows and see if any belong to the given entity
                for (int ctr = 0; ctr < windows.length ; ctr++)
                {
                    // Check to see if the window matches
                    if (windows[ctr].getPortletEntity().getId().equals(portletEntityId))
                    {
                        // Add to the list of matching windows
                        matchingWindows.add(windows[ctr]);
                        if (log.isLogging(112))
                        {
                            log.text(112, "getPortletWindowsForEntity", 
                                    "found a matching portlet window");
                        }
                    }
                }
            }
            
            // When nothing matches, the method returns null rather than an empty array, so callers
            // must check for null.
            if (!matchingWindows.isEmpty())
            {
                // Turn the vector into an array for the result
                result = (PortletWindow[]) matchingWindows.toArray(new PortletWindow[0]);
                if (log.isLogging(111))
                {
                    log.text(111, "getPortletWindowsForEntity", 
                            "returning window array, size = " + result.length);
                }
            }
            else
            {
                if (log.isLogging(111))
                {
                    log.text(111, "getPortletWindowsForEntity", "no matching windows found");
                }
            }
        
            // trace exit
            if (log.isLogging(111))
            {
                // The exit trace is written only on this path. The error branch below throws
                // without one.
                log.exit(111, "getPortletWindowsForEntity");
            }
        
            // Done
            return result;
        }
        else
        {
            // This is an error
            log.message(100, "getPortletWindowsForEntity",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            // Rejects a null request or a null portletEntityId, whichever is missing.
            throw new IllegalArgumentException("A required argument is null");
        }

    }

    /**
     * Return information about all portlet windows of WebSphere Portal Server from an
     * HttpServletRequest.
     * 
     * @param request A reference to an HttpServletRequest
     * @return An array of PortletWindow objects 
     */
    public PortletWindow [] getPortletWindowsOnPage (HttpServletRequest request)
    {
        // Declare a local
        PortletWindow [] result = null;

        // trace entry
        if (log.isLogging(111))
        {
            log.entry(111, "getPortletWindowsOnPage");
        }
        
        // Entry is traced before this check, so a null request still logs an entry.
        if (request != null)
        {
            // The result may be null or empty, and it is returned as is.
            result = PortletUtils.getPortletWindowsOnPage (request); 
            
            // trace exit
            if (log.isLogging(111))
            {
                // The whole result array is handed to the exit trace, not just its size.
                log.exit(111, "getPortletWindowsOnPage", result);
            }
            return result;
        }
        else
        {
            log.message(100, "getPortletWindowsOnPage",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }

    /**
     * Return a value that indicates whether the given portlet window belongs
     * to a standard portlet.
     */
    public boolean isStandardPortlet(PortletWindow portlet)
    {
        boolean result = false;
        if (portlet != null)
        {
            // This is decided by PortletUtils from the window alone. This class applies no rule of
            // its own.
            result = PortletUtils.isStandardPortlet (portlet); 
            return result;
        }
        else
        {
            log.message(100, "isStandardPortlet",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            throw new IllegalArgumentException("A required argument is null");
        }
    }
    
    /**
     * Given a PortletRequest object, this method returns the underlying
     * HttpServletRequest. Many of the methods in this class take arguments of this type.
     * 
     * @return A reference to an HttpServletRequest object.
     */
    public HttpServletRequest getHttpServletRequest(PortletRequest request)
    {
        HttpServletRequest result = null;
        
        // Check for valid argument
        if (request != null)
        {
            result = PortletUtils.getHttpServletRequestStandard(request);
            return result;
        }
        else
        {
            log.message(100, "getHttpServletRequest",
                    PropertyBrokerMessages.EMPTY_OR_NULL_METHOD_PARAMETER_0);
            // This exception has no message text, unlike the other null checks here.
            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Return a Boolean value indicating whether a given URL is relative
     * or not.
     * 
     */
    public boolean isRelativeURL (String actionFileName)
    {
        // No null check is made here, so a null URL is handled by PortletUtils alone.
        return PortletUtils.isRelativeURL (actionFileName);
    }
    
    /**
     * Always returns English.
     */
    public Locale getPortalDefaultLocale(
        PortletRequest request)
    {
        // The request is ignored. The result is English for every caller and portal setting.
        return Locale.ENGLISH;
    }

    /**
     * Both arguments are passed through unchecked, and the map comes directly from PortletUtils.
     */
    public Map getPortletRenderParameters(
        PortletRequest request,
        StateManager stateManager)
    {
        return PortletUtils.getPortletRenderParameters(request, stateManager);
    }

    /**
     * Returns only the windows on the page that belong to standard portlets, in page order.
     * Returns null, never an empty array, when the page has no windows or none of them is
     * standard. The trace entries use the name getStandardPortletsOnPage.
     */
    public PortletWindow[] getStandardPortletWindowsOnPage(final HttpServletRequest request) {
    	if (log.isLogging(112))
    	{
    		log.entry(112, "getStandardPortletsOnPage",request);
    	}

    	// A null request makes this call throw IllegalArgumentException after the entry trace is
    	// written.
    	PortletWindow[] portlets = getPortletWindowsOnPage(request);
    	if(portlets == null || portlets.length == 0)
    	{
    		if (log.isLogging(112))
    		{
    			log.exit(112, "getStandardPortletsOnPage","No portlets on page");
    		}
    		return null;
    	}
    	
    	ArrayList stdWindowList = new ArrayList();
    	for (int i = 0; i < portlets.length; i++) {
			// Each element goes through isStandardPortlet, so a null element in the page array
			// throws IllegalArgumentException.
			if (isStandardPortlet(portlets[i])) {
				stdWindowList.add(portlets[i]);
			}    		
    	}
    	
    	portlets=(PortletWindow[])stdWindowList.toArray(new PortletWindow[0]);
    	// An empty filtered list means the page holds only non-standard portlets. That case also
    	// returns null.
    	if(portlets == null || portlets.length == 0)
    	{
    		if (log.isLogging(112))
    		{
    			log.exit(112, "getStandardPortletsOnPage","No standard portlets on page");
    		}
    		return null;
    	}	
    	

        if (log.isLogging(112))
        {
        	log.exit(112, "getStandardPortletsOnPage","No. of  standard portlets on page = " + portlets.length);
        }
    	return portlets;
    }

    public boolean isInvocationLocal(HttpServletRequest request)
    {
        // The request is passed on unchecked, so null handling is left to PortletUtils.
        return PortletUtils.isInvocationLocal(request);
    }

    /**
     * This is the portlet-request form of isInvocationLocal. The conversion is done without a null
     * check.
     */
    public boolean isLocalInvocation(PortletRequest request)
    {
        HttpServletRequest servletRequest = PortletUtils.getHttpServletRequestStandard(request);
        return isInvocationLocal(servletRequest);
    }

}
