package com.ibm.wps.pb.utils.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Language;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ContainerCompositionNode;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.composition.PortletHolder;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.PortletWindowEx;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletConfig;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletSession;
import com.ibm.wps.pe.pc.legacy.core.InternalPortletSettings;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.Parameters;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.portlet.PortletConfig;
import javax.servlet.ServletConfig;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.om.common.LanguageSet;

/**
 * Utility methods for portlet.
 */
public class PortletUtils {
    

    private static final String PREFIX = "pb-portlet-utils";
    private static final String LAST_MODIFIED = PREFIX + "-lastModified";

    /**
     * The Class is resolved once and cached in portletUtilsClass. Static fields initialise in
     * textual order, so portletUtilsClass must keep having no initializer; an explicit "= null" on
     * its declaration below would run after this line and wipe out the cached value.
     */
    private static final Logger log = LogManager.getLogManager().getLogger((PortletUtils.portletUtilsClass == null) ? 
			PortletUtils.portletUtilsClass = lookupClass("com.ibm.wps.pb.utils.portlet.PortletUtils") : 
			PortletUtils.portletUtilsClass);

    private static final String PB_IS_REMOTE_INVOCATION = "pb-is-remote-invocation";
    private static final String PB_JSESSIONID = "pb-jsessionid";
    private static String JSESSIONID_COOKIE_NAME = "JSESSIONID";

    /**
     * Generates a portlet action.
     *
     * @param actionName The name of the action.
     * @param response A PortletResponse.
     * @return A portlet action URI.
     */
    public static String createActionURI(String actionName, PortletResponse response) {
        DefaultPortletAction ordersForMonthAction = new DefaultPortletAction(actionName);
        PortletURI portletURI = response.createReturnURI();
        portletURI.addAction(ordersForMonthAction);
        String actionURI = portletURI.toString();
        return actionURI;
    }

    /**
     * Specifies the last modified timestamp for this portlet.
     *
     * @param request
     */
    public static void setLastModified(PortletRequest request) {
        // The timestamp is stored per portlet session, so different sessions track their own
        // values.
        PortletSession session = request.getPortletSession();
        session.setAttribute(LAST_MODIFIED, new Long(System.currentTimeMillis()));
    }

    /**
     * Returns the last modified time for this portlet.
     */
    public static long getLastModified(PortletRequest request) {
        PortletSession session = request.getPortletSession();
        Long lastModified = (Long) session.getAttribute(LAST_MODIFIED);
        return lastModified == null ? -1 : lastModified.longValue();
    }

    /**
     * Returns the currently processing Cpid. May return null.
     *
     * @param settings
     */
    public static ObjectID getCpid(PortletSettings settings) {
        InternalPortletSettings _settings = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalSettings(settings);
        return (_settings.getPortletDefinition()).getId();
    }

    /**
     * Returns this portlet's Cpid (portlet definition id). May return null.
     *
     * @param config
     */
    public static ObjectID getPortletDefinitionId(PortletConfig config) {
        ObjectID portDefId = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalConfig(config).getPortletDefinition().getId();
        if (log.isLogging(112)) {
            log.text(112, "getPortletDefinitionId", portDefId+"");
        }
        return portDefId;
    }

