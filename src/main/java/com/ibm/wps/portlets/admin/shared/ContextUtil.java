/*
 * Stores, reads and removes objects by key in request, session or cached-state scope, choosing the
 * scope by a case-insensitive match against the three scope constants. There are three families of
 * overloads. The two-argument and three-argument forms find the current portlet request and config
 * through thread attributes. The PageContext forms use the JSP request and session and handle only
 * request and session scope. The PortletRequest forms take the request explicitly and look for the
 * PortletContext first in the thread's config and then in a request attribute. Every store method
 * catches and logs any exception, so a failure shows up only as a null result or no effect.
 */
package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.portletservice.cachedstate.CachedStatePortletService;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Stores, reads and removes objects in the request, session or cached-state scope.
 */
public class ContextUtil {

    private static final String copyright =
"Licensed Materials - Property of Sample Vendor, (C) Copyright " +
"Sample Vendor - All Rights reserved.";

    private static Logger logger = LogManager.getLogManager().getLogger(ContextUtil.class);
    /**
     * The three scope names are compared with equalsIgnoreCase, so "Session" also matches; any
     * other scope value, including null, makes the store methods do nothing and the getters return
     * null.
     */
    public final static String SESSION = "session";
    public final static String REQUEST = "request";
    public final static String CACHE = "cache";
    /**
     * Request attribute key that the PortletRequest overloads read a PortletContext from when the
     * thread holds no PortletConfig.
     */
    public final static String CONTEXT = "D940E062_FFC2_4720_AB43_808B854D98B7";

    /**
     * Works only while the container has bound the request and config to the current thread; if
     * getPortletRequest or getPortletConfig returns null, the dereference throws, and the
     * exception is caught and logged below.
     */
    public static void removeObject(String scopeid, String scope)
    {
        try {
	        if (REQUEST.equalsIgnoreCase(scope))
	        {
			    PortletRequest request = getPortletRequest();
				request.removeAttribute(scopeid);
			}
			else if (SESSION.equalsIgnoreCase(scope))
			{
  		        PortletRequest request = getPortletRequest();
                request.getPortletSession().removeAttribute(scopeid);
			}
			else if (CACHE.equalsIgnoreCase(scope))
			{
				// For cache scope the CachedStatePortletService is looked up from the portlet
				// context, and the Cache is obtained for the current portlet session, so entries
				// are tied to that session.
				PortletContext context = getPortletConfig().getContext();
				CachedStatePortletService aService = (CachedStatePortletService)
                    context.getService(CachedStatePortletService.class);
                Cache cache = aService.getCachedStateService(getPortletRequest().getPortletSession());
                cache.invalidate(scopeid);
            }
        } catch (Exception ex)
        {
            // Any failure, including a missing thread-bound request or config, is logged at level
            // 100 and swallowed; the caller gets no signal that nothing was removed.
            logger.text(100, "removeObject", ex.getMessage(), ex);
        }
    }

    /**
     * Returns null when the scope is unknown, the key is absent, or any lookup step throws;
     * callers cannot tell these cases apart.
     */
    public static Object getObject(String scopeid, String scope)
    {
        Object retObj = null;

        try {
	        if (REQUEST.equalsIgnoreCase(scope))
	        {
			    PortletRequest request = getPortletRequest();
				retObj = request.getAttribute(scopeid);
			}
			else if (SESSION.equalsIgnoreCase(scope))
			{
			    PortletRequest request = getPortletRequest();
				retObj = request.getPortletSession().getAttribute(scopeid);
			}
			else if (CACHE.equalsIgnoreCase(scope))
			{
				PortletContext context = getPortletConfig().getContext();
				CachedStatePortletService aService = (CachedStatePortletService)
				    context.getService(CachedStatePortletService.class);
				Cache cache = aService.getCachedStateService(getPortletRequest().getPortletSession());
				retObj = cache.get(scopeid);
            }
        } catch (Exception ex)
        {
            logger.text(100, "getObject", ex.getMessage(), ex);
        }
        return retObj;
    }

