package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.portal.WpsException;
import com.ibm.websphere.cache.Cache;
import com.ibm.websphere.cache.DynamicCacheAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.cache.CacheablePortlet;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.objectfilter.PortletRequestFilter;
import com.ibm.wps.pe.pc.legacy.util.CookieConverter;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletSessionManager;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.config.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.User;

/**
 * Portlet Request Implementation
 * 
 * This class is the Jetspeed implementation of a Portlet Request Wrapper. This
 * class is the wrapper class for an HTTP servlet request.
 * 
 */


public class PortletRequestImpl extends HttpServletRequestWrapper implements PortletRequest, InternalPortletRequest
{

    /** Define Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Portlet Container (Impl) component name */
    private static final String COMPONENT_NAME = "portletcontainer";


    /** Portlet Container (Impl) Logging variable */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletRequestImpl.class);

    /** Portlet request filter class name */
    private static final String FILTER_CLASS_NAME =
        Config.getParameters().getString("portletcontainer.filter.request");

    //
    // JETSPEED PORTLETREQUEST INSTANCE VARIABLES
    //

    /** Portlet window associated with the current request */
    private PortletWindow portletWindow = null;

    /** Portlet configuration object */
    private PortletConfig portletConfig = null;

    /** Cached request parameters */
    private Map requestParameters = null;

    /** Wrapping portlet window object. The window object wraps the portletWindow */
    private org.apache.jetspeed.portlet.PortletWindow window = null;

    /** Jetspeed Portlet mode */
    private Portlet.Mode mode = null;

    /** Previous Jetspeed Portlet mode */
    private Portlet.Mode previousMode = null;

    /** Jetspeed persistent portlet data store */
    private PortletData portletData = null;

    /** Portlet session impl */
    private PortletSessionImpl portletSession = null;

    /** Portlet settings */
    private PortletSettings portletSettings = null;

    /** Portlet request filter */
    private PortletRequestFilter requestFilter = null;

    /** Method call is an event based call */
    private boolean eventBasedRequest = false;
    
    /** Is the response committed? */
    private boolean responseCommitted = false;
    
    /** Was there a portal session when this request was initiated? */
    private boolean portalSessionExists = false;

    /** Namespace mapper */
    private NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

    // ====== PUBLIC CONSTRUCTORS & FINALIZERS ===================================


    /**
     * Constructor 
     * 
     * @param portletWindow the portlet window
     * @param servletRequest the http servlet request
     * @param portletConfig the portlet configuration
     * @param eventBasedRequest is this an event callback?
     * @param responseCommitted is the response already committed?
     * @param portalSessionExists did a portal session exist when the request was initiated?
     */
    public PortletRequestImpl(PortletWindow portletWindow,
                              HttpServletRequest servletRequest,
                              PortletConfig portletConfig,
                              boolean eventBasedRequest,
                              boolean responseCommitted,
                              boolean portalSessionExists)
    {
        super(servletRequest);

        // The logging check is made once, so the entry and exit traces of one call are always
        // written together or not at all.
        boolean loggerLogEntryExit = logger.isLogging(112);
        
        if (loggerLogEntryExit)
        {
            logger.entry(112,
                         "PortletRequestImpl",
                         new Object[] {portletWindow, servletRequest, portletConfig, 
            new Boolean(eventBasedRequest), new Boolean(responseCommitted)});
        }
        
        // Set instance variables
        this.portletWindow = portletWindow;
        // All fields are assigned before initFilter runs at the end of the constructor, because
        // the filter receives this request and may call back into it. Moving initFilter earlier
        // would expose null fields and a null requestFilter.
        this.portletConfig = portletConfig;
        this.eventBasedRequest = eventBasedRequest;
        this.responseCommitted = responseCommitted;
        this.portalSessionExists = portalSessionExists;
        

        // Get and set Jetspeed dependent information
        DynamicInformationProvider dynamicProvider = InformationProvider.getDynamicProvider(servletRequest);

        // Get and set Jetspeed portlet mode
        this.mode = dynamicProvider.getPortletMode(portletWindow);
        // The mode and previous mode are read once here. getMode keeps returning this value even
        // after setModeModifier has asked the provider to change the portlet mode.
        this.previousMode = dynamicProvider.getPreviousPortletMode(portletWindow);

        // Initialize the request filter.
        initFilter();

        if (loggerLogEntryExit)
        {
            logger.exit(112,
                        "PortletRequestImpl");
        }
    }


    // ====== PUBLIC METHODS =====================================================

    /**
     * Set the servlet request to the wrapper. 
     * 
     * @see javax.servlet.ServletRequestWrapper#setRequest(javax.servlet.ServletRequest)
     */
    public void setRequest(ServletRequest servletRequest)
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "setRequest", servletRequest);
        }

        // The wrapped request must be replaced first, because both following steps read it back
        // through _getHttpServletRequest().
        super.setRequest(servletRequest);
        requestFilter.setServletRequest(_getHttpServletRequest());
        
        /*
         * Only if a portlet session has already been requested, bind it
         * to the session of the new underlying request.
         */
        if (portletSession != null) {
            // getSession() creates an HTTP session on the new request if it has none, so rebinding
            // can create a session. Rebinding only happens when a portlet session was handed out
            // earlier; otherwise nothing is created.
            portletSession.setHttpSession(_getHttpServletRequest().getSession());
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "setRequest");
        }

    }



    /**
     * Return the internal HttpServletRequest storage attribute.
     * This is a convenience method to return casted HttpServletRequest
     * object of the internal ServletRequest of ServletRequestWrapper.  
     *
     * @return HttpServletRequest
     * 
     * @see javax.servlet.ServletRequestWrapper#getRequest()
     * @see javax.servlet.ServletRequest
     * @see javax.servlet.http.HttpServletRequest
     */
    private HttpServletRequest _getHttpServletRequest()
    {
        // Return internal HttpServletRequest cast from internal ServletRequest
        // of ServletRequestWrapper
        return (HttpServletRequest) super.getRequest();
    }


    // ====== Portlet specific methods ===========================================


    /**
     * Returns the mode of the request.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getMode()
     */
    public Portlet.Mode getMode()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getMode");
            logger.exit(112, "getMode", this.mode);
        }
        return this.mode;
    }

    /**
     * Returns the previous mode of the request.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getPreviousMode()
     */
    public Portlet.Mode getPreviousMode()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPreviousMode");
            logger.exit(112, "getPreviousMode", this.previousMode);
        }
        return this.previousMode;
    }

    /**
     * Set the mode modifier
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#setModeModifier(org.apache.jetspeed.portlet.Portlet.ModeModifier)
     */
    public void setModeModifier(Portlet.ModeModifier modeModifier) throws AccessDeniedException
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "setModeModifier", modeModifier);
        }

        // The mode modifier may only be set during event processing
        if (!eventBasedRequest)
        {
            // Outside event processing this throws before anything is changed, and the exit trace
            // is skipped on this path.
            throw new AccessDeniedException();
        }

         DynamicInformationProvider dynamicProvider =
            InformationProvider.getDynamicProvider(_getHttpServletRequest());

        try
        {
            // Provider failures are logged and then turned into AccessDeniedException, so callers
            // only ever see that one exception type.
            dynamicProvider.changePortletMode(portletWindow, modeModifier);
        }
        catch (WpsException e)
        {
            logger.message(100, "setModeModifier", PortletContainerMessages.UNABLE_CHANGE_PORTLET_MODE_2,
                          new Object[] { this.portletWindow, modeModifier }, e);
            throw new AccessDeniedException();
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "setModeModifier");

        }
    }


    /**
     * Get the input stream.
     * 
     * @see javax.servlet.ServletRequest#getInputStream()
     */
    public ServletInputStream getInputStream() throws IOException
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getInputStream");
        }

        // The input stream is only available during event processing
        if (!eventBasedRequest)
        {
            // The request body is only handed out during event processing. In any other phase this
            // throws IllegalStateException instead of returning a stream.
            throw new IllegalStateException();
        }

        ServletInputStream inputStream = _getHttpServletRequest().getInputStream();

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getInputStream", inputStream);
        }

        return inputStream;
    }

    /**
     * Get the method.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getMethod()
     */
    public String getMethod()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getMethod");
            logger.exit(112,
                        "getMethod",
                        this._getHttpServletRequest().getMethod());
        }
        return this._getHttpServletRequest().getMethod();
    }

    /**
     * Get the locale.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getLocale()
     */
    public Locale getLocale()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getLocale");
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112,
                        "getLocale",
                        ((ServletRequest) _getHttpServletRequest()).getLocale());
        }
        return ((ServletRequest) _getHttpServletRequest()).getLocale();
    }

    /**
     * Get the locales.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getLocales()
     */
    public Enumeration getLocales()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getLocales");
        }

        // Create vector to set locales
        Vector locales = new Vector();

        // Add current locale to list
        locales.add(this.getLocale());

        if (loggerLogEntryExit)
        {
            // A separate enumeration is logged, so tracing does not consume the one that is
            // returned.
            logger.exit(112, "getLocales", locales.elements());
        }

        // Return enumeration of locales list
        return locales.elements();
    }


    /**
     * Get the client.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getClient()
     */
    public Client getClient()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getClient");
        }

        DynamicInformationProvider dynamicProvider =
            InformationProvider.getDynamicProvider(_getHttpServletRequest());

        if (loggerLogEntryExit)
        {
            // With tracing on, the client entry is looked up twice, once for the log and once for
            // the result.
            logger.exit(112, "getClient", dynamicProvider.findClientEntry());
        }

        return dynamicProvider.findClientEntry();
    }

    /**
     * Get the request parameter.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getParameter(java.lang.String)
     */
    public String getParameter(String name)
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getParameter", name);
        }

        // Initialize local variables
        String parameterValueString = null;

        // Get request parameters
        if (requestParameters == null)
        {
            // The parameter map is fetched once and cached. Later changes to the wrapped request's
            // parameters are not seen unless setParameterMap replaces or clears the cache.
            // getParameterMap, getParameterNames and getParameterValues share this cache.
            requestParameters = _getHttpServletRequest().getParameterMap();
        }

        // Get parameter values
        String[] values = (String[]) requestParameters
                .get(namespaceMapper.encode(portletWindow.getId(), name));

        // The name encoded for this window is tried first and the plain name second. A
        // portlet-scoped value therefore shadows an unscoped parameter of the same name, for
        // example one set by the portal or a form without the namespace.
        if (values == null)
        {
            values = (String[]) requestParameters.get(name);
        }

        // Check for everything ok
        if (values != null && values.length > 0)
        {
            // Only the first value is returned. A parameter whose value array is empty is treated
            // like a missing one and yields null.
            parameterValueString = values[0];

            if (loggerLogEntryExit)
            {
                logger.exit(112, "getParameter", parameterValueString);
            }

            return parameterValueString;
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getParameter");
        }

        return null;
    }

    /**
     * Get the request parameter map.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getParameterMap()
     */
    public Map getParameterMap()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getParameterMap");
        }
        
        // Create portlet parameter map
        Hashtable portlet_parameters = new Hashtable();
        
        // Get request parameters
        if (requestParameters == null)
        {
            requestParameters = _getHttpServletRequest().getParameterMap();
        }

        // Extract portlet parameter map on request parameter map
        Iterator parameters = requestParameters.keySet().iterator();
        
        // Only keys in this window's namespace are included, stored under their decoded names, so
        // unscoped parameters that getParameter would still find are left out. Each value is the
        // String array of all values, as in a servlet parameter map. Entries with empty value
        // arrays are skipped. If two keys decode to the same name, the first one met wins, and that depends
        // on the map's iteration order. The returned Hashtable is built fresh on every call.
        while (parameters.hasNext())
        {
            // Retrieve the key
            String element = (String) parameters.next();

            // If in portlet namespace
            if (namespaceMapper.isInNamespace(portletWindow.getId(), element))
            {
                // Decode the key name
                String name = namespaceMapper.decode(portletWindow.getId(), element);

                // Make sure hashtable does not already contain values
                if (!portlet_parameters.containsKey(name))
                {
                    // Get key value
                    String[] values = (String[]) requestParameters.get(element);

                    // If values exits and have entries
                    if ((values != null) && (values.length > 0))
                    {
                        // Add key name and values to portlet parameter map
                        portlet_parameters.put(name, values);
                    }
                }
            }
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getParameterMap", portlet_parameters);
        }
        
        // Return the portlet parameter map
        return portlet_parameters;
    }

    /**
     * Get the request parameter names.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getParameterNames()
     */
    public Enumeration getParameterNames()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getParameterNames");
        }

        // Get request parameters
        if (requestParameters == null)
        {
            requestParameters = _getHttpServletRequest().getParameterMap();
        }

        // Create list of portlet parameter names
        Hashtable portlet_parameters = new Hashtable();

        // For all parameter names
        Iterator parameters = requestParameters.keySet().iterator();
        // As in getParameterMap, only names in this window's namespace are listed, so the list can
        // miss names that getParameter resolves through the plain-name fallback. Each decoded name
        // is used as both key and value, so elements() yields each name once even when several
        // keys decode to it.
        while (parameters.hasNext())
        {
            // Get the parameter name
            String element = (String) parameters.next();

            // Check to see if name lies within portlet namespace
            if (namespaceMapper.isInNamespace(portletWindow.getId(), element))
            {
                // If so, add the name to the list
                String name = namespaceMapper.decode(portletWindow.getId(), element);
                portlet_parameters.put(name, name);
            }
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getParameterNames", portlet_parameters.elements());
        }

        // Return an enumeration of the list
        return portlet_parameters.elements();
    }

    /**
     * Returns the values of the named parameter
     * 
     * Returns the values of the named parameter by calling it's underlying HttpServletRequest.
     * The name is first looked up within the portlet namespace, then as given.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getParameterValues(java.lang.String)
     */
    public String[] getParameterValues(String name)
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getParameterValues", name);
        }

        // Get request parameters
        if (requestParameters == null)
        {
            requestParameters = _getHttpServletRequest().getParameterMap();
        }

        // Get named parameter string array
        String[] values = (String[]) requestParameters
                .get(namespaceMapper.encode(portletWindow.getId(), name));
        // Same lookup order as getParameter: the window-encoded name first, then the plain name.
        if (values == null)
        {
            values = (String[]) requestParameters.get(name);
        }

        // If parameters contains no objects
        if (values == null)
        {
            // A missing parameter yields an empty array rather than null. Callers can iterate the
            // result without a null check.
            if (loggerLogEntryExit)
            {
                logger.exit(112, "getParameterValues");
            }

            // Return empty object string array
            return new String[0];
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getParameterValues", values);
        }

        // Otherwise return the parameter object
        return values;
    }


    /**
     * Simple name filter for reserved names (some known J2EE names).
     * 
     * @return True is name is reserved.
     */
    private boolean nameIsReserved(String name)
    {
        // If attribute string starts with reserved string
        if (name.startsWith("javax.") || name.startsWith("java."))
        {
            // Names starting with "java." or "javax." bypass namespace encoding, so such
            // attributes are shared by every portlet and by the servlets handling the same
            // request. A null name throws a NullPointerException here, before any attribute
            // access.
            return true;
        }
        return false;
    }

    /**
     * Set the named portlet attribute to the supplied object.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#setAttribute(java.lang.String,
     *      java.lang.Object)
     */
    public void setAttribute(String name, Object obj)
    {
        // Non-reserved names are stored under a key encoded with this window's id, so two portlet
        // windows using the same attribute name do not overwrite each other. removeAttribute and
        // getAttribute apply the same encoding, so all three must stay in step.
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "setAttribute", new Object[] { name, obj });
        }

        // If attribute string name is reserved ...
        if (nameIsReserved(name))
        {
            // ... do nothing to attribute name
            _getHttpServletRequest().setAttribute(name, obj);
        }
        else
        {
            // ... encode the attribute name to a portlet namespace
            _getHttpServletRequest()
                    .setAttribute(namespaceMapper.encode(portletWindow.getId(),
                                                        name),
                                  obj);
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "setAttribute");
        }

    }

    /**
     * Removes the named portlet attribute.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#removeAttribute(java.lang.String)
     */
    public void removeAttribute(String name)
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "removeAttribute", name);
        }

        // If the attribute name is reserved ...
        if (nameIsReserved(name))
        {
            // ... do nothing to the attribute name
            _getHttpServletRequest().removeAttribute(name);
        }
        else
        {
            // ... encode the portlet's namespace to the name
            _getHttpServletRequest().removeAttribute(namespaceMapper
                    .encode(portletWindow.getId(), name));
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "removeAttribute");
        }

    }

    /**
     * Returns the named portlet attribute.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getAttribute(java.lang.String)
     */
    public Object getAttribute(String name)
    {
        // For a non-reserved name, the window-encoded attribute is tried first, then the plain
        // name. A portlet therefore also sees unscoped attributes set by the portal or servlets.
        // Reserved names are only looked up as given. An encoded attribute whose value is null
        // cannot be told apart from a missing one, so the plain name is tried in that case too.
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getAttribute", name);
        }

        // Initialize local variables
        Object attribute = null;

        // If attribute is not reserved ...
        if (!nameIsReserved(name))
        {
            // ... encode portlet name scope to attribute name and get value
            attribute =
                ((ServletRequest) _getHttpServletRequest()).getAttribute(namespaceMapper
                        .encode(portletWindow.getId(), name));
        }

        // If attribute has no value ...
        if (attribute == null)
        {
            // ... get the attribute with the given name
            attribute =
                ((ServletRequest) _getHttpServletRequest()).getAttribute(name);
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getAttribute", attribute);
        }

        // Return attribute object
        return attribute;
    }


    /**
     * Returns an Enumeration containing the names of the attributes
     * available to this portlet request.
     * 
     * The String values in the Enumeration are reconstructed to application specific
     * names.
     *
     * This method returns an empty Enumeration if the portlet request has 
     * no attributes available to it.
     *
     * @see org.apache.jetspeed.portlet.PortletRequest#getAttributeNames()
     */
    public Enumeration getAttributeNames()
    {

        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getAttributeNames");
        }

        // Create attribute name list
        Vector portlet_attributes = new Vector();

        // For all servlet request attribute names
        Enumeration attributes = ((ServletRequest) this._getHttpServletRequest()).getAttributeNames();
        // Only attributes in this window's namespace are listed, with their names decoded.
        // Attributes that getAttribute can still return, such as reserved "java."/"javax." names
        // or unscoped names, are not included.
        while (attributes.hasMoreElements())
        {
            // Get attribute name
            String element = (String) attributes.nextElement();

            // If attribute name string exists in portlet namespace ...
            if (namespaceMapper.isInNamespace(portletWindow.getId(), element))
            {
                // Decode portlet name scope to attribute name and add to list
                portlet_attributes.add(namespaceMapper.decode(portletWindow.getId(), element));
            }
        }

        // Create enumeration of the list
        Enumeration result = portlet_attributes.elements();

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getAttributeNames", result);
        }

        // Return the list in enumerated form
        return result;
    }

    /**
     * Returns the boolean indicating if this request was made using
     * a secure channel such as HTTPS.
     * This method returns true if the request was made using a secure channel
     * such as HTTPS and false if not.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#isSecure()
     * @see javax.servlet.ServletRequest#isSecure()
     */
    public boolean isSecure()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isSecure");
            logger.exit(112, "isSecure", ((ServletRequest) this
                    ._getHttpServletRequest()).isSecure());
        }
        return ((ServletRequest) this._getHttpServletRequest()).isSecure();
    }

    /**
     * Gets the window object of this request.
     *
     * @return PortletWindow  the portlet window object of this request.
     * @see org.apache.jetspeed.portlet.PortletWindow
     * @see org.apache.jetspeed.portlet.PortletRequest
     */
    public org.apache.jetspeed.portlet.PortletWindow getWindow()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getWindow");
        }

        // If the window has not been previously defined ...
        if (window == null)
        {
            // ... create a new window and passing which portlet window and request
            window =
                PortletObjectAccess.getPortletWindow(portletWindow,
                                                     this,
                                                     portletConfig,
                                                     eventBasedRequest);
        }
        if (loggerLogEntryExit)
        {
            logger.exit(112, "getWindow", window);
        }

        // Return the window
        return window;
    }

    /**
     * Gets the Portlet Data.
     *
     * @return PortletData  the portlet data object.
     * @see org.apache.jetspeed.portlet.PortletData
     * @see org.apache.jetspeed.portlet.PortletRequest
     */
    public PortletData getData()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getData");
        }

        // If the portlet data is not defined ...
        if (this.portletData == null)
        {
            // ... get the jetspeed portlet data for this entity
            portletData = PortletObjectAccess.getPortletData(portletWindow);
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getData", portletData);
        }

        return portletData;
    }


    /**
     * Get Portlet Settings
     * 
     * Gets the Portlet Settings for the portlet definition to which this portlet window belongs to.
     *
     * @return PortletSettings  PortletSettings for this portlet request
     * @see org.apache.jetspeed.portlet.PortletSettings
     * @see org.apache.jetspeed.portlet.PortletRequest
     */
    public PortletSettings getPortletSettings()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getPortletSettings");
        }

        if (this.portletSettings == null)
        {
            // The settings belong to the portlet definition behind this window's entity, so all
            // windows of the same definition get settings for the same definition. The cast
            // requires the entity to return a PortletDefinition implementation.
            this.portletSettings =
                PortletObjectAccess.getPortletSettings((PortletDefinition)
                            this.portletWindow.getPortletEntity().getPortletDefinition());
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getPortletSettings", portletSettings);
        }

        return this.portletSettings;
    }



    /**
     * Get Portlet Session
     * 
     * Returns the current PortletSession associated with this PortletRequest. The session is
     * created if one does not exist.
     * 
     * @return PortletSession associated with the request which does not contain values of other 
     * portlets or the portal. 
     * @see org.apache.jetspeed.portlet.PortletSession
     * @see org.apache.jetspeed.portlet.PortletRequest
     */
    public PortletSession getPortletSession()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletSession");
            // With tracing on, the session is fetched twice. The first call may already create it,
            // so the second returns the same session.
            logger.exit(112, "getPortletSession", getPortletSession(true));
        }
        return getPortletSession(true);
    }

    /**
     * Returns the current PortletSession associated with this PortletRequest,
     * creating one if necessary and 'create' is <code>true</code>.
     * 
     * @param create create the session if one does not exist and create is <code>true</code>.
     * @return PortletSession associated with the request which does not contain values of other 
     * portlets or the portal. If create is <code>false</code>, the method could return null.
     * @see org.apache.jetspeed.portlet.PortletSession
     * @see org.apache.jetspeed.portlet.PortletRequest
     */
    public PortletSession getPortletSession(boolean create)
    {
        boolean loggerLogEntryExit = logger.isLogging(112);

        if (loggerLogEntryExit)
        {
            logger.entry(112, "getPortletSession", new Boolean(create));
        }

        // A new HTTP session has to be announced to the client in the response, which is no longer
        // possible once the response is committed. That is why this case only gets a warning. The
        // warning is only logged: the session is still requested below, and no exception is raised
        // here.
        if (!portalSessionExists && create && responseCommitted && _getHttpServletRequest().getSession(false) == null ) 
        {
            logger.message(101, "getPortletSession", 
                           PortletContainerMessages.USE_PORTLETSESSION_IN_BEGINPAGE_RESPONSE_NOT_YET_COMMITTED,
                           new Object[] { portletConfig.getName()});
        }
       
        // If a portal session exists, the session is always created
        // regardless of the create flag.
        if (portalSessionExists)
        {
            // When the portal already had a session, create is forced to true. As a result,
            // getPortletSession(false) behaves like getPortletSession(true) in that case, and the
            // HTTP session lookup below always yields a session.
            create = true;
        }
        // Portlet sessions are looked up by portlet application id, so all windows of one portlet
        // application share the same portlet session inside an HTTP session. If an HTTP session
        // exists but holds no portlet session for this application, one is created when the user
        // is logged in, even if create is false.
        HttpSession httpSession = _getHttpServletRequest().getSession(create);

        // If session exists
        if (httpSession != null)
        {
            // Retrieve portlet session associated with HTTP session of portlet
            // application
            portletSession = PortletSessionManager.getPortletSession(portletWindow
                    .getPortletEntity()
                    .getPortletApplicationEntity()
                    .getId()
                    .toString(),
                                                                     httpSession);

            // If portlet session does not exists ... 
            if(portletSession == null)
            {
                // ... and user is logged in or creation was requested ...
                if (PortletSessionManager.isUserLoggedIn(this) || create)
                {
                    // ... create a new portlet session
                    portletSession = PortletSessionManager.createPortletSession(portletWindow
                                                             .getPortletEntity()
                                                             .getPortletApplicationEntity()
                                                             .getId()
                                                             .toString(),
                                                                     httpSession);
                }
            }
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getPortletSession", portletSession);
        }

        // Return the portlet session
        return portletSession;
    }

    /**
     * Invalidate portlet content cache
     */
    public void invalidateCache() {

        boolean loggerHigh = logger.isLogging(112);
        if (loggerHigh) {
            logger.entry(112, "invalidateCache");
        }

        
        // The key is derived from this request, so only the cached content matching it is
        // invalidated.
        String strGenericKey = CacheablePortlet.getGenericKey(this);
        Cache dynaCache = DynamicCacheAccessor.getCache();
    
        // If no dynamic cache is available, nothing is invalidated and no error is raised.
        if (dynaCache != null) {
        	dynaCache.invalidateById(strGenericKey, true);                                  
        }

        if (loggerHigh) {
            logger.exit(112, "invalidateCache");
        }

    }

    /**
     * Returns the portlet session bound to an already existing HTTP session.
     * No new HTTP session or portlet session is created; returns null if
     * there is no HTTP session.
     */
    public PortletSession getPortletSessionSpecial()
    {
        boolean loggerHigh = logger.isLogging(112);

        if (loggerHigh)
        {
            logger.entry(112, "getPortletSessionSpecial");
        }

        boolean fCreateEvenIfItsDead = false;
        // Passing false means this lookup never creates an HTTP session. A request without one
        // leaves the portlet session field untouched.
        HttpSession httpSession = _getHttpServletRequest().getSession(fCreateEvenIfItsDead);

        // if there is an HTTP session ...
        if (httpSession != null)
        {
            // ... then get the portlet session ...
            portletSession = PortletSessionManager.getPortletSession(portletWindow
                        .getPortletEntity()
                        .getPortletApplicationEntity()
                        .getId()
                        .toString(),
                                                                     httpSession);

            // if there is no session ...
            if (portletSession==null)
            {
                // ... and creation is requested ...
                if (fCreateEvenIfItsDead==true)
                {
                    // ... create one
                    portletSession = PortletSessionManager.createPortletSession(portletWindow
                                        .getPortletEntity()
                                        .getPortletApplicationEntity()
                                        .getId()
                                        .toString(),
                                                                     httpSession);
                }
            }
        }

        if (loggerHigh)
        {
            logger.exit(112, "getPortletSessionSpecial", portletSession);
        }

        // return the portlet session
        return portletSession;
    }


    //
    // HTTPSERVLETREQUEST METHOD SUPPORT (Request Wrapper implemented methods)
    //

    /**
     * Get the cookies.
     *
     * @see javax.servlet.http.HttpServletRequest#getCookies()
     */
    public Cookie[] getCookies()
    {
        // Cookies in this window's namespace are returned with decoded names. Cookies in some
        // other namespace (another window's) are dropped. Cookies outside any namespace are passed
        // through unchanged. Order is kept, and a request without cookies still yields null.
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getCookies");
        }

        // Create cookies instance
        Cookie[] cookies =
            ((HttpServletRequest) this._getHttpServletRequest()).getCookies();

        // If there are cookies ...
        if (cookies != null)
        {
            // ... create a new vector to store them there
            Vector newCookies = new Vector();

            // For every cookie ...
            for (int i = 0; i < cookies.length; i++)
            {
                // ... check to see if they are in the portlet's namespace
                if (namespaceMapper.isInNamespace(portletWindow.getId(), cookies[i].getName()))
                {
                    // ... and if so, decode the name of each
                    newCookies.add(CookieConverter.decode(portletWindow.getId(), cookies[i]));
                }
                else if (!namespaceMapper.isInNamespace(cookies[i].getName()))
                {
                    // ... or don't modify them at all and add them to the cookies
                    newCookies.add(cookies[i]);
                }
            }

            // ... and add them as an array to the new cookies object
            cookies = new Cookie[newCookies.size()];
            // The array is resized to the kept cookies, so its length can be smaller than the
            // original's, and it can be zero.
            newCookies.toArray(cookies);
        }

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getCookies", cookies);
        }
        
        // Return the modified portlet cookie's object.
        return cookies;
    }


    /**
     * Get the portlet user.
     * 
     * @see org.apache.jetspeed.portlet.PortletRequest#getUser()
     */
    public User getUser()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "getUser");
        }

        // Get the jetspeed user for this thread.
        User user = (User) ThreadAttributesManager.getAttribute( "com.ibm.wps.util.session_user" );

        if (loggerLogEntryExit)
        {
            logger.exit(112, "getUser", user);
        }

        return user;
    }
    /**
     * Get the date header.
     *
     * @see javax.servlet.http.HttpServletRequest#getDateHeader(java.lang.String)
     */
    public long getDateHeader(String name)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getDateHeader", name);
            logger.exit(112,
                        "getDateHeader",
                        ((HttpServletRequest) this._getHttpServletRequest())
                                .getDateHeader(name));
        }

        return ((HttpServletRequest) this._getHttpServletRequest()).getDateHeader(name);
    }

    /**
     * Get the header string.
     *
     * @see javax.servlet.http.HttpServletRequest#getHeader(java.lang.String)
     */
    public String getHeader(String name)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getHeader", name);
            logger.exit(112,
                        "getHeader",
                        ((HttpServletRequest) this._getHttpServletRequest())
                                .getHeader(name));
        }
        return ((HttpServletRequest) this._getHttpServletRequest()).getHeader(name);
    }

    /**
     * Get the header Enumeration.
     *
     * @see javax.servlet.http.HttpServletRequest#getHeaders(java.lang.String)
     */
    public Enumeration getHeaders(String name)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getHeaders", name);
            logger.exit(112,
                        "getHeaders",
                        ((HttpServletRequest) this._getHttpServletRequest())
                                .getHeaders(name));
        }
        return ((HttpServletRequest) this._getHttpServletRequest()).getHeaders(name);
    }

    /**
     * Get the header names.
     *
     * @see javax.servlet.http.HttpServletRequest#getHeaderNames()
     */
    public Enumeration getHeaderNames()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getHeaderNames");
            logger.exit(112,
                        "getHeaderNames",
                        ((HttpServletRequest) this._getHttpServletRequest())
                                .getHeaderNames());
        }
        return ((HttpServletRequest) this._getHttpServletRequest()).getHeaderNames();
    }

    /**
     * Get the header int.
     *
     * @see javax.servlet.http.HttpServletRequest#getIntHeader(java.lang.String)
     */
    public int getIntHeader(String name)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession", name);
            logger.exit(112,
                        "getSession",
                        ((HttpServletRequest) this._getHttpServletRequest())
                                .getIntHeader(name));
        }

        return ((HttpServletRequest) this._getHttpServletRequest()).getIntHeader(name);
    }

    /**
     * Get the session.
     *
     * @see javax.servlet.http.HttpServletRequest#getSession(boolean)
     */
    public HttpSession getSession(boolean flag)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession", new Boolean(flag));
            logger.exit(112, "getSession", this.getPortletSession(flag));
        }

        // Servlet-style callers get the portlet session, not the raw HTTP session.
        // getSession(false) can therefore still create a portlet session, following the rules in
        // getPortletSession(boolean). The unscoped HTTP session is reachable only through
        // getHttpServletRequest().
        return this.getPortletSession(flag);
    }

    /**
     * Get the session.
     *
     * @see javax.servlet.http.HttpServletRequest#getSession()
     */
    public HttpSession getSession()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getSession");
            logger.exit(112, "getSession", this.getPortletSession());
        }

        // This goes through getPortletSession(), which always passes create as true.
        return this.getPortletSession();
    }

    /**
     * Is requested session from URL.
     *
     * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromUrl()
     */
    public boolean isRequestedSessionIdFromUrl()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isRequestedSessionIdFromUrl");
            logger.exit(112,
                        "isRequestedSessionIdFromUrl",
                        this.isRequestedSessionIdFromURL());
        }

        // This delegates to the URL-cased variant, which asks the request filter, so both
        // spellings give the same answer.
        return this.isRequestedSessionIdFromURL();
    }
    
    

    //
    // SERVLETREQUEST METHOD SUPPORT
    //

    /**
     * Get the real path.
     * 
     * @see javax.servlet.http.HttpServletRequest#getRealPath(java.lang.String)
     */
    public String getRealPath(String path)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRealPath", path);
            logger.exit(112, "getRealPath", ((ServletContext) portletConfig
                    .getContext()).getRealPath(path));
        }

        // The path is resolved against the portlet's context, not the servlet context of the
        // wrapped request. portletConfig.getContext() must return an object that is also a
        // ServletContext, or the cast fails.
        return ((ServletContext) portletConfig.getContext()).getRealPath(path);
    }

    /**
     * Get the authorization type.
     * 
     * @see javax.servlet.http.HttpServletRequest#getAuthType()
     */

    public String getAuthType()
    {
        // This and the following HTTP and servlet accessors go through the request filter, which
        // may answer differently from the wrapped request. The filter is created in initFilter and
        // updated in setRequest.
        if (logger.isLogging(112))
        {
            logger.entry(112, "getAuthType");
            logger.exit(112, "getAuthType", requestFilter.getAuthType());
        }
        return requestFilter.getAuthType();
    }

    /**
     * Get the path translated.
     *
     * @see javax.servlet.http.HttpServletRequest#getPathTranslated()
     */
    public String getPathTranslated()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPathTranslated");
            logger.exit(112,
                        "getPathTranslated",
                        requestFilter.getPathTranslated());
        }

        return requestFilter.getPathTranslated();
    }
    
    /**
     * Determine if user is in role.
     * 
     * @see javax.servlet.http.HttpServletRequest#isUserInRole(java.lang.String)
     */

    public boolean isUserInRole(String checkRole)
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isUserInRole", checkRole);
            logger.exit(112,
                        "isUserInRole",
                        requestFilter.isUserInRole(checkRole));
        }
        return requestFilter.isUserInRole(checkRole);
    }

    /**
     * Get path information.
     *
     * @see javax.servlet.http.HttpServletRequest#getPathInfo()
     */
    public String getPathInfo()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPathInfo");
            logger.exit(112, "getPathInfo", requestFilter.getPathInfo());
        }

        return requestFilter.getPathInfo();
    }

    /**
     * Get servlet path.
     *
     * @see javax.servlet.http.HttpServletRequest#getServletPath()
     */
    public String getServletPath()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getServletPath");
            logger.exit(112, "getServletPath", requestFilter.getServletPath());
        }

        return requestFilter.getServletPath();
    }

    /**
     * Get the context path.
     *
     * @see javax.servlet.http.HttpServletRequest#getContextPath()
     */
    public String getContextPath()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getContextPath");
            logger.exit(112, "getContextPath", requestFilter.getContextPath());
        }
        
        return requestFilter.getContextPath();
    }

    /**
     * Get the query string.
     *
     * @see javax.servlet.http.HttpServletRequest#getQueryString()
     */
    public String getQueryString()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getQueryString");
            logger.exit(112, "getQueryString", requestFilter.getQueryString());
        }

        return requestFilter.getQueryString();
    }

    /**
     * Get the remote user.
     * 
     * @see javax.servlet.http.HttpServletRequest#getRemoteUser()
     */
    public String getRemoteUser()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRemoteUser");
            logger.exit(112, "getRemoteUser", requestFilter.getRemoteUser());
        }

        return requestFilter.getRemoteUser();
    }

    
    /**
     * Is requested session id from cookie.
     *
     * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromCookie()
     */
    public boolean isRequestedSessionIdFromCookie()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isRequestedSessionIdFromCookie");
            logger.exit(112, "isRequestedSessionIdFromCookie",
                        requestFilter.isRequestedSessionIdFromCookie());
        }

        return requestFilter.isRequestedSessionIdFromCookie();
    }
    
    
    /**
     * Get the user principal.
     * 
     * @see javax.servlet.http.HttpServletRequest#getUserPrincipal()
     */
    public Principal getUserPrincipal()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getUserPrincipal");
            logger.exit(112, "getUserPrincipal", requestFilter.getUserPrincipal());
        }

        return requestFilter.getUserPrincipal();
    }
    
    /**
     * Get the requested session id.
     *
     * @see javax.servlet.http.HttpServletRequest#getRequestedSessionId()
     */
    public String getRequestedSessionId()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRequestedSessionId");
            logger.exit(112,
                        "getRequestedSessionId",
                        requestFilter.getRequestedSessionId());
        }

        return requestFilter.getRequestedSessionId();
    }

    /**
     * Get the requested URI.
     * 
     * @see javax.servlet.http.HttpServletRequest#getRequestURI()
     */
    public String getRequestURI()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRequestURI");
            logger.exit(112, "getRequestURI", requestFilter.getRequestURI());
        }

        return requestFilter.getRequestURI();
    }

    /**
     * Is requested session id valid.
     *
     * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdValid()
     */
    public boolean isRequestedSessionIdValid()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isRequestedSessionIdValid");
            logger.exit(112,
                        "isRequestedSessionIdValid",
                        requestFilter.isRequestedSessionIdValid());
        }

        return requestFilter.isRequestedSessionIdValid();
    }

    /**
     * Is requested session id from URL.
     *
     * Delegates to the request filter.
     * 
     * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromUrl()
     * @see javax.servlet.http.HttpServletRequest#isRequestedSessionIdFromURL()
     */
    public boolean isRequestedSessionIdFromURL()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isRequestedSessionIdFromURL");
            logger.exit(112,
                        "isRequestedSessionIdFromURL",
                        requestFilter.isRequestedSessionIdFromURL());
        }

        return requestFilter.isRequestedSessionIdFromURL();
    }

    
    /**
     * Simply delegate getRequestDispatcher.
     * 
     * @see javax.servlet.ServletRequest#getRequestDispatcher(java.lang.String)
     */
    public RequestDispatcher getRequestDispatcher(String urlPath)
    {
        if (logger.isLogging(112)) 
        {
            logger.entry(112, "getRequestDispatcher", urlPath);
            logger.exit(112, "getRequestDispatcher", requestFilter.getRequestDispatcher(urlPath));
        }
        
        return requestFilter.getRequestDispatcher(urlPath);
    }


    /**
     * Simply delegate getCharacterEncoding.
     * 
     * @see javax.servlet.ServletRequest#getCharacterEncoding()
     */
    public String getCharacterEncoding()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getCharacterEncoding");
            logger.exit(112,
                        "getCharacterEncoding",
                        requestFilter.getCharacterEncoding());
        }

        return requestFilter.getCharacterEncoding();
    }

    /**
     * Simply delegate getContentLength.
     * 
     * @see javax.servlet.ServletRequest#getContentLength()
     */
    public int getContentLength()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getContentLength");
            logger.exit(112,
                        "getContentLength",
                        requestFilter.getContentLength());
        }

        return requestFilter.getContentLength();
    }

    /**
     * Simply delegate getContentType.
     * 
     * @see javax.servlet.ServletRequest#getContentType()
     */
    public String getContentType()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getContentType");
            logger.exit(112,
                        "getContentType",
                        requestFilter.getContentType());
        }

        return requestFilter.getContentType();
    }

    /**
     * Simply delegate getProtocol.
     * 
     * @see javax.servlet.ServletRequest#getProtocol()
     */
    public String getProtocol()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getProtocol");
            logger.exit(112, "getProtocol", requestFilter.getProtocol());
        }

        return requestFilter.getProtocol();
    }

    /**
     * Simply delegate getScheme.
     * 
     * @see javax.servlet.ServletRequest#getScheme()
     */
    public String getScheme()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getScheme");
            logger.exit(112, "getScheme", requestFilter.getScheme());
        }

        return requestFilter.getScheme();
    }

    /**
     * Simply delegate getReader.
     * 
     * @see javax.servlet.ServletRequest#getReader()
     */
    public BufferedReader getReader() throws IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getReader");
            logger.exit(112, "getReader", requestFilter.getReader());
        }

        // This goes through the request filter, and unlike getInputStream it makes no
        // event-processing check.
        return requestFilter.getReader();
    }

    /**
     * Simply delegate getRemoteAddr.
     * 
     * @see javax.servlet.ServletRequest#getRemoteAddr()
     */
    public String getRemoteAddr()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRemoteAddr");
            logger.exit(112,
                        "getRemoteAddr",
                        requestFilter.getRemoteAddr());
        }

        return requestFilter.getRemoteAddr();
    }

    /**
     * Simply delegate getServerName.
     * 
     * @see javax.servlet.ServletRequest#getServerName()
     */
    public String getServerName()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getServerName");
            logger.exit(112,
                        "getServerName",
                        requestFilter.getServerName());
        }

        return requestFilter.getServerName();
    }

    /**
     * Simply delegate getServerPort.
     * 
     * @see javax.servlet.ServletRequest#getServerPort()
     */
    public int getServerPort()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getServerPort");
            logger.exit(112,
                        "getServerPort",
                        requestFilter.getServerPort());
        }

        return requestFilter.getServerPort();
    }

    /**
     * Simply delegate getRemoteHost.
     * 
     * @see javax.servlet.ServletRequest#getRemoteHost()
     */
    public String getRemoteHost()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getRemoteHost");
            logger.exit(112,
                        "getRemoteHost",
                        requestFilter.getRemoteHost());
        }

        return requestFilter.getRemoteHost();
    }

    //
    // INTERNALPORTLETREQUEST
    //

    /**
     * Returns the PortletWindow associated with this request.
     * 
     * @return The Portlet Window (implementation) for this entity.
     */
    public PortletWindow getPortletWindow()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletWindow");
            logger.exit(112, "getPortletWindow", portletWindow);
        }

        return portletWindow;
    }

    /**
     * Returns the underlying HttpServletRequest for this request
     * 
     * @return This request's HttpServletRequest
     */
    public HttpServletRequest getHttpServletRequest()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getHttpServletRequest");
            logger.exit(112,
                        "getHttpServletRequest",
                        this._getHttpServletRequest());
        }

        return this._getHttpServletRequest();
    }


    /**
     * Is request an event based request?
     * @return eventBasedRequest The event based request flag.
     */
    public boolean isEventBasedRequest()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "isEventBasedRequest");
            // The value is fixed in the constructor and never changes for the lifetime of this
            // request.
            logger.exit(112, "isEventBasedRequest", eventBasedRequest);
        }

        return eventBasedRequest;
    }

    /**
     * Set the requests parameter map.
     */
    public void setParameterMap(Map requestParameters)
    {
        // Replacing the map changes what getParameter, getParameterMap, getParameterNames and
        // getParameterValues see from then on. Passing null makes the next lookup reload the
        // parameter map from the wrapped request.
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "setParameterMap", requestParameters);
        }
        // Set parameter map
        this.requestParameters = requestParameters;

        if (loggerLogEntryExit)
        {
            logger.exit(112, "setParameterMap");
        }
    }

    /**
     * Get the PortletConfig object for this context.
     * 
     * @return The PortletConfig object for this context.
     */
     public PortletConfig getPortletConfig() 
     {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletConfig");
            logger.exit(112, "getPortletConfig", portletConfig);
        }
        return portletConfig;
     }

    // ====== PRIVATE METHODS ====================================================

    /**
     * Initializes the Portlet Request Filter
     */
    private void initFilter()
    {
        boolean loggerLogEntryExit = logger.isLogging(112);
        if (loggerLogEntryExit)
        {
            logger.entry(112, "initFilter");
        }

        // If filter class name has not been defined ...
        if (FILTER_CLASS_NAME == null)
        {
            // ... set the request filter to the portlet request filter class
            this.requestFilter = new PortletRequestFilter(this._getHttpServletRequest(), this);
        }

        // Otherwise, the filter name has been configured ...
        else
        {
            // ... create the portlet request filter constructor parameter list
            Class[] parameters =
                {
                 ((classHttpServletRequest == null) ? (classHttpServletRequest = loadClass("javax.servlet.http.HttpServletRequest")) : classHttpServletRequest),
                 ((classPortletRequest == null) ? (classPortletRequest = loadClass("org.apache.jetspeed.portlet.PortletRequest")) : classPortletRequest) };

            // Set a null request constructor
            Constructor requestConstructor = null;

            // getConstructor only finds a public constructor taking exactly (HttpServletRequest,
            // PortletRequest). The class is resolved through this class's own class loader.
            try
            {
                // ... create the request constructor with the instance name
                // and parameter list
                requestConstructor =
                    Class.forName(FILTER_CLASS_NAME).getConstructor(parameters);
            }

            // If no such request constructor exists ...
            catch (NoSuchMethodException e)
            {
                logger.message(100,
                               "initFilter",
                               PortletContainerMessages.INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY,
                               new Object[] {
                                             "PortletRequestFilter",
                                             "portletcontainer.filter.request" },
                               e);
                // Every configuration failure ends in an IllegalArgumentException. Because
                // initFilter runs inside the constructor, that exception propagates out of the
                // PortletRequestImpl constructor, and no request object is produced.
                throw new IllegalArgumentException(
                        "Invalid PortletRequestFilter defined in resources key portletcontainer.filter.request.");
            }

            // ... or if no such class name exists ...
            catch (ClassNotFoundException e)
            {
                logger.message(100,
                               "initFilter",
                               PortletContainerMessages.INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY,
                               new Object[] {
                                             "PortletRequestFilter",
                                             "portletcontainer.filter.request" },
                               e);
                throw new IllegalArgumentException(
                        "Invalid PortletRequestFilter defined in resources key portletcontainer.filter.request.");
            }

            // Otherwise, the request instance name and parameter list exists ...
            // ... create the filter arguments array
            Object[] args =
                {
                 this._getHttpServletRequest(), this };

            // Set a null request object
            Object request = null;

            // The configured constructor runs before its type is checked. A class that is not a
            // PortletRequestFilter has therefore already been instantiated when it is rejected.
            try
            {
                // ... set the request object to the new instance with the
                // arguments being passed to its constructor
                request = requestConstructor.newInstance(args);

                // If the request object is not the correct instance ...
                if (!(request instanceof PortletRequestFilter))
                {
                    // ... set wrong class configured
                    logger.message(100,
                                   "initFilter",
                                   PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER,
                                   new Object[] {
                                                 "PortletRequestFilter",
                                                 "portletcontainer.filter.request" });
                    // This exception is thrown inside the try block, but none of the catch clauses
                    // below handle IllegalArgumentException, so it propagates unchanged.
                    throw new IllegalArgumentException(
                            "PortletRequestFilter defined in resources key portletcontainer.filter.request does not derive from PortletRequestFilter.");
                }

                // ... or the request object exists ...
                this.requestFilter = (PortletRequestFilter) request;
            }

            // Catch the exception that instantiation of the object is not possible
            catch (InstantiationException e)
            {
                logger.message(100,
                               "initFilter",
                               PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED,
                               new Object[] {
                                             "PortletRequestFilter",
                                             "portletcontainer.filter.request" },
                               e);
                throw new IllegalArgumentException(
                        "PortletRequestFilter defined in resources key portletcontainer.filter.request could not be instantiated.");
            }

            // Catch the exception that the class or initializer is not accessible
            catch (IllegalAccessException e)
            {
                logger.message(100,
                               "initFilter",
                               PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED,
                               new Object[] {
                                             "PortletRequestFilter",
                                             "portletcontainer.filter.request" },
                               e);
                throw new IllegalArgumentException(
                        "PortletRequestFilter defined in resources key portletcontainer.filter.request could not be instantiated.");
            }

            // Catch the exception that the underlying constructor threw
            // an exception
            catch (InvocationTargetException e)
            {
                // InvocationTargetException wraps whatever the filter's constructor threw. The
                // original cause is only available through the logged exception.
                logger.message(100,
                               "initFilter",
                               PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED,
                               new Object[] {
                                             "PortletRequestFilter",
                                             "portletcontainer.filter.request" },
                               e);
                throw new IllegalArgumentException(
                        "PortletRequestFilter defined in resources key portletcontainer.filter.request could not be instantiated.");
            }
        }
        if (loggerLogEntryExit)
        {
            logger.exit(112, "initFilter");
        }
    }
    
    // Loads a class by name, used for the cached class variables below
    static Class	loadClass(String paramString)
    {
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            // A missing class becomes an Error rather than a checked exception. initFilter's catch
            // clauses therefore do not handle it, and it propagates out of the constructor.
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }
        
    /* Class variables */
    static Class	classHttpServletRequest; 
    /**
     * Both class fields start as null and are filled lazily by initFilter. Concurrent first calls
     * can only look up and store the same class twice.
     */
    static Class	classPortletRequest; 
       
}
