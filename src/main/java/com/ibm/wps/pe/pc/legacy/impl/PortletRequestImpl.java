package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.legacy.cache.CacheSupport;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProvider;
import com.ibm.wps.pe.pc.legacy.factory.PortletObjectAccess;
import com.ibm.wps.pe.pc.legacy.objectfilter.PortletRequestFilter;
import com.ibm.wps.pe.pc.legacy.util.CookieConverter;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapper;
import com.ibm.wps.pe.pc.legacy.util.NamespaceMapperAccess;
import com.ibm.wps.pe.pc.legacy.util.PortletSessionManager;
import com.ibm.wps.services.config.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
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
 Implements the Portlet Request object

*/

public class PortletRequestImpl extends HttpServletRequestWrapper implements PortletRequest, InternalPortletRequest
{

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    private PortletWindow portletWindow = null;
    private PortletConfig portletConfig = null;
    private org.apache.jetspeed.portlet.PortletWindow window = null;
    private Portlet.Mode mode = null;
    private Portlet.Mode previousMode = null;
    private PortletData portletData = null;
    private PortletSessionImpl portletSession = null;
    private PortletSettings portletSettings = null;
    private PortletRequestFilter requestFilter = null;

    private ProfileFactory clientProfileFactory = null;

    /**
     * Gates setModeModifier and getInputStream, and is passed on when the window object is built.
     */
    private boolean eventBasedRequest = false;
    /**
     * Only used to decide whether a late session creation gets logged.
     */
    private boolean responseCommitted = false;
    /**
     * When true, getPortletSession always creates or fetches the HttpSession.
     */
    private boolean portalSessionExists = false;

    /**
     * Request parameters; read lazily from the servlet request or set via setParameterMap.
     */
    private Map requestParameters = null; // not a subset of the portletAttributes map!

    /**
     * We need the original response object to create the window here.
     */
    private final HttpServletResponse servletResponse;

    /**
     * This map contains the attributes for only one request,
     * and is registered as a request attribute in a namepsaced fashion.
     */
    private Map portletAttributes;

    private NamespaceMapper namespaceMapper = NamespaceMapperAccess.getNamespaceMapper();

    private static final Logger logger = LogManager.getLogManager().getLogger(PortletRequestImpl.class);


    // optional request filter class from the configuration; null selects the default filter
    private static final String FILTER_CLASS_NAME = Config.getParameters().getString("portletcontainer.filter.request");

    /**
     * Construct a PortletRequestImpl for the given portlet entity using the given
     * http servlet request.
     *
     * @param portletWindow Portlet window
     * @param servletRequest    Servlet request
     * @param portletConfig Portlet config
     */

    public PortletRequestImpl(
            PortletWindow portletWindow,
            HttpServletRequest servletRequest,
            HttpServletResponse servletResponse,
            PortletConfig portletConfig,
            boolean eventBasedRequest,
            boolean responseCommitted,
            boolean portalSessionExists)
    {
        // The wrapped request must be set first, because initFilter below reads it through
        // getRequest.
        super(servletRequest);
        boolean traceOn = logger.isLogging(112);
        if (traceOn)
        {
            logger.entry(112,"PortletRequestImpl",new Object[] {portletWindow,servletRequest,servletResponse,portletConfig,new Boolean(eventBasedRequest),new Boolean(responseCommitted)});
        }
        this.portletWindow = portletWindow;
        this.portletConfig = portletConfig;
        this.eventBasedRequest = eventBasedRequest;
        this.responseCommitted = responseCommitted;
        this.portalSessionExists = portalSessionExists;
        this.servletResponse = servletResponse;

        DynamicInformationProvider provider = InformationProvider.getDynamicProvider(servletRequest, servletResponse);
        // Mode and previous mode are read once here. No later call on this object updates them,
        // including setModeModifier.
        this.mode = provider.getPortletMode(portletWindow);
        this.previousMode = provider.getPreviousPortletMode(portletWindow);

        this.clientProfileFactory = ProfileFactory.getInstance();
        initFilter();
        if (traceOn)
        {
            logger.exit(112,"PortletRequestImpl");
        }
    }


    /**
     * Sets the ServletRequest.
     * The request must not be this wrapper itself.
     *
     * @exception   java.lang.IllegalStateException  if the request is the wrapper itself
     */
    public void setRequest(ServletRequest request) {
    	boolean traceOn = logger.isLogging(112);
    	if (traceOn) {
    		logger.entry(112,"setRequest", request);
    	}
    	// Wrapping this object inside itself would make every delegated call recurse until the
    	// stack overflows.
    	if (request == this) {
    		throw new IllegalStateException("Portlet cannot include itself");
    	}
        // Must run before the two steps below, since both read the wrapped request through
        // _getHttpServletRequest. requestFilter is never null here because the constructor always
        // runs initFilter.
        super.setRequest(request);
        // filter object requires the new request object
        requestFilter.setServletRequest(_getHttpServletRequest());

        if (portletSession != null) {
            // need to update the pooled PortletSession instance with the current HttpSession!
            portletSession.setHttpSession(_getHttpServletRequest().getSession());
        }
        if (traceOn) {
            logger.exit(112,"setRequest");                
        }
    }