    /**
     * Writes follow the same scope dispatch as getObject, so an object stored here with a given
     * key and scope is read back by getObject with the same pair.
     */
    public static void setObject(String scopeid, String scope, Object object)
    {
        try {
            if (REQUEST.equalsIgnoreCase(scope))
            {
                PortletRequest request = getPortletRequest();
                request.setAttribute(scopeid, object);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                PortletRequest request = getPortletRequest();
                request.getPortletSession().setAttribute(scopeid, object);
            }
            else if (CACHE.equalsIgnoreCase(scope))
            {
                PortletContext context = getPortletConfig().getContext();
				CachedStatePortletService aService = (CachedStatePortletService)
                    context.getService(CachedStatePortletService.class);
                Cache cache = aService.getCachedStateService(getPortletRequest().getPortletSession());
                cache.put(scopeid,object);
            }
        } catch (Exception ex)
        {
            logger.text(100, "setObject", ex.getMessage(), ex);
        }
    }

    //*******************************************************************************************************
    // Get portlet config
    //*******************************************************************************************************
        public static PortletConfig getPortletConfig() {
            // Returns null both when the attribute is unset (instanceof is false for null) and
            // when it holds some other type.
            Object obj = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
            if (obj instanceof PortletConfig)
                return (PortletConfig)obj;
            else
                return null;
    }

    //*******************************************************************************************************
    // Get portlet request
    //*******************************************************************************************************
    public static PortletRequest getPortletRequest() {
        // Same lookup pattern as getPortletConfig; the two-argument store methods depend on this
        // being non-null.
        Object obj = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
        if (obj instanceof PortletRequest)
            return (PortletRequest)obj;
        else
            return null;
    }

    //*******************************************************************************************************
    // Get portlet Response
    //*******************************************************************************************************
        public static PortletResponse getPortletResponse() {
            // Returns null when no PortletResponse is bound to the current thread.
            Object obj = ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.response");
            if (obj instanceof PortletResponse)
                return (PortletResponse)obj;
            else
                return null;
    }

    //*******************************************************************************************************
    // Check whether the request is a portlet request
    //*******************************************************************************************************
        public static boolean isInPortlet(ServletRequest request) {
            // True only when the servlet request object itself implements PortletRequest; a
            // wrapped or plain servlet request gives false.
            if (request instanceof PortletRequest)
				return true;
            else
                return false;
    }

    /**
     * JSP variant: cache scope is not handled here, so passing "cache" silently does nothing.
     */
    public static void removeObject(String scopeid, String scope, PageContext pageContext)
    {
        try {
            ServletRequest request = pageContext.getRequest();
            if (REQUEST.equalsIgnoreCase(scope))
            {
                request.removeAttribute(scopeid);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                // PageContext.getSession() returns null for a page that does not take part in a
                // session; the resulting exception is caught and logged.
                pageContext.getSession().removeAttribute(scopeid);
            }
        } catch (Exception ex)
        {
            logger.text(100, "removeObject", ex.getMessage(), ex);
        }
    }

    public static Object getObject(String scopeid, String scope, PageContext pageContext)
    {
        Object retObj = null;

        try {
            ServletRequest request = pageContext.getRequest();

            if (REQUEST.equalsIgnoreCase(scope))
            {
                retObj = request.getAttribute(scopeid);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                // A null session here throws inside the try, so the method returns null rather
                // than failing.
                retObj = pageContext.getSession().getAttribute(scopeid);
            }
        } catch (Exception ex)
        {
            logger.text(100, "getObject", ex.getMessage(), ex);
        }
        return retObj;
    }

    public static void setObject(String scopeid, String scope, Object object, PageContext pageContext)
    {
        try {
            ServletRequest request = pageContext.getRequest();
            if (REQUEST.equalsIgnoreCase(scope))
            {
                request.setAttribute(scopeid, object);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                pageContext.getSession().setAttribute(scopeid, object);
            }
        } catch (Exception ex)
        {
            logger.text(100, "setObject", ex.getMessage(), ex);
        }
    }