	public static ObjectID getPortletDefinitionId(javax.portlet.PortletRequest request) {		
		ObjectID portDefId = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).
			getPortletWindow().getPortletEntity().getPortletDefinition().getId();
		if (log.isLogging(112)) {
			log.text(112, "getPortletDefinitionId", portDefId+"");
		}
		return portDefId;
	}    

	public static ObjectID getPortletEntityId(javax.portlet.PortletRequest request) {		
		ObjectID portEntId = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).
			getPortletWindow().getPortletEntity().getId();
		if (log.isLogging(112)) {
			log.text(112, "getPortletEntityId", portEntId+"");
		}
		return portEntId;
	}    
		
	public static ObjectID getPortletEntityId(PortletWindow window) {		
		ObjectID portEntId = window.getPortletEntity().getId();
		if (log.isLogging(112)) {
			log.text(112, "getPortletEntityId", portEntId+"");
		}
		return portEntId;
	}    

    /**
     * Returns the id of the portlet entity of the given window. May return null.
     *
     * @param window
     */
    public static ObjectID getPortletEntityIdFromWindow(PortletWindow window) {
        ObjectID portEntId = window.getPortletEntity().getId();
        if (log.isLogging(112)) {
            log.text(112, "getPortletEntityIdFromWindow", portEntId+"");
        }
        return portEntId;
    }
    
    
    /**
     * Returns this portlet's Cpid (portlet definition id). May return null.
     *
     * @param window
     */
    public static ObjectID getPortletDefinitionId(PortletWindow window) {
        ObjectID portDefId = window.getPortletEntity().getPortletDefinition().getId();
        if (log.isLogging(112)) {
            log.text(112, "getPortletDefinitionId", portDefId+"");
        }
        return portDefId;
    }

    /**
     * Returns this portlet's Cpid (portlet definition id). May return null.
     *
     * @param window
     */
    public static ObjectID getPortletDefinitionIdFromWindow(PortletWindow window) {
        ObjectID portDefId = window.getPortletEntity().getPortletDefinition().getId();
        if (log.isLogging(112)) {
            log.text(112, "getPortletDefinitionIdFromWindow", portDefId+"");
        }
        return portDefId;
    }


    /**
     * Returns <code>true</code> if the specified portlet is still active.
     *
     * @param settings
     */
    public static boolean isPortletActive(PortletSettings settings) {
        if (settings == null) {
            return false;
        }
        ObjectID cpid = getCpid(settings);
        return isPortletActive(cpid);
    }

    /**
     * Returns whether or not the portlet is active
     */
    public static boolean isPortletActive(ObjectID cpid) {
        if (cpid == null) {
            return false;
        }

        boolean isActive = false;

        PortletDefinition pdef = null;
        try {
            pdef = PortletRegistry.getInstance().getPortletDefinition(cpid);
        } catch (Exception e) {
            log.text(100, "isPortletActive", "Unexpected exception encountered.", e);
            return false;
        }
        if (pdef != null) {
            isActive = pdef.isActive();
        } else {
            log.text(100, "isPortletActive", "Could not find portlet definition for id: "+cpid);
        }

        if (log.isLogging(112)) {
            log.text(112, "isPortletActive", isActive+"");
        }
        return isActive;
    }

    /**
     * Returns the default locale for the portal associated with this invocation. Returns null if
     * it cannot be determined.
     */
    public static Locale getPortalDefaultLocale(PortletRequest request) {

        if (log.isLogging(112)) {
            log.entry(112,"getPortalDefaultLocale", new Object[] {request});
        }

        Locale defaultLocale = null;

        try {

            // Get the current context's model
            ModelUtil modelUtil = ModelUtil.from(request);
            modelUtil.setIsolationMode(IsolationMode.LIVE);

            // Get the language list from the current context
            LanguageList languages = modelUtil.getLanguageList();

            // Determine the default language for the context
            Language defaultLanguage = languages.getDefault();

            // Determine the locale for the default language
            defaultLocale = defaultLanguage.getLocale();

        } catch (ModelException e) {
            log.text(100, "getPortalDefaultLocale", "Unexpected ModelException querying default portal locale", e);
        }

        if (log.isLogging(112)) {
            log.exit(112,"getPortalDefaultLocale", new Object[] {defaultLocale});
        }

        return defaultLocale;
    }
    
    /**
     * Returns the locales supported by the portlet definition of the given settings.
     */
    public static Locale[] getLocales(PortletSettings settings) {
            	
		InternalPortletSettings _settings = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalSettings(settings);
    	
		// Get the languageset from the portlet definition
		LanguageSet ls = (LanguageSet)(_settings.getPortletDefinition()).getLanguageSet();
		final Iterator  lsit = ls.getLocales();
		
		final ArrayList llist = new ArrayList();
		while (lsit.hasNext()) {
			Locale l = (Locale)lsit.next();
			llist.add(l);
		}
        return (Locale[]) llist.toArray(new Locale[0]);
    }

    /**
     * Returns this portlet instance's piid.
     *
     * @param request
     */
    public static ObjectID getPiid(PortletRequest request) {
        InternalPortletRequest _request = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request);
        return _request.getPortletWindow().getPortletEntity().getId();
    }

    /**
     * This method checks if the c2aEnabled marker is set to false for a
     * particular PropertyBroker portlet. If it is set to false, then the
     * portlet will be disabled for C2A processing.
     *
     * @param settings
     */
    public static boolean isC2AEnabled(PortletSettings settings) {
        boolean c2aEnabled = true;

        String c2aEnabledFlag = settings.getAttribute("c2a-enable");
        if (c2aEnabledFlag != null && c2aEnabledFlag.equalsIgnoreCase("false"))
            c2aEnabled = false;

        return c2aEnabled;
    }

    /**
     * Returns this portlet's WPS base URL.
     *
     * @param request
     */
    public static String getWPSURL(PortletRequest request) {
        if (!isLocalInvocation(request)) {
            if (log.isLogging(112)) {
                log.text(112, "getWPSURL", "Not a local invocation");
            }
            return "";
        }

        RunData runData = RunData.from(request);
        String url = Tracker.getBaseURL(runData);
        return url;
    }

    /**
     * Returns whether or not the portlets invocation is local
     *
     * @param request
     */
    public static boolean isLocalInvocation(PortletRequest request) {
        // Once a request is found to be remote, it is marked with PB_IS_REMOTE_INVOCATION. Later
        // calls on the same request then return false without touching RunData. The mark is never
        // cleared, so a request never flips back to local.
        RunData runData = null;
        boolean isLocal = true;
        String sIsRemote = (String) request.getAttribute(PB_IS_REMOTE_INVOCATION);

        if (sIsRemote != null) { // No need to go any further we know its remote.
            isLocal = false;
        } else {
            // Any Throwable, not only an Exception, from RunData.from counts as "not local". A
            // null RunData without an exception is treated the same way.
            try {
                runData = RunData.from(request);
            } catch (Throwable t) {
                if (log.isLogging(112)) {
                    log.text(112, "isLocalInvocation", "Exception accessing RunData: invocation is not local", t);
                }
            }
        }
        if (runData == null) { // Invocation is remote mark it so.
            isLocal = false;
            request.setAttribute(PB_IS_REMOTE_INVOCATION, "true"); // any string value will suffice
        }

        if (log.isLogging(112)) {
            log.text(112, "isLocalInvocation", isLocal+"");
        }
        return isLocal;
    }

	/**
     * Returns whether or not the portlets invocation is local
     *
     * @param request
     */
    public static boolean isInvocationLocal(HttpServletRequest request) {
        // Same rules as isLocalInvocation, applied to a servlet request. Both variants share the
        // same request attribute name, so a mark set by either one is seen by the other on the
        // same underlying request.
        RunData runData = null;
        boolean isLocal = true;
        String sIsRemote = (String) request.getAttribute(PB_IS_REMOTE_INVOCATION);

        if (sIsRemote != null) { // No need to go any further we know its remote.
            isLocal = false;
        } else {
            try {
                runData = RunData.from(request);
            } catch (Throwable t) {
                if (log.isLogging(112)) {
                    log.text(112, "isInvocationLocal", "Exception accessing RunData: invocation is not local", t);
                }
            }
        }
        if (runData == null) { // Invocation is remote mark it so.
            isLocal = false;
            request.setAttribute(PB_IS_REMOTE_INVOCATION, "true"); // any string value will suffice
        }

        if (log.isLogging(112)) {
            log.text(112, "isInvocationLocal", isLocal+"");
        }
        return isLocal;
    }

    /**
     * Returns this portlet's servlet configuration.
     *
     * @param config
     */
    public static ServletConfig getServletConfig(org.apache.jetspeed.portlet.PortletConfig config) {

        if (config == null) {
            return null;
        }

		InternalPortletConfig _config = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalConfig(config);
        return _config.getServletConfig();
    }

    /**
     * Returns this portlet's HttpServletRequest.
     *
     * @param request
     */
    public static HttpServletRequest getHttpServletRequest(PortletRequest request) {

        if (request == null) {
            return	null;
        }

        InternalPortletRequest _request = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request);
        return _request.getHttpServletRequest();
    }

    /**
     * Returns this portlet's HttpServletRequest.  This method must be used
	 * instead of {@link #getHttpServletRequest(PortletRequest)} for
	 * standard portlets.
     *
     * @param request
     */
    public static HttpServletRequest getHttpServletRequestStandard(javax.portlet.PortletRequest request) {

        if (request == null) {
            return	null;
        }

        return getHttpServletRequest(request);
    }
	
    /**
     * Returns this portlet's HttpServletRequest.  Use
	 * @see com.ibm.wps.pb.utils.portlet.PortletUtils#getHttpServletRequestStandard
     *
     * @param request
     */
    public static HttpServletRequest getHttpServletRequest(javax.portlet.PortletRequest request) {
		HttpServletRequest servletRequest = null;
		if (request != null) {
			servletRequest = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).getHttpServletRequest();
		}
		return servletRequest;
    }

    /**
     * This is the method that should be used to get the list of portlet windows which are on the 
	 * page of a jsr-168 standard portlet. 
	 * Returns a list of portlet windows which are actually on the page.
	 * 
	 * @param request A JSR-168 standard portlet request.
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPageStandard(javax.portlet.PortletRequest request) {
		return PortletUtils.getPortletWindowsOnPage(PortletUtils.getHttpServletRequest(request));
    }
    
	/**
     * Returns a list of portlet windows which are actually on the page.
     *
     * @param request A JSR-168 standard portlet request.
     * @param pageId The page to find the portlets on.
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPageStandard(javax.portlet.PortletRequest request,ObjectID pageId) {
		return PortletUtils.getPortletWindowsOnPage(PortletUtils.getHttpServletRequest(request),pageId);
    }
    
	/**
     * Returns a list of portlet windows which are actually on the page.
     *
     * @param request A JSR-168 standard portlet request.
     * @param pageId The page to find the portlets on.
	 * @param useLiveIsolationMode specifies if live or isolation mode should be used
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPageStandard(javax.portlet.PortletRequest request,ObjectID pageId, boolean useLiveIsolationMode) {
		return PortletUtils.getPortletWindowsOnPage(PortletUtils.getHttpServletRequest(request),pageId,useLiveIsolationMode);
    }
	
    /**
     * Returns a list of portlet windows which are actually on the page.
     *
     * @param request  A legacy portlet request, used to obtain the current page id
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPageLegacy(PortletRequest request) {
        return getPortletWindowsOnPage(getHttpServletRequest(request));
    }

    /**
     * Returns a list of portlet windows which are actually on the page.
     *
     * @param request  A legacy portlet request, used to obtain the user
     * @param pageId The page to find the portlets on
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPageLegacy(PortletRequest request, ObjectID pageId) {
        return getPortletWindowsOnPage(getHttpServletRequest(request), pageId);
    }
	
	/**
     * Returns a list of portlet windows which are actually on the page.
     *
     * @param request  A legacy portlet request, used to obtain the user
     * @param pageId The page to find the portlets on
	 * @param useLiveIsolationMode specifies if live or isolation mode should be used
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPageLegacy(PortletRequest request, ObjectID pageId, boolean useLiveIsolationMode) {
        return getPortletWindowsOnPage(getHttpServletRequest(request), pageId, useLiveIsolationMode);
    }
	
    /**
     * Return a portlet's title given PortletWindow and Locale.
     *
     * @param window
     * @param locale
     */
    public static String getPortletTitle(PortletWindow window, Locale locale) {
        LanguageSet langSet = ((PortletDefinition) window.getPortletEntity().getPortletDefinition()).getLanguageSet();
        org.apache.pluto.om.common.Language lang = langSet.get(locale);
        String title = null;
        if (lang != null) { // May be no portlet def in this language set, for the locale specified.
            title = lang.getTitle();
        }
        if (log.isLogging(112)) {
            log.text(112, "getPortletTitle", title+"");
        }
        return title;
    }

    /**
     * Returns a portlet's short title given PortletWindow and Locale.
     *
     * @param window
     * @param locale
     */
    public static String getPortletShortTitle(PortletWindow window, Locale locale) {
        LanguageSet langSet = ((PortletDefinition) window.getPortletEntity().getPortletDefinition()).getLanguageSet();
        org.apache.pluto.om.common.Language lang = langSet.get(locale);
        String title = null;
        if (lang != null) { // May be no portlet def in this language set, for the locale specified.
            title = lang.getShortTitle();
        }
        if (log.isLogging(112)) {
            log.text(112, "getPortletShortTitle", title+"");
        }
        return title;
    }

    /**
     * Returns a list of portlet windows which are actually on the current page.
     *
     * @param request  An http request, used to obtain the user & current page id
	 * @return Array of PortletWindow objects.
     */
    public static PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request) {
        ObjectID pageId = getPageId(request);
        return getPortletWindowsOnPage(request, pageId); 
    }

    /**
     * Returns a list of portlet windows which are actually on the page, using live isolation mode.
     *
     * @param request  An http request, used to obtain the user
     * @param pageId The page to find the portlets on
	 * @return Array of PortletWindow objects.
 	 */
    public static PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request, ObjectID pageId) {
        // Overloads without the flag always use live isolation mode.
        return getPortletWindowsOnPage(request, pageId, true);    		
    }
	

    /**
     * Returns a list of portlet windows which are actually on the page.
     *
     * @param request  A http request, use to obtain the user
     * @param pageId The page to find the portlets on
     * @param useLiveIsolationMode specifies if live or isolation mode should be used
     * @return Array of PortletWindow objects.
     */
    private static PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request, ObjectID pageId, boolean useLiveIsolationMode) {
        if (log.isLogging(111)) {
            log.entry(111, "getPortletWindowsOnPage", new Object[] {request, pageId});
        }

        PortletWindow[] portlets = new PortletWindow[0];

        if (request == null) {
            if (log.isLogging(111)) {
                log.exit(111, "getPortletWindowsOnPage", "request is null!");
            }
            return portlets;
        }

        try {
            ModelUtil modelUtil = ModelUtil.from(request);
            IsolationMode isoMode = IsolationMode.LIVE;
            if (!useLiveIsolationMode) {
                isoMode = IsolationMode.ISOLATED;
            }
            // The isolation mode is set before any lookup, so both the content locator and the
            // composition model read in the same mode.
            modelUtil.setIsolationMode(isoMode);
            Object obj = modelUtil.getContentModel().getLocator().findByID(pageId);
            if (obj instanceof ContentPage) {
                CompositionModel compModel = modelUtil.getCompositionModel(pageId);
                CompositionNode compRoot = (CompositionNode) compModel.getRoot();
                if (compRoot == null) {
                    if (log.isLogging(111)) {
                        log.exit(111, "getPortletWindowsOnPage", "No portlets on page.");
                    }
                    return portlets;
                }
                Vector windowV = new Vector();
                // Windows are collected depth-first, in the child order the composition model
                // returns.
                findAllPortlets(compModel, compRoot, windowV);
                portlets = (PortletWindow[]) windowV.toArray(new PortletWindow[0]);
            }
        } catch (Exception e) {
            log.text(100, "getPortletWindowsOnPage", "Unexpected exception accessing model", e);
        }

        if (log.isLogging(111)) {
            log.exit(111, "getPortletWindowsOnPage", "No. of portlets on page = "+portlets.length);
        }

        return portlets;
    }

    /**
     * Returns true if the portlet is a standard portlet.
     *
     * @param portlet
     */
    public static boolean isStandardPortlet(PortletWindow portlet) {
        boolean isStandard = false;
        isStandard = ((PortletDefinition) portlet.getPortletEntity().getPortletDefinition()).isStandard();
        if (log.isLogging(112)) {
            log.text(112, "isStandardPortlet", isStandard+"");
        }
        return isStandard;
    }

    /**
     * A null session gives null rather than an exception.
     */
    public static HttpSession getHttpSession(PortletSession session) {
        if ( session == null ) {
            return	null;
        }

        InternalPortletSession _session = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalSession(session);
        return	_session.getHttpSession();
    }

    /**
     * Return the WPS compositionID that the request was created on.
     */
    public static ObjectID getCompositionID(PortletRequest aRequest) {
        ObjectID id = null;
        InternalPortletRequest internalRequest = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(aRequest);
        PortletWindow window = internalRequest.getPortletWindow();
        if (window instanceof PortletWindowEx) {
            id = ((PortletWindowEx)window).getContentPageId();
            if (log.isLogging(112)) {
                log.text(112, "getCompositionID", "PortletWindowEx.getContentPageId() = "+id);
            }
        } else {
            id = window.getCompositionId();
            if (log.isLogging(112)) {
                log.text(112, "getCompositionID", "PortletWindow.getCompositionId() = "+id);
            }
        }
        return id;
    }

    /**
     * Return the WPS compositionID that the request was created on.
     */
    public static ObjectID getCompositionID(javax.portlet.PortletRequest aRequest) {
        ObjectID id = null;
        com.ibm.wps.pe.pc.std.core.InternalPortletRequest internalRequest = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(aRequest);
        PortletWindow window = internalRequest.getPortletWindow();
        if (window instanceof PortletWindowEx) {
            id = ((PortletWindowEx)window).getContentPageId();
            if (log.isLogging(112)) {
                log.text(112, "getCompositionID", "PortletWindowEx.getContentPageId() = "+id);
            }
        } else {
            id = window.getCompositionId();
            if (log.isLogging(112)) {
                log.text(112, "getCompositionID", "PortletWindow.getCompositionId() = "+id);
            }
        }
        return id;
    }

    /**
     * Return the WPS componentID that the request was created on.
     */
    public static ObjectID getComponentID(PortletRequest aRequest) {
        InternalPortletRequest internalRequest = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(aRequest);
        PortletWindow window = internalRequest.getPortletWindow();
        return window.getId();
    }

    /**
     * Return the page id that the request was created on.
     */
    public static ObjectID getPageId(PortletRequest request) {
        ObjectID pageID = null;
        pageID = getCompositionID(request);
        return pageID;
    }

    /**
     * Return the page id that the request was created on.
     */
    public static ObjectID getPageIdStandard(javax.portlet.PortletRequest request) {
        ObjectID pageId = null;
        pageId = getCompositionID(request);
        if (log.isLogging(111)) {
            log.text(111, "getPageIdStandard", "Page id: "+pageId);
        }
        return pageId;
    }
	
    /**
     * Return the page id that the request was created on.
     */
    public static ObjectID getPageIdHttp(HttpServletRequest request) {
        return getPageId(request);
    }
	
    /**
     * Return the page id that the request was created on.
     */
    public static ObjectID getPageId(HttpServletRequest request) {
        ObjectID pageId = null;
        try {
            ModelUtil modelUtil = ModelUtil.from(request);
            modelUtil.setIsolationMode(IsolationMode.LIVE);
            NavigationSelectionModel navModel = modelUtil.getNavigationSelectionModel();
            NavigationNode navNode = (NavigationNode)navModel.getSelectedNode();
            if (navNode != null) {
                ContentNode contentNode = navNode.getContentNode();
                if (contentNode != null) {
                    pageId = contentNode.getObjectID();
                }
            }
        } catch (ModelException e) {
            log.text(100, "getPageId", "Unexpected ModelException", e);
        }

        if (log.isLogging(111)) {
            log.text(111, "getPageId", "Page id: "+pageId);
        }
        return pageId;
    }

    /**
     * Finds all portlets on the page and puts them into given vector.
     */
    private static void findAllPortlets(CompositionModel aModel, CompositionNode aNode, Vector windowV) throws ModelException {
        if (log.isLogging(112)) {
            log.entry(112, "findAllPortlets", "Model hash: "+aModel.hashCode()+", Node hash: "+aNode.hashCode());
        }
        Iterator it = (Iterator) aModel.getChildren(aNode);
        while (it != null && it.hasNext()) {
            CompositionNode child = (CompositionNode) it.next();
            if (child instanceof ControlCompositionNode) {
                ControlCompositionNode control = (ControlCompositionNode) child;
                windowV.addElement((PortletWindow) control);
            } else if (child instanceof ContainerCompositionNode){
                findAllPortlets(aModel, child, windowV);
            }
        }
        if (log.isLogging(112)) {
            log.exit(112, "findAllPortlets", "Model hash: "+aModel.hashCode()+", Node hash: "+aNode.hashCode());
        }
    }

    private static boolean isWrappered(PortletHolder ph) {
        boolean wrappered = false;
        return wrappered;
    }

    /**
     * Encodes a URL. This can be used for getting a valid portal specific URL. If the given URL is
     * a http, https, ftp or file URL, no encodeURL is done on the URL.
     *
     * @param path URL to be encoded and possibly relative to WPS Web Application
     * @param req
     * @param resp
     */
    public static String encodeURL(String path, PortletRequest req, PortletResponse resp) {

        if (log.isLogging(111)) {
            log.entry(111, "encodeURL", "path: "+path);
        }

        String absURL = null;

        if (path != null) {
            // Absolute http, https, ftp and file URLs are matched case-insensitively and returned
            // untouched, with no resp.encodeURL. Any other path, including iiop: URLs, is encoded
            // and then prefixed with protocol, host and port.
            if ((path.toLowerCase().startsWith("http:")) || (path.toLowerCase().startsWith("https:")) || (path.toLowerCase().startsWith("ftp:")) || (path.toLowerCase().startsWith("file:"))) {
                absURL = path;
                if (log.isLogging(111)) {
                    log.exit(111, "encodeURL", "url: "+absURL);
                }
                return absURL;
            }

            absURL = resp.encodeURL(path);

            // If the config service is unavailable, the encoded path is returned without a scheme
            // or host.
            ConfigService configService =
                (ConfigService) ServiceManager.getService( 
						(configServiceClass == null) ? 
								configServiceClass = PortletUtils.lookupClass("com.ibm.wps.services.config.ConfigService") : 
								configServiceClass);
            if (configService != null) {
                Parameters params = configService.getParameters();

                // The host comes from the "host.name" parameter and falls back to "localhost" when
                // that parameter is missing.
                String hostname = params.getString("host.name");
                if (hostname == null) {
                    hostname = "localhost";
                }
                boolean isHttps = isHttps(req);
                String protocol = (isHttps) ? "https://" : "http://";
                // The port parameter is chosen by the request protocol, not by the scheme of path.
                String port = (isHttps) ? params.getString("host.port.https") : params.getString("host.port.http");

                StringBuffer apath = new StringBuffer();
                if (hostname != null) {
                    apath = apath.append(protocol).append(hostname);
                    if (port != null && !port.equals("") && !port.equals("80")) {
                        apath.append(":").append(port);
                    }
                    apath = apath.append(absURL);
                    absURL = apath.toString();
                }
            }
        }

        if (log.isLogging(111)) {
            log.exit(111, "encodeURL", "url: "+absURL);
        }

        return absURL;
    }

    /**
     * Returns true if the protocol associated with the corresponding request is https.
     *
     */
    private static boolean isHttps(PortletRequest request) {
        // A secure request is https. Otherwise the text before the first '/' of the protocol is
        // compared to "https", ignoring case and whitespace. Example: "HTTPS/1.1" is true,
        // "HTTP/1.1" is false, and a null protocol or one without '/' is false.
        String _protocol = request.getProtocol();
        if (log.isLogging(112)) {
            log.text(112, "isHttps", "protocol: "+_protocol);
        }
        int sepIndex = (_protocol != null) ? _protocol.indexOf('/') : -1;
        boolean retval = request.isSecure();
        if (!retval && sepIndex != -1) {
            String protocol = _protocol.substring(0, sepIndex);
            retval = protocol.trim().toLowerCase().equals("https");
        }
        if (log.isLogging(111)) {
            log.text(111, "isHttps", retval+"");
        }
        return retval;
    }

    /**
     * Locate a resource in the current theme. This method will delegate to the Finder service to locate
     * a given resource in the current theme and return a URL to the resource which is viewable by
     * connecting to the portal.
     *
     * @param request The PortletRequest object representing the current request.
     * @param resourceName Path of the file relative to the current theme.
     *
     * @return String value of the URL which can be used to access the resource in a browser.
     */
    public static String locateResourceInTheme(PortletRequest request, String resourceName) {

        if (!isLocalInvocation(request)) {
            if (log.isLogging(111)) {
                log.text(111, "locateResourceInTheme", "Not a local invocation");
            }
            return "";
        }

        RunData runData = RunData.from(request);
        String url = null;
        try {
            url = Finder.findThemeResource(runData.getContext(), runData.getClient(), runData.getLocale(), runData.getTheme(), resourceName);
            // The theme-relative path from the Finder is made absolute by prefixing the portal
            // base URL.
            url = new StringBuffer().append(Tracker.getBaseURL(runData)).append(url).toString();
        } catch (Exception e) {
            log.message(100, "locateResourceInTheme",
                        PropertyBrokerMessages.RESOURCE_MISSING_FROM_THEME_EXCEPTION_1,
                        new Object[] { resourceName }, e);
        }
        if (log.isLogging(111)) {
            log.text(111, "locateResourceInTheme", "Resource mapped to url in theme", new Object[] { resourceName, url });
        }
        return url;
    }

	  /**
	   * Return a string representation of an ObjectID.
	   */
    public static String toString(ObjectID id) {
        String idString = "";

		if (id != null) {
			// isTransientResource is called outside the try blocks, so an exception there reaches
			// the caller instead of producing "".
			if (!isTransientResource(id)) {
				try {
				    String str = IdentificationMgr.getIdentification().serialize(id,true);
				    if (str != null) {
				        idString = str;
				    }
				} catch (Exception e) {
				    log.text(100, "toString", "Unexpected exception", e);
				}
			} else {
				try {
					String str = IdentificationMgr.getIdentification().serialize(id,false);
			    	if (str != null) {
			    		idString = str;
			    	}
				} catch (Exception e) {
					log.text(100, "toString", "Unexpected exception", e);
				}
			}
		}

        if (log.isLogging(111)) {
            log.text(111, "toString", "object id: "+id+", string rep: "+idString);
        }
        return idString;
    }

    /**
     * Generates a portlet action.
     *
     * @param actionName The name of the action.
     * @return String A return action URL.
     */
    public static String computeActionURI(String actionName, PortletResponse response) {
        DefaultPortletAction action = new DefaultPortletAction(actionName);
        PortletURI uri = response.createReturnURI();
        uri.addAction(action);
        String actionURI = uri.toString();
        return actionURI;
    }

    /** 
    * Returns the current global session id of this invocation. It is possible that this
    * method may return null.
    * 
    * @param session
    */ 
    public static Object getGlobalSessionId(PortletSession session) {
        return session.getAttribute(PB_JSESSIONID);
    }
	
    /** 
    * Returns the current global session id of this invocation. It is possible that this
    * method may return null.
    * 
    * @param session
    */ 
    public static Object getGlobalSessionId(javax.portlet.PortletSession session) {
        return session.getAttribute(PB_JSESSIONID);
    }	
	
    /** 
    * Returns the current global session id of this invocation. It is possible that this
    * method may return null.
    * 
    * @param request
    */ 
	public static Object getGlobalSessionIdHttp(HttpServletRequest request) {
		return getGlobalSessionId(request);
	}
	
    /** 
    * Returns the current global session id of this invocation. It is possible that this
    * method may return null.
    * 
    * @param request
    */ 
    public static Object getGlobalSessionId(HttpServletRequest request) {
		Object globalSessionId = getJSessionIdCookie(request);
        if (log.isLogging(111)) {
            log.text(111, "getGlobalSessionId", "Global session id: "+globalSessionId);
        }
        return globalSessionId;
    }	
	
    /** 
    * Returns the current global session id of this invocation. It is possible that this
    * method may return null.
    * 
    * @param request
    */ 
	public static Object getGlobalSessionIdStandard(javax.portlet.PortletRequest request) {
		// Same caching as the legacy variant, using the standard portlet session and the servlet
		// request behind the standard request.
		javax.portlet.PortletSession session = request.getPortletSession();
		Object globalSessionId = getGlobalSessionId(session);
		if (globalSessionId == null) {
			globalSessionId = getJSessionIdCookie(com.ibm.wps.pb.utils.portlet.PortletUtils.getHttpServletRequestStandard(request));
			session.setAttribute(PB_JSESSIONID,globalSessionId);
		}
        if (log.isLogging(111)) {
            log.text(111, "getGlobalSessionIdStandard", "Global session id: "+globalSessionId);
        }
		return globalSessionId;
	}
	
    /** 
    * Returns the current global session id of this invocation. It is possible that this
    * method may return null.
    * 
    * @param request
    */ 
    public static Object getGlobalSessionId(PortletRequest request) {		
		// The cookie value is cached in the portlet session under PB_JSESSIONID, so later calls
		// skip the cookie scan. If no cookie is found, null is stored and the scan is repeated on
		// the next call.
		PortletSession session = request.getPortletSession();
		Object globalSessionId = getGlobalSessionId(session);
		if (globalSessionId == null) {
			globalSessionId = getJSessionIdCookie(getHttpServletRequest(request));
			session.setAttribute(PB_JSESSIONID,globalSessionId);
		}
        if (log.isLogging(111)) {
            log.text(111, "getGlobalSessionId", "Global session id: "+globalSessionId);
        }
        return globalSessionId;
    }

    /**
     * Cookie names are tried in the priority order returned by getJSessionIdCookieNames. The first
     * name that matches any cookie wins. Within one name, the first matching cookie wins. Returns
     * null when the request has no cookies or none match.
     */
    private static String getJSessionIdCookie(HttpServletRequest req) {

        String rv = null;
        String[] cookieNames = getJSessionIdCookieNames(req);
        Cookie cookies[] = req.getCookies();
        if (cookies != null) {
            boolean isMatchFound = false;
            // The outer loop stops as soon as isMatchFound is set, because the inner break only
            // leaves the cookie loop.
            for (int ctr=0; (ctr<cookieNames.length && !isMatchFound); ctr++) {
                String cookieName = cookieNames[ctr];
                for (int i=0; i<cookies.length;i++) {
                    String name = cookies[i].getName();
                    if ((name != null) && (name.equals(cookieName))) {
                        rv = cookies[i].getValue();
                        if (log.isLogging(112)) {
                            log.text(112, "getJSessionIdCookie", "Cookie value: "+rv);
                        }
                        isMatchFound = true;
                        break;
                    }
                }
            }
        }
        return rv;
    }

    /**
     * Cookie names come from a request attribute that holds a String[]. Each name is trimmed, and
     * the default JSESSIONID name is appended last if it is absent, so configured names always
     * take precedence. Example: {" A ", "B"} becomes {"A", "B", "JSESSIONID"}, and {"JSESSIONID",
     * "A"} stays in that order.
     */
    private static String[] getJSessionIdCookieNames(HttpServletRequest req) {

        String[] cookieNames = (String[]) req.getAttribute("com.ibm.propertybroker.session.id.cookie.names");

        // With no configured names, only the default name is searched.
        if (cookieNames == null) {
            cookieNames = new String[1];
            cookieNames[0] = JSESSIONID_COOKIE_NAME;
        } else {
            ArrayList list = new ArrayList();
            boolean isDefaultCookieNameInList = false;
            for (int ctr = 0; ctr < cookieNames.length; ctr++) {
                String cookieName = cookieNames[ctr].trim();
                if (log.isLogging(112)) {
                    log.text(112, "getJSessionIdCookieNames", "Cookie name: '"+cookieName+"'");
                }
                list.add(cookieName);
                if (cookieName.equals(JSESSIONID_COOKIE_NAME)) {
                    isDefaultCookieNameInList = true;
                }
            }
            if (!isDefaultCookieNameInList) {
                if (log.isLogging(112)) {
                    log.text(112, "getJSessionIdCookieNames", "Adding default cookie name to list...");
                }
                list.add(JSESSIONID_COOKIE_NAME);
            }
            cookieNames = (String[]) list.toArray(new String[0]);
        }
        return cookieNames;
    }

    /**
     * This method returns the PuMA User associated with the
     * servlet request behind the given portlet request.
     *
     * @param request A standard portlet request.
     * @return User - PuMA user instance represented by the request.
     */
    public static User getUser(javax.portlet.PortletRequest request) {
        return getUser(getHttpServletRequest(request));
    }
	
    /**
     * This method returns the PuMA User associated with the
     * request.
     *
     * @param request The current HttpServletRequest.
     * @return User - PuMA user instance represented by the request.
     */
    public static User getUserFromHttpServletRequest(HttpServletRequest request) {
        User user = null;
        user = (User) request.getAttribute("com.ibm.portal.puma.request-user");

        if (log.isLogging(112)) {
            log.text(112, "getUser", "user: "+user);
        }

        return user;
    }	
	
    /**
     * This method returns the PuMA User associated with the
     * request.
     *
     * @param request The current HttpServletRequest.
     * @return User - PuMA user instance represented by the request.
     */
    public static User getUser(HttpServletRequest request) {
		return PortletUtils.getUserFromHttpServletRequest(request);
    }

    /**
     * This method returns the User ID of the User associated with the
     * servlet request behind the given portlet request.
     *
     * @param request A standard portlet request.
     * @return ObjectID - PuMA user instance ObjectID.
     */
    public static ObjectID getUserId(javax.portlet.PortletRequest request) {
        return getUserId(getHttpServletRequest(request));
    }

    /**
     * This method returns the User ID of the User associated with
     * the request.
     *
     * @param request The current HttpServletRequest.
     * @return ObjectID - PuMA user instance ObjectID.
     */
    public static ObjectID getUserId(HttpServletRequest request) {
        ObjectID userId = null;
        User user = null;
        user = (User) getUser(request);
        if (user != null) {
            userId = user.getObjectID();
        }
        if (log.isLogging(112)) {
            log.text(112, "getUserId", "user id: "+userId);
        }
        return userId;
    }
	
    /**
     * Check if a resource identifier is transient.
     * 
     * @param id the identifier. 
     * @return <code>true</code> if the given resource identifier is considered transient.
     */
    public static boolean isTransientResource(ObjectID id) {
        Identification identification = IdentificationMgr.getIdentification();
    	boolean isTransient = identification.isTransient(id);
    	
    	if (log.isLogging(112)){
    		log.text(112,"isTransientResource"," id: "+id+", transient = "+isTransient);
    	}
        
        return isTransient;
    }
	

    /**
     * This method returns the PuMA User associated with the
     * PortletRequest
     *
     * @param request The current PortletRequest.
     * @return User - PuMA user instance represented by the PortletRequest, or null if the invocation is not local.
     */
    public static User getUser(PortletRequest request) {

        if (!isLocalInvocation(request)) {
            if (log.isLogging(111)) {
                log.text(111, "getUser", "Not a local invocation");
            }
            return null;
        }

        RunData runData = RunData.from(request);
        return  runData.getUser();
    }
	
    /**
     * This method returns the PuMA User associated with the
     * portlet request.
     *
     * @param request The current standard PortletRequest.
     * @return User - PuMA user instance represented by the PortletRequest.
     */
    public static User getPumaUser(javax.portlet.PortletRequest request) {
        return getUser(request);
    }

    /**
     * Determine whether a URL is relative or not.
     */
    public static boolean isRelativeURL( String path ) {

        if (log.isLogging(112)) {
            log.text(112, "isRelativeURL", "path: "+path);
        }

        if ((path == null) || (path.equals(""))) {
            if (log.isLogging(112)) {
                log.text(112, "isRelativeURL", "result: false");
            }
            return false;
        } else if (path.startsWith("/")) {
            if (log.isLogging(112)) {
                log.text(112, "isRelativeURL", "result: true");
            }
            return true;
        } else if ((path.toLowerCase().startsWith("http:")) || (path.toLowerCase().startsWith("https:")) ||
                (path.toLowerCase().startsWith("ftp:")) || (path.toLowerCase().startsWith("iiop:")) || (path.toLowerCase().startsWith("file:"))) {
            if (log.isLogging(112)) {
                log.text(112, "isRelativeURL", "result: false");
            }
            return false;
        } else {
            if (log.isLogging(112)) {
                log.text(112, "isRelativeURL", "result: true");
            }
            return true;
        }

    }


    /**
     * Returns an array with all duplicates removed
     */
    public static Object[] eliminateDuplicates(Object[] oa) {

        if ((oa == null) || (oa.length < 1)) {
            return oa;
        }

        if (log.isLogging(111)) {
            log.text(111, "eliminateDuplicates","size of input: "+oa.length);
        }

        HashSet hs = new HashSet();

        for (int i=0; i<oa.length; i++) {
            hs.add(oa[i]);
        }

        Object[] ra = hs.toArray();

        if (log.isLogging(111)) {
            log.text(111, "eliminateDuplicates","size of output: "+ra.length);
        }

        return ra;

    }

    /**
     * Adds all the headers from the portlet request to the outgoing portlet
     * request. The only headers that are not added are the ones which are connection specific.
     *
     * @param conn URLConnection object representing the outgoing connection
     * @param request PortletRequest object representing the incoming portlet request
     */
    public static void stampHeadersOnURLConnection(URLConnection conn, PortletRequest request) {


        if (log.isLogging(111)) {
            log.entry(111,"stampHeadersOnURLConnection");
        }

        // Request headers are copied to the outgoing connection except for connection, caching,
        // content and accept headers. Every name starting with "if", ignoring case, is also
        // skipped, for example If-Modified-Since and If-None-Match. Only the value returned by
        // getHeader is copied, and setRequestProperty replaces any value already set for that
        // name.
        Enumeration headerNames = request.getHeaderNames();
        while ( headerNames.hasMoreElements() ) {

            String headerName = (String) headerNames.nextElement();
            if ( !(headerName.equalsIgnoreCase("Connection") ||
                    headerName.equalsIgnoreCase("Age") ||
                    headerName.equalsIgnoreCase("Cache-Control") ||
                    headerName.equalsIgnoreCase("Expires") ||
                    headerName.toLowerCase().startsWith("if") ||
                    headerName.equalsIgnoreCase("Last-Modified") ||
                    headerName.equalsIgnoreCase("Pragma") ||
                    headerName.equalsIgnoreCase("TE") ||
                    headerName.equalsIgnoreCase("Upgrade") ||
                    headerName.equalsIgnoreCase("content-length") ||
                    headerName.equalsIgnoreCase("content-type") ||
                    headerName.equalsIgnoreCase("accept") || 
                    headerName.equalsIgnoreCase("Vary"))) {
                
                String header = (String)request.getHeader(headerName);

                if (log.isLogging(112)) {
                    log.text(112, "stampHeadersOnURLConnection", "stamping header: "+headerName+", value: "+header);
                }
                
                conn.setRequestProperty(headerName,header);

            }

        }

        if (log.isLogging(111)) {
            log.exit(111,"stampHeadersOnURLConnection");
        }

    }

    /**
     * This method will return the render parameters and their values associated with the PortletWindow
     * represented by the request.
     *
     * @param request The PortletRequest containing the PortletWindow which will we queried for it's settings.
     * @param stateManager The StateManager from which to pull the settings.
     * @return a map of render parameter names and values
     */
    public static Map getPortletRenderParameters(javax.portlet.PortletRequest request,StateManager stateManager) {
        if (log.isLogging(111)) {
            log.entry(111,"getPortletRenderParameters");    		
        }
		
		Map rv = null;
		
		try {
			StateAccessorFactory stateFactory = (StateAccessorFactory) stateManager.getAccessorFactory((stateAccessorFactoryClass == null) ? 
					stateAccessorFactoryClass = PortletUtils.lookupClass("com.ibm.portal.state.accessors.StateAccessorFactory") : 
					stateAccessorFactoryClass);
			
			// The state holder is taken before the state accessor is disposed, and is then passed
			// on to the portlet accessor.
			StateAccessor stateAcc = stateFactory.getState();
			StateHolder state = stateAcc.getStateHolder(PortletUtils.getHttpServletRequestStandard(request));
			stateAcc.dispose();
			
			PortletAccessorFactory portletFactory = (PortletAccessorFactory) stateManager.getAccessorFactory((portletAccessorFactoryClass == null) ? 
					portletAccessorFactoryClass = PortletUtils.lookupClass("com.ibm.portal.state.accessors.portlet.PortletAccessorFactory") : 
					portletAccessorFactoryClass);
			
			PortletAccessor portletAcc = portletFactory.getPortlet(PortletUtils.getPortletWindowId(request),state);
			
			Map parameters = portletAcc.getParameters();
			
			if ((parameters != null) && (!parameters.isEmpty())) {
				rv = new HashMap(parameters.size());
				Iterator it = parameters.keySet().iterator();
				while(it.hasNext()) {
					Object key = it.next();
					
					// Only the first value of each parameter is kept; render parameters
					// are treated as single valued strings.
                    String[] values = (String[])parameters.get(key);
					rv.put(key,values[0]);
				}
			}
			
			portletAcc.dispose();
		} catch (Exception ex) {
            log.text(100, "getPortletRenderParameters", "Unexpected exception encountered.", ex);			
		}
		
        if (log.isLogging(111)) {
            log.exit(111,"getPortletRenderParameters");    		
        }
	
	return rv;
    }
	
    /**
     * The window id is the key the portlet accessor uses to find this window's state.
     */
    public static ObjectID getPortletWindowId(javax.portlet.PortletRequest request) {
        ObjectID portWindowId = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).
                getPortletWindow().getId();
        if (log.isLogging(112)) {
            log.text(112, "getPortletWindowId", ""+portWindowId);
        }
        return portWindowId;
    }	

    public static ObjectID getPortletWindowIdLegacy(PortletRequest request) {
        ObjectID portWindowId = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).
                getPortletWindow().getId();
        if (log.isLogging(112)) {
            log.text(112, "getPortletWindowId", ""+portWindowId);
        }
        return portWindowId;
    }	

	
    /**
     * These Class caches are filled lazily by the "field == null ? field = lookupClass(...) :
     * field" expressions. They must stay without initializers, because the logger initializer
     * above already writes portletUtilsClass during class initialisation.
     */
    static Class portletUtilsClass;
    static Class configServiceClass;
    static Class stateAccessorFactoryClass;
    static Class portletAccessorFactoryClass;

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError so the lazy lookups can sit
     * inside field initializers and expressions. A missing class therefore surfaces as an Error,
     * not as a caught Exception; the broad catch blocks in this class do not absorb it.
     */
    static Class lookupClass(final String className) {
	Class cl;
	try {
			cl = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	return cl;
    }

	
}