    /**
     * Wrapper for <code>super.getRequest()</code> that returns the typed java servlet request.
     * 
     * @return  the encapsulated <code>HttpServletRequest</code>.
     * 
     * @throws  java.lang.ClassCastException    if the request is not an <code>HttpServletRequest</code>
     */
    private HttpServletRequest _getHttpServletRequest() {
        return (HttpServletRequest)getRequest();
    }                        
        
    /**
     * Returns the mode in which the portlet displays.
     * 
     * Portlets typically operate in one of several distinct modes, such as VIEW,
     * EDIT, SETUP, and HELP, each of which performs a distinct function. Modes are usually a property of the portal system's 
     * user interface--usually a special button denotes that the portlet is in a certain mode.	
     *
     * @return the mode in which the portlet is operating
     */

    public Portlet.Mode getMode() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getMode");
            logger.exit(112,"getMode", mode);        
        }
        return mode;
    }

    /**
     * Returns a read-only indication of the mode in which the portlet was before
     * the <CODE>setModeModifier</CODE> was called for the last time. 
     * 
     * Note: in case that <CODE>setModeModifier</CODE> was not called, this
     * method returns the same as <CODE>getMode</CODE>
     *
     * @return the mode the portlet was before the last call to setModeModifier
     * @see    getMode
     */

    public Portlet.Mode getPreviousMode() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getPreviousMode");
            logger.exit(112,"getPreviousMode", previousMode);        
        }
        return previousMode;         
     }

   /**
    *  Allows the Portlet to change the way the Portal displays the Portlet.

                A Portlet may want its appearance or a collection of settings related to its appearance 
                to be a function of how the user context at the portal it is running 
                (e.g., what is a user's roles and privileges). Although this information is not available 
                in a container-independant way, typically a set of state information (set of conditions) 
                can be collected at the portal, which automatically assigns a specific new Mode to a Portlet. 
                Note that the new mode is still subject to access restriction based on security constraints.
    
                Because modes are finite and well-known, a logical way of representing the new appearance 
                of a portlet when the Portal sets its modes is by associating a finite set of appearance 
                settings to every mode. In doing so, a Portlet should be prepared to receive one of those 
                modes at any time. 
    
                By default, all environment information with respect to a Portlet is managed by the container. 
                The specific case on which, based on the Portlet context at the Portal, the Portlet wants 
                the Portal to change a Portlet mode is represented by issuing this Action. This should be 
                viewed as a hint to the Portal that the Portlet is changing its mode and the Portal should 
                change its appearance accordingly (if allowed).

     * @param modeModifier Portlet Mode Modifier
     * @throws AccessDeniedException 
     */

    public void setModeModifier(Portlet.ModeModifier modeModifier) throws AccessDeniedException
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"setModeModifier", modeModifier);
        }
        
        // Mode changes are allowed only in event-based requests; render-time calls are refused.
        if (!eventBasedRequest)
        {
            throw new AccessDeniedException();
        }
        
        DynamicInformationProvider provider =
                InformationProvider.getDynamicProvider(
                    _getHttpServletRequest(),
                    servletResponse);
         
        try
        {
            provider.changePortletMode(portletWindow, modeModifier);
        }
        catch (WpsException e)
        {
            logger.message(
                    100,
                    "setModeModifier",
                    PortletContainerMessages.UNABLE_CHANGE_PORTLET_MODE_2,
                    new Object[] {portletWindow, modeModifier},
                    e);
            // Any failure of the provider reaches the caller as AccessDeniedException. The details
            // go only to the log.
            throw new AccessDeniedException();
        }
        if (traceOn) {
            logger.exit(112,"setModeModifier"); 
        }
    }

    public ServletInputStream getInputStream() throws IOException {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getInputStream");
        }
        // The request body is available only to event-based requests.
        if (!eventBasedRequest) {
            throw new IllegalStateException();
        }
        if (traceOn) {
            logger.exit(112,"getInputStream",_getHttpServletRequest().getInputStream());        
        }
        return _getHttpServletRequest().getInputStream();
    }

    public String getMethod() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getMethod");
            logger.exit(112,"getMethod",_getHttpServletRequest().getMethod());        
        }
        return _getHttpServletRequest().getMethod();
    }


    public org.apache.jetspeed.portlet.Client getClient() 
    {
    
            
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getClient");
        }
        HttpServletRequest servletRequest = _getHttpServletRequest(); 
        ProfileFactory profileFactory = ProfileFactory.getInstance();
        // A new profile is built on every call, so each call returns a new ClientImpl.
        Profile profile = profileFactory.newProfile(servletRequest);
        
        if (profile == null)
        {
            // A missing CC/PP profile is treated as an error, not returned as null.
            throw new IllegalStateException("No CC/PP profile available");
        }
        
        String userAgent = servletRequest.getHeader("User-Agent");
        
        ClientImpl clientImpl = new ClientImpl(profile, userAgent);
        if (traceOn) {
            logger.exit(112,"getClient",clientImpl);        
        }
        return clientImpl;
    }


    /**
     * Shared by every call. It has length zero, so callers cannot change its contents.
     */
    private static final String[] EMPTY_VALUES = new String[0];
    
    public String getParameter(String name)
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getParameter",name);                
        }
        // Returns null for a missing parameter and also for a present name whose value array is
        // empty.
        String[] values = _getParameterValues(name);
        String returnValue = null;
        if (values != null && values.length > 0)
        {
            returnValue = values[0];
        }
        if (traceOn) {
            logger.exit(112,"getParameter",returnValue);        
        }
        return returnValue;
    }

    public String[] getParameterValues(String name)
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getParameterValues",name);                
        }
        // Never returns null. A missing parameter yields the shared empty array.
        String[] values = _getParameterValues(name);
        if (values == null)
        {
            values = EMPTY_VALUES;
        }
        if (traceOn) {
            logger.exit(112,"getParameterValues",values);               
        }
        return values;
    }

    /**
     * Looks up the name encoded for this window first. The plain name is tried only when nothing
     * is found and the name itself is not in any namespace. A name already encoded for another
     * window therefore never reaches the fallback. Returns null when neither key exists.
     */
    private String[] _getParameterValues(String name) 
    {
        if (requestParameters == null)
        {
            // The servlet parameter map is captured once and reused on later calls. setRequest
            // does not refresh it; only setParameterMap replaces it.
            requestParameters = _getHttpServletRequest().getParameterMap();
        }
        String[] values =
                (String[]) requestParameters.get(namespaceMapper.encode(portletWindow.getId(), name));
        if (values == null && namespaceMapper.isInNamespace(name) == false)
        {
            values = (String[]) requestParameters.get(name);
        }

        return values;
    }


    /**
     * Values in the returned map are String arrays holding all values, as in a servlet parameter
     * map. Names whose value array is empty are left out. Repeated names
     * collapse into one key.
     */
    public Map getParameterMap()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getParameterMap");
        }
        Collection portletParameters = _getParameterNames();
        Map returnValue = new HashMap(portletParameters.size());

        for (Iterator i = portletParameters.iterator(); i.hasNext();)
        {
            String name = (String) i.next();
            String[] values = _getParameterValues(name);
            if (values != null && values.length > 0)
            {
                returnValue.put(name, values);
            }
        }
        if (traceOn) {
            logger.exit(112,"getParameterMap",returnValue);
        }    
        return returnValue;
    }

    public Enumeration getParameterNames()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getParameterNames");
        }
        Collection portletParameters = _getParameterNames();
        if (traceOn) {
            logger.exit(112,"getParameterNames",portletParameters);
        }            
        return Collections.enumeration(portletParameters);
    }

    /**
     * Keeps parameters encoded for this window, decoded back to the plain name, and parameters
     * outside every namespace. Parameters encoded for other windows are dropped. If the same name
     * arrives both encoded and plain, it is added twice, because the list does not check for
     * duplicates.
     */
    private Collection _getParameterNames()
    {
        if (requestParameters == null)
        {
            requestParameters = _getHttpServletRequest().getParameterMap();
        }
        Collection portletParameters = new ArrayList(requestParameters.size());
        Iterator it = requestParameters.keySet().iterator();
        while(it.hasNext())
        {
            String element = (String) it.next();
            if (namespaceMapper.isInNamespace(portletWindow.getId(), element))
            {
                portletParameters.add(namespaceMapper.decode(portletWindow.getId(), element));
            }
            else if (namespaceMapper.isInNamespace(element) == false)
            {
                portletParameters.add(element);
            }
        }
        return portletParameters;
    }

    ////////////////////////////////
    // Portlet attributes methods //
    ////////////////////////////////

    /**
     * Attributes with names in the java and javax namespaces are kept in the
     * servlet request scope instead of the portlet attribute map.
     *
     * @param name the attribute name
     * @return true if the name is reserved
     */
    private boolean nameIsReserved(String name)
    {
        // Both prefixes are needed: "javax.servlet.x" does not start with "java.", because the
        // fifth character is 'x', not '.'. A null name throws NullPointerException here, so all
        // three attribute methods reject null.
        return name.startsWith("javax.") || name.startsWith("java.");
    }
         
    public void setAttribute(String name, Object object)
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"setAttribute",new Object[] {name, object});        
        }
        if (nameIsReserved(name))
        {
            _getHttpServletRequest().setAttribute(name, object);
        }
        else
        {
            getPortletAttributes().put(name, object);
        }
        if (traceOn) {
            logger.exit(112,"setAttribute");        
        }
    }
    
    public void removeAttribute(String name)
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"removeAttribute",name);
        }
        if (nameIsReserved(name))
        {
            _getHttpServletRequest().removeAttribute(name);
        }
        else
        {
            // Only the portlet map entry is removed. A request-scope attribute with the same name
            // stays visible to getAttribute afterwards.
            getPortletAttributes().remove(name);
        }
        if (traceOn) {
            logger.exit(112,"removeAttribute");                
        }
    }

    /**
     * Retrieves an attribute of this portlet request.
     *
     * @param name - name of the requested attribute
     * @return the attribute value, or null if none
     */
    public Object getAttribute(String name)
    {
        
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getAttribute",name);        
        }
        Object object = null; 
          
        if (!nameIsReserved(name))
        {
            object = getPortletAttributes().get(name);
        }

        // Non-reserved names also fall through to request scope. A request attribute is therefore
        // visible unless a portlet attribute of the same name shadows it.
        if (object == null)
        {
            // not found, check request scope
            object = _getHttpServletRequest().getAttribute(name);
        }
        
        // The client profile is built lazily on the first read that finds it nowhere. It is stored
        // in request scope rather than the portlet map, so later reads in the same request hit the
        // request-scope lookup above instead of building it again.
        if (object == null && "com.ibm.portal.portlet.request-client-profile".equals(name))
        {
            object = ProfileFactory.getInstance().newProfile(_getHttpServletRequest());
            _getHttpServletRequest().setAttribute(name, object);
        }
        if (traceOn) {
            logger.exit(112,"getAttribute",object);
        }    
        return object;
    }

    /**
     * Enumerates all the attributes in this portlet request.
     *
     * @return an Enumeration containing all the names of the attributes available to
     * this request.
     */

    public Enumeration getAttributeNames()
    {
        /*
         * Only returns attributes in the portlet request scope,
         * not the one in the global request scope
         */
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getAttributeNames");
        }
       
        // Lists only the portlet map, so names readable via getAttribute from request scope are
        // missing here.
        Collection returnValue=getPortletAttributes().keySet();
        if (traceOn) {
            logger.exit(112,"getAttributeNames",returnValue);        
        }
        return Collections.enumeration(returnValue);
    }

    /**
     * Returns a boolean indicating whether this request was made using a secure channel, such as HTTPS.
     * @return true if the request was made using a secure channel, false otherwise.
     */

    public boolean isSecure()
    {
        if (logger.isLogging(112)) {
            logger.entry(112,"isSecure");            
            logger.exit(112,"isSecure",_getHttpServletRequest().isSecure());
        }    
        return _getHttpServletRequest().isSecure();
    }
    
    public org.apache.jetspeed.portlet.PortletWindow getWindow(){
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getWindow");                
        }
        // Built on first use and then reused for the rest of this request object. getData and
        // getPortletSettings cache the same way.
        if (window == null){
        	window = PortletObjectAccess.getPortletWindow(portletWindow, this, servletResponse, portletConfig, eventBasedRequest);
        }
        if (traceOn) {
            logger.exit(112,"getWindow",window);
        }    
    	return window;
    }

    
    public PortletData getData()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getData");                
        }
        if (portletData == null)
        {
            portletData = PortletObjectAccess.getPortletData(portletWindow);
        }
        if (traceOn) {
            logger.exit(112,"getData",portletData);
        }    
        return portletData;
    }

    public PortletSettings getPortletSettings()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getPortletSettings");                
        }
        if (portletSettings == null)
        {
            portletSettings = PortletObjectAccess.getPortletSettings(portletWindow.getPortletEntity().getPortletDefinition());
        }
        if (traceOn) {
            logger.exit(112,"getPortletSettings",portletSettings);
        }    
        return portletSettings;
    }

    /**
     * Returns the portlet session associated with the request. Portlets may use this portlet 
     * session to store information between requests to the portlet. A portlet session may be valid for 
     * a period of time, but in certain cases this session may be terminated. Those cases include:
     * <br>(1) Explicit call to <code>invalidate()</code> on the session object.
     * <br>(2) Expiration of the session object because the timeout interval for that object was exceeded.
     * <br>(3) The user logged out, resulting in the termination of the portal session, which in turn
     * resulted in the termination of all portlet sessions that belonged to that portal session.
     * 
     * 
     * <br>Each portlet in the portal can set up an application session and each application session 
     * has its own portlet session. Portlets are allowed to indicate what happens when an application 
     * session ends. The possible states include:
     * <br>(1) the user is logged out
     * <br>(2) a new application session is created.
     *
     * @return Portlet session associated with this request
     */
    public PortletSession getPortletSession() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getPortletSession");                            
            logger.exit(112,"getPortletSession",getPortletSession(true));        
        }
        return getPortletSession(true);
    }

    /**
     * Returns the portlet session associated with the request.
     *
     * @param  create  create the session if one doesn't exist.
     * @return Portlet session associated with this request
     */
    public PortletSession getPortletSession(boolean create) {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getPortletSession", new Boolean(create));                
        }
        // A session created after the response is committed cannot have its cookie sent, so it
        // lasts only for this request. This branch only logs that case; the session is still
        // created below.
        if (portalSessionExists == false && create == true && responseCommitted == true
            && _getHttpServletRequest().getSession(false) == null)
        {
            // Attention here a result of a temporary session will be created!
            // When hitting this message, you know that your portlet
            // do not work as expected. You need to programmatically
            // ensure that at the response time the session already
            // exists.

            logger.message(
                101,
                "getPortletSession",
                PortletContainerMessages.TEMPORARY_PORTLETSESSION_CREATED_1,
                new Object[] { portletConfig.getName()});
        }
           
        // Whenever a portal session exists, the HttpSession is always created or fetched, whatever
        // the caller asked for.
        if (portalSessionExists == true)
        {
            create = true;
        };
        
        // the session is only valid if it isn't expired /invalidated
        HttpSession httpSession = _getHttpServletRequest().getSession(create);
        // When no HttpSession is found, the field is not reassigned, and the value stored by an
        // earlier call on this object is returned.
        if (httpSession != null) {
            // Portlet sessions are looked up per session scope of the portlet entity, so windows
            // sharing a scope share one PortletSession.
            portletSession =
                PortletSessionManager.getPortletSession(
                    portletWindow.getPortletEntity().getSessionScope(),
                    httpSession);
            // A logged-in user always gets a portlet session once an HttpSession exists, even when
            // create is false.
            if (portletSession == null 
                && (PortletSessionManager.isUserLoggedIn(this) || create == true))
            {
                portletSession =
                    PortletSessionManager.createPortletSession(portletWindow, httpSession);
            }
        }
        if (traceOn) {
            logger.exit(112,"getPortletSession",portletSession);                
        }    
        return portletSession;
    }

    public void invalidateCache()
    {
        // Cache invalidation is keyed on this request object.
        CacheSupport.invalidateCache(this);
    }

    /**
     * The same as getPortletSession(false), but without creating a PortletSession object.
     */
    public PortletSession getPortletSessionSpecial() {
        // Never creates an HttpSession or a PortletSession, because create is fixed to false. It
        // only returns an existing one, or the value already held in the field.
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getPortletSessionSpecial");                
        }
        // the session is only valid if it isn't expired /invalidated
        boolean create = false;
        HttpSession httpSession = _getHttpServletRequest().getSession(create);
        if (httpSession != null) {
            portletSession =
                PortletSessionManager.getPortletSession(
                    portletWindow.getPortletEntity().getSessionScope(),
                    httpSession);
            if (portletSession == null && create == true)
            {
                portletSession =
                    PortletSessionManager.createPortletSession(portletWindow, httpSession);
            }
        }
        if (traceOn) {
            logger.exit(112,"getPortletSessionSpecial",portletSession);                
        }    
        return portletSession;
    }

    /**
     * Uses the same rules as parameter names. Cookies encoded for this window are decoded, cookies
     * outside every namespace pass unchanged, and cookies of other windows are dropped. Returns
     * null rather than an empty array when the request carries no cookies.
     */
    public Cookie[] getCookies() {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getCookies");                
        }
        Cookie[] cookies = _getHttpServletRequest().getCookies();

        if (cookies != null)
        {
            Vector newCookies = new Vector();

            for (int i = 0; i < cookies.length; ++i)
            {
                if (namespaceMapper.isInNamespace(portletWindow.getId(), cookies[i].getName()))
                {
                    newCookies.add(CookieConverter.decode(portletWindow.getId(), cookies[i]));
                }
                else if (namespaceMapper.isInNamespace(cookies[i].getName()) == false)
                {
                    newCookies.add(cookies[i]);
                }
            }
            cookies = new Cookie[newCookies.size()];
            newCookies.toArray(cookies);
        }
        if (traceOn) {
            logger.exit(112,"getCookies",cookies);                
        }    
        return cookies;
    }

    /**
     * Information about the user, if any, issuing the portlet request through the
     * portal system.  Possible examples of User information include the user's
     * best and family names, IP address, client platform information, transcoding
     * capabilities, and language settings.
     *
     * The User object is stored as a portlet request-scoped attribute.
     *
     * @return The user associated with the request, or null if none.
     */

    public User getUser()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getUser");                
        }
        // Read through getAttribute, so a portlet attribute of this name shadows the request-scope
        // user. A value that is not a User throws ClassCastException.
        User user= (User) getAttribute("com.ibm.portal.puma.request-user");
         if (traceOn) {
            logger.exit(112,"getUser",user);                
        }    
        return user;
   }

    /**
     * Header accessors go straight to the wrapped request and bypass the filter. getMethod and
     * isSecure do the same.
     */
    public long getDateHeader(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112,"getDateHeader",name);                
            logger.exit(112,"getDateHeader",_getHttpServletRequest().getDateHeader(name));
        }    
        return _getHttpServletRequest().getDateHeader(name);
    }

    public String getHeader(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112,"getHeader",name);                
            logger.exit(112,"getHeader",_getHttpServletRequest().getHeader(name));
        }    
        return _getHttpServletRequest().getHeader(name);
    }

    public Enumeration getHeaders(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112,"getHeaders",name);                
            logger.exit(112,"getHeaders",_getHttpServletRequest().getHeaders(name));
        }    
        return _getHttpServletRequest().getHeaders(name);
    }

    public Enumeration getHeaderNames() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getHeaderNames");
            logger.exit(112,"getHeaderNames",_getHttpServletRequest().getHeaderNames());    
        }
        return _getHttpServletRequest().getHeaderNames();
    }

    public int getIntHeader(String name) {
        if (logger.isLogging(112)) {
            logger.entry(112,"getSession",name);            
            logger.exit(112,"getSession",_getHttpServletRequest().getIntHeader(name));    
        }
        return _getHttpServletRequest().getIntHeader(name);
    }

    /**
     * Servlet code calling getSession receives the PortletSession, which this method returns as an
     * HttpSession, not the raw servlet session.
     */
    public HttpSession getSession(boolean create) {
        if (logger.isLogging(112)) {
            logger.entry(112,"getSession", new Boolean(create));            
            logger.exit(112,"getSession",getPortletSession(create));    
        }
        return getPortletSession(create);
    }

    public HttpSession getSession() {
    	if (logger.isLogging(112)) {
           logger.entry(112,"getSession");
           logger.exit(112,"getSession",getPortletSession());    
         }
        return getPortletSession();
    }

    public boolean isRequestedSessionIdFromUrl() {
         if (logger.isLogging(112)) {
            logger.entry(112,"isRequestedSessionIdFromUrl");
            logger.exit(112,"isRequestedSessionIdFromUrl",isRequestedSessionIdFromURL());    
       }
        // Delegates to the URL-cased variant, so both spellings give the same answer from the
        // filter.
        return isRequestedSessionIdFromURL();
    }

    public String getRealPath(String path) {
         if (logger.isLogging(112)) {
            logger.entry(112,"getRealPath",path);  
            logger.exit(112,"getRealPath", portletConfig.getContext().getRealPath(path));    
         }
        // Resolved against the portlet context, not the servlet context of the wrapped request.
        return portletConfig.getContext().getRealPath(path);
    }

    /**
     * This and the similar getters below go through the request filter, so a filter class set in
     * the configuration can change what they return.
     */
    public String getAuthType()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getAuthType");
            logger.exit(112,"getAuthType",requestFilter.getAuthType());    
        }
        return requestFilter.getAuthType();
    }

    public String getPathTranslated()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getPathTranslated");  
            logger.exit(112,"getPathTranslated",requestFilter.getPathTranslated());    
        }
        return requestFilter.getPathTranslated();
    }

    public boolean isUserInRole(String role)
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"isUserInRole",role); 
            logger.exit(112,"isUserInRole",requestFilter.isUserInRole(role));    
          }
        return requestFilter.isUserInRole(role);
    }

    public String getPathInfo()
    {
         if (logger.isLogging(112)) {
           logger.entry(112,"getPathInfo");
           logger.exit(112,"getPathInfo",requestFilter.getPathInfo());    
       }
        return requestFilter.getPathInfo();
    }


    public String getServletPath()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getServletPath");
            logger.exit(112,"getServletPath",requestFilter.getServletPath());    
        }
        return requestFilter.getServletPath();
    }

    /**
     * Returns the context root of the current portlet application,
     * always starting with a "/".
     */
    public String getContextPath()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn) {
            logger.entry(112,"getContextPath");
        }

        // Taken from the web application definition of the portlet, not from the servlet request.
        // With a root of "shop" the result is "/shop"; "/shop" is returned unchanged. A null root
        // throws NullPointerException at startsWith.
        String contextPath = portletWindow.getPortletEntity().getPortletDefinition().getPortletApplicationDefinition()
                .getWebApplicationDefinition().getContextRoot();

        // the context root may come as either "context" or "/context",
        // so add the leading "/" only when it is missing
        
        if (!contextPath.startsWith("/"))
            contextPath = "/" + contextPath;
    
        if (traceOn) { 
            logger.exit(112,"getContextPath",contextPath);
        }    
        return contextPath;
    }
    
    public String getQueryString()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getQueryString");
            logger.exit(112,"getQueryString",requestFilter.getQueryString());    
        }
        return requestFilter.getQueryString();
    }

    public String getRemoteUser()
    {
        if (logger.isLogging(112)) {
            logger.entry(112,"getRemoteUser");
            logger.exit(112,"getRemoteUser",requestFilter.getRemoteUser());    
        }
        return requestFilter.getRemoteUser();
    }

    public boolean isRequestedSessionIdFromCookie()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"isRequestedSessionIdFromCookie");
            logger.exit(112,"isRequestedSessionIdFromCookie",requestFilter.isRequestedSessionIdFromCookie());    
        }
        return requestFilter.isRequestedSessionIdFromCookie();
    }

    public Principal getUserPrincipal()
    {
        if (logger.isLogging(112)) {
            logger.entry(112,"getUserPrincipal");
            logger.exit(112,"getUserPrincipal",requestFilter.getUserPrincipal());    
        }
        return requestFilter.getUserPrincipal();
    }

    public String getRequestedSessionId()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getRequestedSessionId");
            logger.exit(112,"getRequestedSessionId",requestFilter.getRequestedSessionId());    
        }
        return requestFilter.getRequestedSessionId();
    }

    public String getRequestURI()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getRequestURI");
            logger.exit(112,"getRequestURI",requestFilter.getRequestURI());    
        }
        return requestFilter.getRequestURI();
    }

    public boolean isRequestedSessionIdValid()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"isRequestedSessionIdValid");
            logger.exit(112,"isRequestedSessionIdValid",requestFilter.isRequestedSessionIdValid());    
        }
        return requestFilter.isRequestedSessionIdValid();
    }

    public boolean isRequestedSessionIdFromURL()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"isRequestedSessionIdFromURL");
            logger.exit(112,"isRequestedSessionIdFromURL",requestFilter.isRequestedSessionIdFromURL());    
        }
        return requestFilter.isRequestedSessionIdFromURL();
    }

    public RequestDispatcher getRequestDispatcher(String s)
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getRequestDispatcher",s);
            logger.exit(112,"getRequestDispatcher",requestFilter.getRequestDispatcher(s));    
        }
        return requestFilter.getRequestDispatcher(s);
    }

    public String getCharacterEncoding()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getCharacterEncoding");
            logger.exit(112,"getCharacterEncoding",requestFilter.getCharacterEncoding());    
        }
        return requestFilter.getCharacterEncoding();
    }

    public int getContentLength()
    {
         if (logger.isLogging(112)) {
           logger.entry(112,"getContentLength");
            logger.exit(112,"getContentLength",requestFilter.getContentLength());    
         }
        return requestFilter.getContentLength();
    }

    public String getContentType()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getContentType");  
            logger.exit(112,"getContentType",requestFilter.getContentType());    
        }
        return requestFilter.getContentType();
    }

    public String getProtocol()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getProtocol");     
            logger.exit(112,"getProtocol",requestFilter.getProtocol());    
        }
        return requestFilter.getProtocol();
    }

    public String getScheme()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getScheme");
            logger.exit(112,"getScheme",requestFilter.getScheme());    
        }
        return requestFilter.getScheme();
    }

    public BufferedReader getReader()
    throws IOException
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getReader");
            logger.exit(112,"getReader", requestFilter.getReader());    
        }
        return requestFilter.getReader();
    }

    public String getRemoteAddr()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getRemoteAddr");
            logger.exit(112,"getRemoteAddr",requestFilter.getRemoteAddr());    
        }
        return requestFilter.getRemoteAddr();
    }

    public String getServerName()
    {
         if (logger.isLogging(112)) {
            logger.entry(112,"getServerName");
            logger.exit(112,"getServerName",requestFilter.getServerName());    
        }
        return requestFilter.getServerName();
    }

    public int getServerPort()
    {
        if (logger.isLogging(112)) {
            logger.entry(112,"getServerPort");
            logger.exit(112,"getServerPort",requestFilter.getServerPort());
        
        }
        return requestFilter.getServerPort();
    }

    public String getRemoteHost()
    {
        if (logger.isLogging(112)) {
            logger.entry(112,"getRemoteHost");
            logger.exit(112,"getRemoteHost",requestFilter.getRemoteHost());
        }
        return requestFilter.getRemoteHost();
    }


    public PortletWindow getPortletWindow() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getPortletWindow");
            logger.exit(112,"getPortletWindow", portletWindow);
        }
        return portletWindow;
    }

    public HttpServletRequest getHttpServletRequest() {
        if (logger.isLogging(112)) {
            logger.entry(112,"getHttpServletRequest");
            logger.exit(112,"getHttpServletRequest", _getHttpServletRequest());
        }
        return _getHttpServletRequest();
    }

    public boolean isEventBasedRequest() {
        if (logger.isLogging(112)) {
            logger.entry(112,"isEventBasedRequest");
            logger.exit(112,"isEventBasedRequest", eventBasedRequest);
        }
        return eventBasedRequest;
    }

	public void setParameterMap(Map parameters) {
		boolean traceOn = logger.isLogging(112);  
		if (traceOn) {
			logger.entry(112, "setParameterMap", parameters);  
		}
		// Replaces the lazily read servlet parameters. All later parameter lookups, including the
		// namespace filtering, work on this map.
		requestParameters = parameters;
		if (traceOn) {
			logger.exit(112,"setParameterMap");
		}
	}
	
	
	public PortletConfig getPortletConfig() {
        if (logger.isLogging(112)) {
        	logger.entry(112,"getPortletConfig");
        	logger.exit(112,"getPortletConfig", portletConfig);
        }
    	return portletConfig;
	}
	
    /**
     * All failures become IllegalArgumentException, which propagates out of the constructor, so a
     * bad configured class makes every request object fail to build. The configured class needs a
     * public constructor taking (HttpServletRequest, PortletRequest).
     */
    private void initFilter()
    {
        boolean traceOn = logger.isLogging(112);
        if (traceOn)
        {
            logger.entry(112,"initFilter");
        }
        if (FILTER_CLASS_NAME == null)
        {    
            requestFilter = new PortletRequestFilter(_getHttpServletRequest(), this);
        }
        else
        {
            Class[] parameterClasses = { HttpServletRequest.class, PortletRequest.class };
            Constructor constructor = null;
            try
            {
                // Class.forName resolves the name with the class loader that defined this class.
                constructor = Class.forName(FILTER_CLASS_NAME).getConstructor(parameterClasses);
            }
            catch (NoSuchMethodException e)
            {
                logger.message(100, "initFilter", PortletContainerMessages.INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2, new Object[] { FILTER_CLASS_NAME, "portletcontainer.filter.request" }, e);
                throw new IllegalArgumentException("Invalid PortletRequestFilter defined in resources key portletcontainer.filter.request.");
            }
            catch (ClassNotFoundException e)
            {
                logger.message(100, "initFilter", PortletContainerMessages.INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2, new Object[] { FILTER_CLASS_NAME, "portletcontainer.filter.request" }, e);
                throw new IllegalArgumentException("Invalid PortletRequestFilter defined in resources key portletcontainer.filter.request.");
            }
            Object[] parameters = { _getHttpServletRequest(), this };            
            Object filter;
            try
            {
                filter = constructor.newInstance(parameters);
                // The type is checked only after construction, so the constructor of a wrong class
                // has already run when this check rejects it.
                if (!(filter instanceof PortletRequestFilter))
                {
                    logger.message(100, "initFilter", PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3, new Object[] { FILTER_CLASS_NAME, "portletcontainer.filter.request", PortletRequestFilter.class.getName() });
                    throw new IllegalArgumentException("PortletRequestFilter defined in resources key portletcontainer.filter.request does not derive from PortletRequestFilter.");
                }
                requestFilter = (PortletRequestFilter)filter;
            }
            catch (InstantiationException e)
            {
                logger.message(100, "initFilter", PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2, new Object[] { FILTER_CLASS_NAME, "portletcontainer.filter.request" }, e);
                throw new IllegalArgumentException("PortletRequestFilter defined in resources key portletcontainer.filter.request could not be instantiated.");
            }
            catch (IllegalAccessException e)
            {
                logger.message(100, "initFilter", PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2, new Object[] { FILTER_CLASS_NAME, "portletcontainer.filter.request" }, e);
                throw new IllegalArgumentException("PortletRequestFilter defined in resources key portletcontainer.filter.request could not be instantiated.");
            }
            catch (InvocationTargetException e)
            {
                logger.message(100, "initFilter", PortletContainerMessages.PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2, new Object[] { FILTER_CLASS_NAME, "portletcontainer.filter.request" }, e);
                throw new IllegalArgumentException("PortletRequestFilter defined in resources key portletcontainer.filter.request could not be instantiated.");
            }
        }
        if (traceOn)
        {
            logger.exit(112,"initFilter");
        }
    }
    
    /** 
     * This method creates (and re-attaches to the corresponding request scope) a map
     * which should only be visible for the current request. 
     */
    private Map getPortletAttributes() {
		// Created on first use and cached for the life of this object. The map is stored as a
		// request attribute under a name encoded for this window, so another wrapper built later
		// over the same request finds the same map instead of an empty one. Each window gets its
		// own map because the encoded name differs per window id.
		if (portletAttributes == null) {
		    String encodedName = NamespaceMapperAccess.getNamespaceMapper().encode(portletWindow.getId(), "attr");
		    portletAttributes = (Map) getHttpServletRequest().getAttribute(encodedName); 

            // the variable containing the map could be null, but the later could be in request scope
            // so make sure we have a valid map in the variable 
            // - the processAction and doBeforeRender method are executed in one request.
            // - setters use the variable
            // - getters need not go through the variable, but may read the map from the request
		    
		    if (portletAttributes == null) {
		        // not in request scope, so create it and bind to the request
		        portletAttributes = new HashMap();
		        // Bound to the request that is wrapped at this moment. A later setRequest does not
		        // move the map, but the cached field keeps pointing at it.
		        getHttpServletRequest().setAttribute(encodedName, portletAttributes);
		    }
		}
		return portletAttributes;
    }    
}