    /**
     * A null request returns at once without logging, unlike the thread-bound overloads, where a
     * missing request surfaces as a logged exception.
     */
    public static void removeObject(String scopeid, String scope, PortletRequest request)
    {
        try {
            if (request == null)
                return;

            if (REQUEST.equalsIgnoreCase(scope))
            {
                request.removeAttribute(scopeid);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                request.getPortletSession().removeAttribute(scopeid);
            }
            else if (CACHE.equalsIgnoreCase(scope))
            {
                // The context is resolved in order: the thread's PortletConfig first, then the
                // request attribute under CONTEXT. getPortletConfig is called twice, reading the
                // thread attribute each time.
                PortletContext context = null;
                if (getPortletConfig() != null)
					context = getPortletConfig().getContext();
                if ( context == null) // try from request;
					context = (PortletContext)request.getAttribute(CONTEXT);
				// With no context from either source, the cache operation is skipped without any
				// log entry.
				if (context != null) {
				    CachedStatePortletService aService = (CachedStatePortletService)
                        context.getService(CachedStatePortletService.class);
                    Cache cache = aService.getCachedStateService(request.getPortletSession());
                    cache.invalidate(scopeid);
				}
            }
        } catch (Exception ex)
        {
            logger.text(100, "removeObject", ex.getMessage(), ex);
        }
    }

    /**
     * Returns null for a null request, an unknown scope, a missing key, an unresolvable context in
     * cache scope, or any caught exception.
     */
    public static Object getObject(String scopeid, String scope, PortletRequest request)
    {
        Object retObj = null;

        try {
            if (request == null)
                return retObj;

            if (REQUEST.equalsIgnoreCase(scope))
            {
                retObj = request.getAttribute(scopeid);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                retObj = request.getPortletSession().getAttribute(scopeid);
            }
            else if (CACHE.equalsIgnoreCase(scope))
            {
                PortletContext context = null;
                if (getPortletConfig() != null)
					context = getPortletConfig().getContext();
                // Same fallback as in removeObject: the CONTEXT request attribute lets cache scope
                // work when no config is bound to the thread.
                if ( context == null) // try from request;
					context = (PortletContext)request.getAttribute(CONTEXT);
				if (context != null) {
				    CachedStatePortletService aService = (CachedStatePortletService)
				        context.getService(CachedStatePortletService.class);
				    Cache cache = aService.getCachedStateService(request.getPortletSession());
				    retObj = cache.get(scopeid);
				}
            }
        } catch (Exception ex)
        {
            logger.text(100, "getObject", ex.getMessage(), ex);
        }
        return retObj;
    }

    /**
     * A null request or an unresolvable context leaves the object unstored with no error reported
     * to the caller.
     */
    public static void setObject(String scopeid, String scope, Object object, PortletRequest request)
    {
        try {
            if (request == null)
                return;
            if (REQUEST.equalsIgnoreCase(scope))
            {
                request.setAttribute(scopeid, object);
            }
            else if (SESSION.equalsIgnoreCase(scope))
            {
                request.getPortletSession().setAttribute(scopeid, object);
            }
            else if (CACHE.equalsIgnoreCase(scope))
            {
                PortletContext context = null;
                if (getPortletConfig() != null)
					context = getPortletConfig().getContext();
                if ( context == null) // try from request;
					context = (PortletContext)request.getAttribute(CONTEXT);
				// The cache write happens only when a context was found; otherwise the value is
				// silently dropped.
				if (context != null) {
				    CachedStatePortletService aService = (CachedStatePortletService)
				        context.getService(CachedStatePortletService.class);
				    Cache cache = aService.getCachedStateService(request.getPortletSession());
				    cache.put(scopeid,object);
				}
            }
        } catch (Exception ex)
        {
            logger.text(100, "setObject", ex.getMessage(), ex);
        }
    }

    /**
     * Unlike the store methods, nothing is caught here: a null request, or an attribute of another
     * type, throws to the caller.
     */
    public static final User getUser(ServletRequest  request)
    {
        if (logger.isLogging(110)){
            logger.text(110, "getUser", "Start getting getting user from request");
        }
        User user = null;

        // Returns null when the request carries no user under this attribute name.
        user = (User) request.getAttribute("com.ibm.portal.puma.request-user");

        return user;

    }
}
