package com.ibm.wps.pb.utils.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.common.PortletHolder;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.PortletWindowEx;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.registry.PortletRegistry;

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
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.common.LanguageSet;

/**
 * This class contains utility functions related to a portlet and its
 * sub-objects, like portlet window, portlet request, portlet config, etc.
 */
public class PortletUtils {
	
	private static final String PREFIX = "pb-portlet-utils";

	/**
	 * Session key shared by setLastModified and getLastModified; both must use it for the value to
	 * round-trip.
	 */
	private static final String LAST_MODIFIED = PREFIX + "-lastModified";

	private static final Logger log = LogManager.getLogManager().getLogger(PortletUtils.class);

	// session and request attribute keys
	private static final String PB_IS_REMOTE_INVOCATION = "pb-is-remote-invocation";

	private static final String PB_JSESSIONID = "pb-jsessionid";

	/**
	 * Compose an action uri on the return uri of the given response.
	 * 
	 * @param pb_action
	 *            the property broker action
	 * @param response
	 *            the portlet response
	 * @return the action uri
	 */
	public static String createActionURI(String pb_action, PortletResponse response) {
		DefaultPortletAction action = new DefaultPortletAction(pb_action);
		PortletURI uri = response.createReturnURI();
		uri.addAction(action);
		return uri.toString();
	}

	/**
	 * Store the current time as last modification time in the portlet session.
	 * 
	 * @param request
	 *            the portlet request
	 */
	public static void setLastModified(PortletRequest request) {
		// Milliseconds since the epoch, boxed in a Long because getLastModified casts the
		// attribute back to Long.
		request.getPortletSession().setAttribute(LAST_MODIFIED, new Long(System.currentTimeMillis()));
	}

	/**
	 * Get the last modification time stored in the portlet session.
	 * 
	 * @param request
	 *            the portlet request
	 * @return the last modification time, or -1 if none was stored
	 */
	public static long getLastModified(PortletRequest request) {
		Long lastModified = (Long) request.getPortletSession().getAttribute(LAST_MODIFIED);
		// -1 means no time was ever stored in this portlet session.
		return lastModified == null ? -1L : lastModified.longValue();
	}

	/**
	 * See if the portlet of the given settings is still active.
	 * 
	 * @param settings
	 *            the portlet settings
	 * @return true - if portlet is still active<br>
	 *                 false - if settings are null, the portlet is not active,
	 *         or an error occurred in determining the state of the portlet
	 */
	public static boolean isPortletActive(PortletSettings settings) {
		if (settings == null) {
			return false;
		}
		// A null settings object returns false before any registry access.
		return isPortletActive(getCpid(settings));
	}

	/**
	 * Does the portlet preferences reference a WSDL location?
	 * 
	 * @param request
	 *            the portlet request
	 * @return true if a WSDL location preference is set
	 */
	public static boolean isStandardWSDLReferenced(javax.portlet.PortletRequest request) {
		if (log.isLogging(111))
			log.entry(111, "isWSDLReferenced");

		boolean referenced = false;
		// Only presence counts: any value, even an empty one, marks the WSDL as referenced.
		String location = request.getPreferences().getValue("com.ibm.portal.propertybroker.wsdllocation", null);
		if (location != null) {
			if (log.isLogging(112))
				log.text(112, "isWSDLReferenced", "Find the location of WSDL file. It is: " + location);
			referenced = true;
		}

		if (log.isLogging(111))
			log.exit(111, "isWSDLReferenced", " " + referenced);

		return referenced;
	}

	/**
	 * Is receiving of page context enabled in the portlet preferences?
	 * 
	 * @param request
	 *            the portlet request
	 * @return true if the preference is set to "true"
	 */
	public static boolean isPageContextReceiveEnabled(javax.portlet.PortletRequest request) {
		if (log.isLogging(111))
			log.entry(111, "isPageContextReceiveEnabled");

		boolean enabled = false;
		String value = request.getPreferences().getValue("com.ibm.portal.pagecontext.enable", null);
		// Whitespace and case are ignored, so " TRUE " enables it. A missing value or any other
		// value leaves it disabled.
		if (value != null && value.trim().toLowerCase().equals("true")) {
			enabled = true;
		}

		if (log.isLogging(111))
			log.exit(111, "isPageContextReceiveEnabled", " " + enabled);

		return enabled;
	}

	/**
	 * Is receiving of portlet context enabled in the portlet preferences?
	 * 
	 * @param request
	 *            the portlet request
	 * @return true if the preference is set to "true"
	 */
	public static boolean isPortletContextReceiveEnabled(javax.portlet.PortletRequest request) {
		if (log.isLogging(111))
			log.entry(111, "isPortletContextReceiveEnabled");

		boolean enabled = false;
		String value = request.getPreferences().getValue("com.ibm.portal.context.enable", null);
		// Same rule as the page context flag: trimmed, case-insensitive "true" only.
		if (value != null && value.trim().toLowerCase().equals("true")) {
			enabled = true;
		}

		if (log.isLogging(111))
			log.exit(111, "isPortletContextReceiveEnabled", " " + enabled);

		return enabled;
	}

	/**
	 * See if portlet is still active on this system (hasn't been deleted).
	 * Simply look up the definition off the registry to find that
	 * information.
	 * 
	 * @param cpid
	 *            portlet definition object id of the portlet
	 * @return true - if portlet is still active<br>
	 *                 false - if portlet is not active, or an error occurred
	 *         in determining the state of the portlet
	 */
	public static boolean isPortletActive(ObjectID cpid) {
		// validate given cpid
		if (cpid == null) {
			return false;
		}

		boolean active = false;

		// see if we have a live portlet definition for this ID
		PortletDefinition def = null;
		try {
			// Any failure while looking up the registry counts as inactive instead of propagating.
			PortletRegistry reg = PortletRegistry.getInstance();
			def = reg.getPortletDefinition(cpid);
		} catch (Exception e) {
			log.text(100, "isPortletActive", "Unexpected exception encountered.", e);
			return false;
		}

		// A definition that is missing from the registry also counts as inactive.
		if (def != null) {
			active = def.isActive();
		} else {
			log.text(100, "isPortletActive", "Could not find portlet definition for id: " + cpid);
		}

		if (log.isLogging(112))
			log.text(112, "isPortletActive", active + "");

		return active;
	}

	/**
	 * We are being invoked remotely if the request attributes table contains
	 * WSRP provider data.
	 * 
	 * @param request
	 *            http servlet request
	 * @return true - if we are being invoked locally<br>
	 *                 false - if we are being invoked remotely
	 */
	public static boolean isInvocationLocal(HttpServletRequest request) {
		// Only the presence of the WSRP provider data attribute matters; its value is never looked
		// at.
		boolean local = (request.getAttribute("wsrp.internal.info.provider.data") == null);
		if (log.isLogging(112))
			log.text(112, "isInvocationLocal", local + "");

		return local;
	}

	/**
	 * Does the same job as
	 * <strong>com.ibm.wps.pb.utils.portlet.PortletUtils
	 * .isInvocationLocal</strong>
	 * method except the call is made from
	 * <i>PortletRequest</i> object level
	 * 
	 * @param request
	 *            the portlet request
	 * @return true - if we are local<br>
	 *                 false - if we are not local
	 */
	public static boolean isLocalInvocation(PortletRequest request) {
		boolean local = true;

		// The request must not be null. A null request yields a null servlet request, and the
		// attribute lookup below would throw.
		HttpServletRequest httpRequest = getHttpServletRequest(request);
		local = (httpRequest.getAttribute("wsrp.internal.info.provider.data") == null);
		if (log.isLogging(112))
			log.text(112, "isLocalInvocation", local + "");

		return local;
	}

	/**
	 * Get the servlet config behind the given portlet config.
	 * 
	 * @param config
	 *            the portlet config
	 * @return the servlet config, or null if config is null
	 */
	public static ServletConfig getServletConfig(org.apache.jetspeed.portlet.PortletConfig config) {
		if (config == null) {
			return null;
		}

		// A null config yields null. Any other config is unwrapped through the legacy container's
		// internal config.
		return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalConfig(config).getServletConfig();
	}

	public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
		if (request == null) {
			return null;
		}

		return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getHttpServletRequest();
	}

	public static HttpServletRequest getHttpServletRequestStandard(javax.portlet.PortletRequest request) {
		if (request == null) {
			return null;
		}
		// The call resolves to the javax.portlet overload, which also strips request wrappers.
		return getHttpServletRequest(request);
	}

	public static HttpServletRequest getHttpServletRequest(javax.portlet.PortletRequest request) {
		HttpServletRequest hreq = null;

		if (request != null) {
			hreq = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).getHttpServletRequest();
		}

		// Every HttpServletRequestWrapper layer is peeled off, so the innermost container request
		// is returned. Attributes or overrides added by any wrapper are not seen by callers. A
		// null portlet request skips the loop and yields null.
		while (hreq instanceof HttpServletRequestWrapper) {
			hreq = (HttpServletRequest) ((HttpServletRequestWrapper) hreq).getRequest();
		}

		return hreq;
	}

	public static HttpServletResponse getHttpServletResponse(javax.portlet.PortletResponse response) {
		HttpServletResponse hres = null;

		if (response != null) {
			hres = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalResponse(response).getHttpServletResponse();
		}

		return hres;
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the portlet request
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPageStandard(javax.portlet.PortletRequest request) {
		return getPortletWindowsOnPage(getHttpServletRequest(request));
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the portlet request
	 * @param pageId
	 *            object id of the current page
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPageStandard(javax.portlet.PortletRequest request, ObjectID pageId) {
		return getPortletWindowsOnPage(getHttpServletRequest(request), pageId);
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the portlet request
	 * @param pageId
	 *            object id of the current page
	 * @param liveModel
	 *            get the portlet windows from live model if true; from the
	 *            isolated model if false
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPageStandard(javax.portlet.PortletRequest request, ObjectID pageId, boolean liveModel) {
		return getPortletWindowsOnPage(getHttpServletRequest(request), pageId, liveModel);
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the portlet request
	 * @param pageId
	 *            object id of the current page
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPageLegacy(PortletRequest request, ObjectID pageId) {
		return getPortletWindowsOnPage(getHttpServletRequest(request), pageId);
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the portlet request
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPageLegacy(PortletRequest request) {
		return getPortletWindowsOnPage(getHttpServletRequest(request));
	}

	/**
	 * The portlets on the current page: the definition (cpid) and entity (piid) of each window.
	 */
	public static PortletHolder[] getPortletsOnPage(PortletRequest request) {
		PortletWindow[] windows = getPortletWindowsOnPageLegacy(request);
		PortletHolder[] holders = new PortletHolder[windows.length];
		for (int i = 0; i < windows.length; i++)
			holders[i] = new PortletHolder(getPortletDefinitionId(windows[i]), getPortletEntityId(windows[i]));
		return holders;
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the portlet request
	 * @param pageId
	 *            object id of the current page
	 * @param liveModel
	 *            get the portlet windows from live model if true; from the
	 *            isolated model if false
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPageLegacy(PortletRequest request, ObjectID pageId, boolean liveModel) {
		return getPortletWindowsOnPage(getHttpServletRequest(request), pageId, liveModel);
	}

	/**
	 * A portlet associates a portlet title with each of the locales that it
	 * supports. Return the portlet title that corresponds to a specific locale.
	 * 
	 * @param pw
	 *            the portlet window
	 * @param loc
	 *            the locale on which our search is based
	 * @return the title of the portlet window in a specified locale
	 */
	public static String getPortletTitle(PortletWindow pw, Locale loc) {
		// The language set must not be null here. A locale missing from the set yields a null
		// title rather than an exception.
		Language lang = pw.getPortletDefinition().getLanguageSet().get(loc);

		String title = null;
		if (lang != null) {
			title = lang.getTitle();
		}

		if (log.isLogging(112))
			log.text(112, "getPortletTitle", title + "");

		return title;
	}

	/**
	 * A portlet associates a portlet title with each of the locales that it
	 * supports. Return the portlet title that corresponds to a specific locale.
	 * If the portlet title for the locale is not found, then find the portlet
	 * title of the default locale of the portlet.
	 * 
	 * @param pw
	 *            the portlet window
	 * @param locale
	 *            the locale in question
	 * @param shouldFindBackupLocale
	 *            if true, find the portlet title of the default locale of the
	 *            portlet if we could not find the title of the portlet for the
	 *            specific locale; otherwise do not search for the backup locale
	 *            and return null
	 * @return title of the portlet window in a specified or default locale
	 */
	public static String getPortletTitle(PortletWindow pw, Locale locale, boolean shouldFindBackupLocale) {
		if (log.isLogging(112))
			log.entry(112, "getPortletTitle(shouldFindBackupLocale)", locale);
		String title = null;

		// get title in specified locale
		title = PortletUtils.getPortletTitle(pw, locale);
		// Fallback order: first the requested locale, then the language set's default locale. Only
		// when there is no default are the locales tried in iteration order until one yields a
		// title. A default locale without a title ends the search with null.
		if (title == null && shouldFindBackupLocale) {
			// get title in backup locale
			String backupLocaleTitle = null;
			LanguageSet langSet = pw.getPortletDefinition().getLanguageSet();
			if (langSet != null) {
				java.util.Locale defaultLocale = langSet.getDefaultLocale();
				if (log.isLogging(112))
					log.text(112, "getPortletTitle(shouldFindBackupLocale)", "defaultLocale = " + defaultLocale);
				if (defaultLocale != null)
					backupLocaleTitle = PortletUtils.getPortletTitle(pw, defaultLocale);
				else {
					// no default locale specified: try each locale till we get
					// the title
					Iterator locIter = langSet.getLocales();
					while (backupLocaleTitle == null && locIter.hasNext()) {
						Locale tmpLocale = (Locale) locIter.next();
						if (log.isLogging(112))
							log.text(112, "getPortletTitle(shouldFindBackupLocale)", "trying locale = " + tmpLocale);
						backupLocaleTitle = PortletUtils.getPortletTitle(pw, tmpLocale);
					}
				}
			}
			title = backupLocaleTitle;
		}
		if (log.isLogging(112))
			log.exit(112, "getPortletTitle(shouldFindBackupLocale)", title);
		return title;
	}

	/**
	 * A portlet associates a short portlet title with each of the locales that
	 * it supports. Return the short portlet title that corresponds to a
	 * specific locale.
	 * 
	 * @param pw
	 *            the portlet window
	 * @param loc
	 *            the locale on which our search is based
	 * @return the short title of the portlet window in a specified locale
	 */
	public static String getPortletShortTitle(PortletWindow pw, Locale loc) {
		// The language set must not be null here. A locale missing from the set yields a null
		// short title.
		Language lang = pw.getPortletDefinition().getLanguageSet().get(loc);

		String title = null;
		if (lang != null) {
			title = lang.getShortTitle();
		}

		if (log.isLogging(112))
			log.text(112, "getPortletShortTitle", title + "");

		return title;
	}

	/**
	 * A portlet associates a short portlet title with each of the locales that
	 * it supports. Return the short portlet title that corresponds to a
	 * specific locale. If the short portlet title for the locale is not found,
	 * then find the short portlet title of the default locale of the portlet.
	 * 
	 * @param pw
	 *            the portlet window
	 * @param locale
	 *            the locale in question
	 * @param shouldFindBackupLocale
	 *            if true, find the portlet title of the default locale of the
	 *            portlet if we could not find the title of the portlet for the
	 *            specific locale; otherwise do not search for the backup locale
	 *            and return null
	 * @return short title of the portlet window in a specified or default
	 *         locale
	 */
	public static String getPortletShortTitle(PortletWindow pw, Locale locale, boolean shouldFindBackupLocale) {
		if (log.isLogging(112))
			log.entry(112, "getPortletShortTitle(shouldFindBackupLocale)", locale);
		String shortTitle = null;

		// get short title in specified locale
		shortTitle = PortletUtils.getPortletShortTitle(pw, locale);
		// Same fallback order as getPortletTitle, applied to short titles. A full title found for
		// the locale is not used as a substitute here.
		if (shortTitle == null && shouldFindBackupLocale) {
			// get title in backup locale
			String backupLocaleTitle = null;
			LanguageSet langSet = pw.getPortletDefinition().getLanguageSet();
			if (langSet != null) {
				java.util.Locale defaultLocale = langSet.getDefaultLocale();
				if (log.isLogging(112))
					log.text(112, "getPortletShortTitle(shouldFindBackupLocale)", "defaultLocale = " + defaultLocale);
				if (defaultLocale != null)
					backupLocaleTitle = PortletUtils.getPortletShortTitle(pw, defaultLocale);
				else {
					// no default locale specified: try each locale till we get
					// the title
					Iterator locIter = langSet.getLocales();
					while (backupLocaleTitle == null && locIter.hasNext()) {
						Locale tmpLocale = (Locale) locIter.next();
						if (log.isLogging(112))
							log.text(112, "getPortletShortTitle(shouldFindBackupLocale)", "trying locale = " + tmpLocale);
						backupLocaleTitle = PortletUtils.getPortletShortTitle(pw, tmpLocale);
					}
				}
			}
			shortTitle = backupLocaleTitle;
		}
		if (log.isLogging(112))
			log.exit(112, "getPortletShortTitle(shouldFindBackupLocale)", shortTitle);
		return shortTitle;
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the http servlet request
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request) {
		// The page comes from the current navigation selection, not from the window of a calling
		// portlet.
		ObjectID pageId = getPageId(request);
		return getPortletWindowsOnPage(request, pageId);
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the http servlet request
	 * @param pageId
	 *            object id of the current page
	 * @return array of all the portlet windows on the current page
	 */
	public static PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request, ObjectID pageId) {
		boolean liveModel = true;
		// The two-argument form always reads the live model.
		return getPortletWindowsOnPage(request, pageId, liveModel);
	}

	/**
	 * Get all the portlet windows on the current page
	 * 
	 * @param request
	 *            the http servlet request
	 * @param pageId
	 *            object id of the current page
	 * @param liveModel
	 *            use live model if true; otherwise, use isolated model
	 * @return array of all the portlet windows on the current page
	 */
	private static PortletWindow[] getPortletWindowsOnPage(HttpServletRequest request, ObjectID pageId, boolean liveModel) {
		if (log.isLogging(111))
			log.entry(111, "getPortletWindowsOnPage", new Object[] { request, pageId });

		LayoutModel model = null;
		ContentModel cModel = null;
		LayoutNode node = null;
		Object obj = null;
		Vector portlets = new Vector();

		// dummy array to return in case of error
		PortletWindow[] allPortlets = new PortletWindow[0];

		if (request == null) {
			if (log.isLogging(111))
				log.exit(111, "getPortletWindowsOnPage", "request is null!");
			return allPortlets;
		}

		try {
			ModelUtil mu = ModelUtil.from(request);
			IsolationMode mode = IsolationMode.LIVE;
			if (!liveModel)
				mode = IsolationMode.ISOLATED;

			// The isolation mode is set before the content model is read, so the model reflects
			// live or isolated data as the caller asked.
			mu.setIsolationMode(mode);
			cModel = mu.getContentModel(); // current model
			obj = cModel.getLocator().findByID(pageId);
			// An id that resolves to anything other than a ContentPage leaves the empty array in
			// place.
			if (obj instanceof ContentPage) {
				model = cModel.getLayoutModel((ContentPage) obj);
				node = (LayoutNode) model.getRoot();
				if (node == null) {
					if (log.isLogging(111))
						log.exit(111, "getPortletWindowsOnPage", "No portlets on page.");
					return allPortlets;
				}
				findAllPortlets(model, node, portlets);
				// The array is built only after the whole walk. An exception part-way through
				// therefore returns the empty array, not a partial list.
				allPortlets = (PortletWindow[]) portlets.toArray(new PortletWindow[0]);
			}
		} catch (Exception e) {
			log.text(100, "getPortletWindowsOnPage", "Unexpected exception accessing model", e);
		}

		if (log.isLogging(111))
			log.exit(111, "getPortletWindowsOnPage", "No. of portlets on page = " + allPortlets.length);

		return allPortlets;
	}

	/**
	 * Does the portlet definition that this portlet window refers to belong to
	 * a standard portlet?
	 * 
	 * @param pw
	 *            the portlet window
	 * @return true - if the portlet definition is a standard portlet<br>
	 *                 false - otherwise
	 */
	public static boolean isStandardPortlet(PortletWindow pw) {

		boolean isLocal = false;

		PortletDefinition def = pw.getPortletDefinition();
		isLocal = def.isStandard();

		if (log.isLogging(112))
			log.text(112, "isStandardPortlet", isLocal + "");

		return isLocal;
	}

	/**
	 * Convenience method that yanks an HttpSession from a customized object
	 * 
	 * @param session
	 *            the portlet session
	 * @return the
	 *         <code>javax.servlet.http.HttpSession</code> object associated
	 *         with this session
	 */
	public static HttpSession getHttpSession(PortletSession session) {
		if (session == null) {
			return null;
		}

		return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalSession(session).getHttpSession();
	}

	/**
	 * Returns the composition object id of the portlet window of the current
	 * request.
	 * 
	 * @param request
	 *            the portlet request
	 * @return the
	 *         <code>com.ibm.portal.ObjectID</code> object identifier of the
	 *         current web page
	 */
	public static ObjectID getCompositionID(PortletRequest request) {
		PortletWindow pw = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow();
		return getCompositionID(pw);
	}

	/**
	 * Returns the composition object id of the portlet window of the current
	 * request.
	 * 
	 * @param request
	 *            the portlet request object
	 * @return object id of the current page
	 */
	public static ObjectID getCompositionID(javax.portlet.PortletRequest request) {
		PortletWindow pw = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).getPortletWindow();
		return getCompositionID(pw);
	}

	/**
	 * Returns the composition object id of the given portlet window.
	 * 
	 * @param pw
	 *            the portlet window object
	 * @return object id of the current page, or null if pw is null
	 */
	private static ObjectID getCompositionID(PortletWindow pw) {
		ObjectID pageID = null;
		if (pw != null) {
			// PortletWindowEx supplies the content page id directly; other windows fall back to
			// their composition id. A null window gives null.
			if (pw instanceof PortletWindowEx) {
				pageID = ((PortletWindowEx) pw).getContentPageId();
				if (log.isLogging(112))
					log.text(112, "getCompositionID", "PortletWindowEx.getContentPageId() = " + pageID);
			} else {
				pageID = pw.getCompositionId();
				if (log.isLogging(112))
					log.text(112, "getCompositionID", "PortletWindow.getCompositionId() = " + pageID);
			}
		}

		return pageID;
	}

	/**
	 * Get the object id of the portlet window of the given request.
	 * 
	 * @param request
	 *            the portlet request
	 * @return the
	 *         <code>com.ibm.portal.ObjectID</code> object id of the portlet
	 *         window
	 */
	public static ObjectID getComponentID(PortletRequest request) {
		PortletWindow pw = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow();
		return pw.getId();
	}

	/**
	 * Get the object id of the current page
	 * 
	 * @param request
	 *            the portlet request object
	 * @return object id of the current page
	 */
	public static ObjectID getPageId(PortletRequest request) {
		ObjectID pageId = null;

		// assumption:
		// composition id is the same as content page id

		pageId = getCompositionID(request);

		return pageId;
	}

	/**
	 * Get the object id of the current page
	 * 
	 * @param request
	 *            the portlet request object
	 * @return object id of the current page
	 */
	public static ObjectID getPageIdStandard(javax.portlet.PortletRequest request) {
		ObjectID pageId = null;
		pageId = getCompositionID(request);

		if (log.isLogging(111))
			log.text(111, "getPageIdStandard", "Page id: " + pageId);

		return pageId;
	}

	/**
	 * Get the object id of the page by which the given HTTP request was
	 * accessed by the user
	 * 
	 * @param request
	 *            the http servlet request object
	 * @return object id of the current page
	 */
	public static ObjectID getPageIdHttp(HttpServletRequest request) {
		// return the same value as returned by method:
		// com.ibm.wps.pb.utils.portlet.PortletUtils.getPageId(HttpServletRequest)
		return getPageId(request);
	}

	public static ObjectID getPageId(HttpServletRequest request) {
		ObjectID pageId = null;

		ModelUtil mu;
		try {
			mu = ModelUtil.from(request);
			mu.setIsolationMode(IsolationMode.LIVE);

			// The page is taken from the navigation selection in the live model, not from a
			// portlet window. It is null when nothing is selected, when the selected node has no
			// content node, or when the model throws.
			NavigationNode selectedNavNode = (NavigationNode) mu.getNavigationSelectionModel().getSelectedNode();
			if (selectedNavNode != null) {
				ContentNode contentNode = selectedNavNode.getContentNode();
				if (contentNode != null)
					pageId = contentNode.getObjectID();
			}

		} catch (ModelException e) {
			log.text(100, "getPageId", "Unexpected ModelException", e);
		}

		if (log.isLogging(111))
			log.text(111, "getPageId", "Page id: " + pageId);

		return pageId;
	}

	/**
	 * Locate all the portlet windows that appear on a page. We do this by
	 * walking the layout model from the root, finding all nodes of type
	 * PortletWindow in the list.
	 * 
	 * @param model
	 *            layout model of this page
	 * @param node
	 *            node being examined
	 * @param vec
	 *            list of all the nodes that correspond to
	 *            <code>PortletWindow</code> objects
	 * @throws ModelException
	 */
	private static void findAllPortlets(LayoutModel model, LayoutNode node, Vector vec) throws ModelException {

		if (log.isLogging(112))
			log.entry(112, "findAllPortlets", "Model hash: " + model.hashCode() + ", Node hash: " + node.hashCode());

		// Depth-first walk in child order, so windows come out in layout order, with nested
		// containers expanded in place. Recursion depth equals container nesting depth. Nodes that
		// are neither controls nor containers are ignored, and a null iterator counts as no
		// children.
		Iterator children = model.getChildren(node);
		while (children != null && children.hasNext()) {
			LayoutNode child = (LayoutNode) children.next();
			if (child instanceof LayoutControl) {
				// Every LayoutControl is cast to PortletWindow. A control of another type throws
				// ClassCastException, and the caller's catch turns that into an empty result for
				// the whole page.
				vec.addElement((PortletWindow) child);
			} else if (child instanceof LayoutContainer) {
				findAllPortlets(model, child, vec);
			}
		}

		if (log.isLogging(112))
			log.exit(112, "findAllPortlets", "Model hash: " + model.hashCode() + ", Node hash: " + node.hashCode());
	}

	/**
	 * Returns true if the given url is relative
	 * 
	 * @param url
	 *            the url
	 * @return true - if the url is relative<br>
	 *                 false - if the url is null, empty or absolute
	 */
	public static boolean isRelativeURL(String url) {
		boolean mAnswer = false;

		if (log.isLogging(112))
			log.text(112, "isRelativeURL", "path: " + url);

		// Order matters: a leading "/" is accepted before any scheme test. The scheme tests ignore
		// case. Anything else, such as "images/a.gif" or "mailto:x", counts as relative, while
		// null or empty does not.
		if (url == null || url.equals(""))
			mAnswer = false;
		else if (url.startsWith("/"))
			mAnswer = true;
		else if (url.toLowerCase().startsWith("http:"))
			mAnswer = false;
		else if (url.toLowerCase().startsWith("https:"))
			mAnswer = false;
		else if (url.toLowerCase().startsWith("ftp:"))
			mAnswer = false;
		else if (url.toLowerCase().startsWith("iiop:"))
			mAnswer = false;
		else if (url.toLowerCase().startsWith("file:"))
			mAnswer = false;
		else
			mAnswer = true;

		if (log.isLogging(112))
			log.text(112, "isRelativeURL", "result: " + mAnswer);

		return mAnswer;
	}

	/**
	 * Given the input String url, if it is a relative URL, add the portal
	 * host/port to the url and return an absolute URL
	 * 
	 * @param url
	 *            the url
	 * @param request
	 *            the portlet request
	 * @param response
	 *            the portlet response
	 * @return the url string must be corrected to reflect its absolute path on
	 *         the server
	 */
	public static String encodeURL(String url, PortletRequest request, PortletResponse response) {

		if (log.isLogging(111))
			log.entry(111, "encodeURL", "path: " + url);

		String lurl = url;

		if (url != null) {
			// URLs with these schemes are returned untouched, without passing through
			// response.encodeURL.
			if (url.toLowerCase().startsWith("http:") || url.toLowerCase().startsWith("https:") || url.toLowerCase().startsWith("ftp:") || url.toLowerCase().startsWith("file:")) {
				if (log.isLogging(111))
					log.exit(111, "encodeURL", "url: " + lurl);

				lurl = url;
				return lurl;
			} else {

				// Encoding happens before the host prefix is added, so any session encoding lands
				// on the path part.
				lurl = response.encodeURL(url);

				String host = Config.HOST_NAME;
				if (host == null) {
					host = "localhost";
				}

				boolean https = isHttps(request);

				String protocol = "http://";
				String port = Config.HOST_PORT_HTTP;
				if (https) {
					protocol = "https://";
					port = Config.HOST_PORT_HTTPS;
				}

				StringBuffer sb = new StringBuffer();
				if (host != null) {
					sb.append(protocol).append(host);
					if (port != null && !port.equals("") && !port.equals("80")) {
						sb.append(":").append(port);
					}
					sb.append(lurl);

					lurl = sb.toString();
				}
			}
		}

		if (log.isLogging(111))
			log.exit(111, "encodeURL", "url: " + lurl);

		return lurl;
	}

	/**
	 * Determine whether we are being accessed using secure protocol. The
	 * protocol used in the request is computed from the
	 * <code>PortletRequest</code> object
	 * 
	 * @param request
	 *            the portlet request
	 * @return true - if the request was accessed via secure protocol<br>
	 *                 false - otherwise
	 */
	private static boolean isHttps(PortletRequest request) {

		boolean https = request.isSecure();

		String protocol = request.getProtocol();

		if (log.isLogging(112))
			log.text(112, "isHttps", "protocol: " + protocol);

		// need to remove any extraneous stuff like HTTP/1.1
		int nPos = (protocol != null) ? protocol.indexOf('/') : -1;
		if (!https && nPos != -1) {
			protocol = protocol.substring(0, nPos).trim().toLowerCase();
			https = (protocol.equals("https")) ? true : false;
		}

		if (log.isLogging(111))
			log.text(111, "isHttps", https + "");

		return https;
	}

	/**
	 * Attempt to locate a resource within the current theme.
	 * 
	 * @param request
	 *            the portlet request
	 * @param resource
	 *            the resource
	 * @return the mapping url
	 */
	public static String locateResourceInTheme(PortletRequest request, String resource) {
		// local - use finder
		String mapping = null;

		// Remote invocations get an empty string without a theme lookup. A failed local lookup
		// returns null instead, so "" and null mark different cases.
		if (!isLocalInvocation(request)) {
			if (log.isLogging(111))
				log.text(111, "locateResourceInTheme", "Not a local invocation");

			return "";
		}

		// otherwise we are local
		RunData data = RunData.from(request);
		try {
			mapping = Finder.findThemeResource(request, data.getTheme(), resource);
		} catch (Exception e) {
			log.message(100, "locateResourceInTheme", PropertyBrokerMessages.RESOURCE_MISSING_FROM_THEME_EXCEPTION_1, new Object[] { resource }, e);
		}

		if (log.isLogging(111))
			log.text(111, "locateResourceInTheme", "Resource mapped to url in theme", new Object[] { resource, mapping });

		return mapping;

	}

	/**
	 * Serialize the given object identifier using the identification service.
	 * 
	 * @param id
	 *            object id of the resource
	 * @return the
	 *         <code>java.lang.String</code> string representation of the given
	 *         object id
	 */
	public static String toString(ObjectID id) {
		String strId = "";
		// A null id and a serialization failure both give the empty string, so callers cannot tell
		// them apart.
		if (id != null) {
			try {
				com.ibm.wps.services.identification.Identification mgr = IdentificationMgr.getIdentification();
				// serialize id to string
				strId = mgr.serialize(id, false);
			} catch (Exception e) {
				log.text(100, "toString", "Unexpected exception", e);
			}
		}
		if (log.isLogging(111))
			log.text(111, "toString", "object id: " + id + ", string rep: " + strId);

		return strId;
	}

	/**
	 * Highly specific method for composing the action uri on form that contains
	 * the return uri.
	 * 
	 * @param pb_action
	 *            the property broker action
	 * @param response
	 *            the portlet reponse
	 * @return the action uri
	 */
	public static String computeActionURI(String pb_action, PortletResponse response) {
		DefaultPortletAction action = new DefaultPortletAction(pb_action);
		PortletURI uri = response.createReturnURI();
		uri.addAction(action);
		return uri.toString();
	}

	/**
	 * Retrieves the global session id stored in the portlet session.
	 * 
	 * @param session
	 *            the portlet session
	 * @return the global session id stored in the portlet session
	 */
	public static Object getGlobalSessionId(PortletSession session) {
		return session.getAttribute(PB_JSESSIONID);
	}

	/**
	 * Retrieves the global session id associated with the user
	 * 
	 * @param session
	 *            the portlet session
	 * @return global session id associated with the user
	 */
	public static Object getGlobalSessionId(javax.portlet.PortletSession session) {

		return session.getAttribute(PB_JSESSIONID);
	}

	/**
	 * Get the global session id from the session cookie of the
	 * <code>Http</code> request.
	 * 
	 * @param request
	 *            http servlet request
	 * @return the value of the session cookie, or null if none was found
	 */
	public static Object getGlobalSessionIdHttp(HttpServletRequest request) {
		return getGlobalSessionId(request);
	}

	/**
	 * Get the global session id from the session cookie of the
	 * <code>Http</code> request.
	 * 
	 * @param request
	 *            http servlet request
	 * @return the value of the session cookie, or null if none was found
	 */
	public static Object getGlobalSessionId(HttpServletRequest request) {
		// The cookie is read on every call. Unlike the portlet-request variants, nothing is cached
		// in a session.
		Object id = getJSessionIdCookie(request);

		if (log.isLogging(111))
			log.text(111, "getGlobalSessionId", "Global session id: " + id);

		return id;
	}

	/**
	 * Gets the global session id from the portlet session if it exists;
	 * otherwise, reads it from the session cookie of the underlying http
	 * request and stores it in the portlet session.
	 * 
	 * @param request
	 *            the portlet request
	 * @return global session id
	 */
	public static Object getGlobalSessionIdStandard(javax.portlet.PortletRequest request) {
		Object id = null;
		javax.portlet.PortletSession session = request.getPortletSession();
		id = getGlobalSessionId(session);
		// Only a missing session value triggers the cookie lookup. Once a value is stored, later
		// calls return it from the session even if the cookie has changed since. If no cookie
		// matches, null is stored; under the portlet API this removes the attribute, so the next
		// call looks again.
		if (id == null) {
			id = getJSessionIdCookie(getHttpServletRequest(request));
			session.setAttribute(PB_JSESSIONID, id);
		}

		if (log.isLogging(111))
			log.text(111, "getGlobalSessionIdStandard", "Global session id: " + id);

		return id;
	}

	/**
	 * Gets the global session id from the portlet session if it exists;
	 * otherwise, reads it from the session cookie of the underlying http
	 * request and stores it in the portlet session.
	 * 
	 * @param request
	 *            the portlet request
	 * @return global session id
	 */
	public static Object getGlobalSessionId(PortletRequest request) {
		Object id = null;
		PortletSession session = request.getPortletSession();
		id = getGlobalSessionId(session);
		// Only a missing session value triggers the cookie lookup. Once a value is stored, later
		// calls return it from the session even if the cookie has changed since.
		if (id == null) {
			id = getJSessionIdCookie(getHttpServletRequest(request));
			session.setAttribute(PB_JSESSIONID, id);
		}

		if (log.isLogging(111))
			log.text(111, "getGlobalSessionId", "Global session id: " + id);

		return id;
	}

	/**
	 * Get the value of the first session cookie found in the request, trying
	 * the session cookie names in order.
	 * 
	 * @param request
	 *            the http servlet request
	 * @return the cookie value, or null if none was found
	 */
	private static String getJSessionIdCookie(HttpServletRequest request) {

		String id = null;

		String[] sessionCookieNames = getJSessionIdCookieNames(request);

		Cookie[] cookieJar = request.getCookies();
		// With no cookies in the request the id stays null. The name list has already been built
		// by then, so a wrongly typed names attribute fails even in that case.
		if (cookieJar != null) {
			boolean cookieFound = false;

			// for each session cookie name
			for (int i = 0; i < sessionCookieNames.length && !cookieFound; i++) {
				String testCookieName = sessionCookieNames[i];

				for (int j = 0; j < cookieJar.length; j++) {
					String name = cookieJar[j].getName();

					if ((name != null) && name.equals(testCookieName)) {
						id = cookieJar[j].getValue();

						if (log.isLogging(112)) {
							log.text(112, "getJSessionIdCookie", "Cookie value: " + id);
						}
						cookieFound = true;
						break;
					}
				}
			}
		}
		return id;
	}

	/**
	 * Returns the session cookie names: the names stored in the request
	 * attribute, if any, plus the portal session cookie name.
	 * 
	 * @param request
	 *            the http servlet request
	 * @return the session cookie names
	 */
	private static String[] getJSessionIdCookieNames(HttpServletRequest request) {
		// The attribute must hold a String[]; any other type throws ClassCastException here. Each
		// configured name is trimmed and duplicates are kept. The portal session cookie name is
		// appended last, and only when it is absent, so configured names are always tried first.
		// Example: {" A ", "B"} with portal name C gives [A, B, C]; {C, A} stays [C, A].
		String[] allcookies = (String[]) request.getAttribute("com.ibm.propertybroker.session.id.cookie.names");
		String[] sessionCookieNames = null;

		// The result always holds at least one name. An empty attribute array also ends up with
		// the portal name alone.
		if (allcookies == null) {
			sessionCookieNames = new String[1];
			sessionCookieNames[0] = Config.PORTAL_SESSION_COOKIE_NAME;
		} else {

			ArrayList cookiesL = new ArrayList();
			boolean foundDefault = false;

			for (int i = 0; i < allcookies.length; i++) {
				String cookie = allcookies[i].trim();

				if (log.isLogging(112)) {
					log.text(112, "getJSessionIdCookieNames", "Cookie name: '" + cookie + "'");
				}

				cookiesL.add(cookie);

				if (cookie.equals(Config.PORTAL_SESSION_COOKIE_NAME))
					foundDefault = true;
			}

			if (!foundDefault) {
				if (log.isLogging(112)) {
					log.text(112, "getJSessionIdCookieNames", "Adding default cookie name to list...");
				}

				cookiesL.add(Config.PORTAL_SESSION_COOKIE_NAME);
			}

			sessionCookieNames = (String[]) cookiesL.toArray(new String[0]);
		}
		return sessionCookieNames;
	}

	/**
	 * get the logged in user from the portlet request
	 * 
	 * @param request
	 *            the portlet request
	 * @return the logged in user
	 */
	public static User getUser(javax.portlet.PortletRequest request) {
		User user = null;

		// Null for anonymous requests. The attribute value must be a puma User, or the cast
		// throws.
		user = (User) request.getAttribute("com.ibm.portal.puma.request-user");

		if (log.isLogging(112))
			log.text(112, "getUser", "user: " + user);

		return user;
	}

	/**
	 * get the logged in user from http servlet request
	 * 
	 * @param request
	 *            the http servlet request
	 * @return the logged in user
	 */
	public static User getUserFromHttpServletRequest(HttpServletRequest request) {
		User user = null;

		user = (User) request.getAttribute("com.ibm.portal.puma.request-user");

		if (log.isLogging(112))
			log.text(112, "getUser", "user: " + user);

		return user;
	}

	/**
	 * get the logged in user from http servlet request
	 * 
	 * @param request
	 *            the http servlet request
	 * @return the logged in user
	 */
	public static User getUser(HttpServletRequest request) {
		return getUserFromHttpServletRequest(request);
	}

	/**
	 * Get the logged in user's object id from the portlet request
	 * 
	 * @param request
	 *            the portlet request
	 * @return user id of the logged in user
	 */
	public static ObjectID getUserId(javax.portlet.PortletRequest request) {
		ObjectID userId = null;

		User user = getUser(request);
		userId = getUserId(user);

		return userId;
	}

	/**
	 * Has the user not logged in?
	 * 
	 * @param request
	 *            the portlet request
	 * @return true - if the user has not logged in yet<br>
	 *                 false - if the user has logged in
	 */
	public static boolean isAnonymousAccess(javax.portlet.PortletRequest request) {
		// Reads the same request attribute as getUser, so this is true exactly when getUser would
		// return null.
		return request.getAttribute("com.ibm.portal.puma.request-user") == null;
	}

	/**
	 * Get the logged in user's object id from HTTP request
	 * 
	 * @param request
	 *            the http servlet request
	 * @return user id of the logged in user
	 */
	public static ObjectID getUserId(HttpServletRequest request) {
		ObjectID userId = null;

		User user = getUser(request);
		userId = getUserId(user);

		return userId;
	}

	/**
	 * Get the user object id
	 * 
	 * @param user
	 *            the puma user
	 * @return the
	 *         <code>com.ibm.portal.ObjectID</code> user id of the given user
	 */
	private static ObjectID getUserId(User user) {
		ObjectID userId = null;

		if (user != null) {
			userId = user.getObjectID();
		}

		if (log.isLogging(112))
			log.text(112, "getUserId", "user id: " + userId);

		return userId;
	}

	/**
	 * Does the given id represent a Transient resource?
	 * 
	 * @param id
	 *            object id of the resource
	 * @return true - if and only if the given id represents a transient
	 *         resource
	 */
	public static boolean isTransientResource(ObjectID id) {
		// Delegates entirely to the identification service, including how a null id is treated.
		boolean transientScheme = IdentificationMgr.getIdentification().isTransient(id);
		if (log.isLogging(112))
			log.text(112, "isTransientResource", " id: " + id + ", transient = " + transientScheme);
		return transientScheme;
	}

	/**
	 * get the logged in user from the portlet request
	 * 
	 * @param request
	 *            the portlet request
	 * @return the logged in user
	 */
	public static User getUser(PortletRequest request) {
		User user = null;

		// The legacy request's user is cast to the puma User type, so any other implementation
		// throws ClassCastException.
		user = (User) request.getUser();

		return user;
	}

	/**
	 * get the logged in user from the portlet request
	 * 
	 * @param request
	 *            the portlet request
	 * @return the logged in user
	 */
	public static User getPumaUser(javax.portlet.PortletRequest request) {
		return getUser(request);
	}

	/**
	 * Get the default locale of the portal from the live model.
	 * 
	 * @param request
	 *            the portlet request
	 * @return the default portal locale, or null if it could not be determined
	 */
	public static Locale getPortalDefaultLocale(PortletRequest request) {
		if (log.isLogging(112))
			log.entry(112, "getPortalDefaultLocale", new Object[] { request });

		Locale locale = null;
		try {
			ModelUtil mu = ModelUtil.from(request);
			mu.setIsolationMode(IsolationMode.LIVE);
			// Null when the model throws. The isolation mode is forced to live first.
			locale = mu.getLanguageList().getDefault().getLocale();
		} catch (ModelException e) {
			log.text(100, "getPortalDefaultLocale", "Unexpected ModelException querying default portal locale", e);
		}

		if (log.isLogging(112))
			log.exit(112, "getPortalDefaultLocale", new Object[] { locale });

		return locale;
	}

	/**
	 * Eliminate duplicates in the given array and return a new array sans
	 * duplicates
	 * 
	 * @param theArray
	 *            incoming list of objects of which duplicates are to be removed
	 * @return the single copies
	 */
	public static Object[] eliminateDuplicates(Object[] theArray) {
		Object[] singleCopies = null;
		// A null or empty array is returned as the same instance, not a copy.
		if (theArray == null || theArray.length < 1) {
			return theArray;
		}

		if (log.isLogging(111))
			log.text(111, "eliminateDuplicates", "size of input: " + theArray.length);

		HashSet set = new HashSet();

		for (int i = 0; i < theArray.length; i++) {
			set.add(theArray[i]);
		}

		// Equality follows equals and hashCode, and the original order is not kept. The result is
		// always an Object[], so casting it to a narrower array type fails even when the input
		// was, say, a String[]. A null element survives as a single null.
		singleCopies = set.toArray();

		if (log.isLogging(111))
			log.text(111, "eliminateDuplicates", "size of output: " + singleCopies.length);

		return singleCopies;
	}

	/**
	 * Stamp the header of this URLConnection object with the headers present
	 * in the current request, except hop-by-hop, caching and content headers
	 * 
	 * @param connection
	 *            url connection object
	 * @param request
	 *            the portlet request
	 */
	public static void stampHeadersOnURLConnection(URLConnection connection, PortletRequest request) {
		if (log.isLogging(111))
			log.entry(111, "stampHeadersOnURLConnection");

		String header = null;
		String headerName = null;
		Enumeration enumHeaders = request.getHeaderNames();
		// Each header is copied with its first value only, and setRequestProperty replaces any
		// earlier value under the same name. The connection must not be connected yet, because
		// URLConnection refuses request properties after connecting.
		while (enumHeaders.hasMoreElements()) {
			headerName = (String) enumHeaders.nextElement();

			if (headerName.equalsIgnoreCase("Connection"))
				continue;

			if (headerName.equalsIgnoreCase("Age"))
				continue;

			if (headerName.equalsIgnoreCase("Cache-Control"))
				continue;

			if (headerName.equalsIgnoreCase("Expires"))
				continue;

			// This case-insensitive prefix match drops every conditional header, such as
			// If-Modified-Since or If-None-Match, and any other header whose name starts with
			// those two letters.
			if (headerName.toLowerCase().startsWith("if"))
				continue;

			if (headerName.equalsIgnoreCase("Last-Modified"))
				continue;

			if (headerName.equalsIgnoreCase("Pragma"))
				continue;

			if (headerName.equalsIgnoreCase("TE"))
				continue;

			if (headerName.equalsIgnoreCase("Upgrade"))
				continue;

			if (headerName.equalsIgnoreCase("content-length"))
				continue;

			if (headerName.equalsIgnoreCase("content-type"))
				continue;

			if (headerName.equalsIgnoreCase("accept"))
				continue;

			if (headerName.equalsIgnoreCase("Vary"))
				continue;

			header = (request.getHeader(headerName));
			if (log.isLogging(112))
				log.text(112, "stampHeadersOnURLConnection", "stamping header: " + headerName + ", value: " + header);

			connection.setRequestProperty(headerName, header);
		}

		if (log.isLogging(111))
			log.exit(111, "stampHeadersOnURLConnection");
	}

	/**
	 * Get the map of render parameters of the portlet of the current request
	 * 
	 * @param request
	 *            the portlet request
	 * @param stateManager
	 *            the state manager
	 * @return map of parameters (and their first value) of the portlet
	 */
	public static Map getPortletRenderParameters(javax.portlet.PortletRequest request, StateManager stateManager) {
		if (log.isLogging(111))
			log.entry(111, "getPortletRenderParameters");

		Map paramTable = null;

		try {
			StateAccessorFactory factory = stateManager.getAccessorFactory(StateAccessorFactory.class);
			StateAccessor accessor = factory.getState();

			StateHolder stateHolder = accessor.getStateHolder(getHttpServletRequest(request));
			// The state accessor is disposed as soon as the holder is read. The holder itself
			// stays in use for the portlet accessor below.
			accessor.dispose();

			PortletAccessorFactory portletFactory = stateManager.getAccessorFactory(PortletAccessorFactory.class);
			PortletAccessor portletAccessor = portletFactory.getPortlet(getPortletWindowId(request), stateHolder);

			Map params = portletAccessor.getParameters();

			// Returns null, not an empty map, when the portlet has no render parameters or when
			// anything in the lookup throws. Callers must check for null.
			if (params != null && !params.isEmpty()) {

				paramTable = new HashMap(params.size());

				Iterator paramKeys = params.keySet().iterator();
				while (paramKeys.hasNext()) {
					Object key = paramKeys.next();
					if (params.containsKey(key)) {
						String[] values = (String[]) (params.get(key));

						if (log.isLogging(111)) {
							log.text(111, "getPortletRenderParameters", "key = " + key);

							if (values != null) {
								log.text(111, "getPortletRenderParameters", "values.length = " + values.length);
								for (int i = 0; i < values.length; i++)
									log.text(111, "getPortletRenderParameters", "values[" + i + "] = " + values[i]);
							} else {
								log.text(111, "getPortletRenderParameters", "values is NULL = " + values);
							}
						}

						// Only the first value survives. {a=[x,y]} becomes {a=x}, {a=[]} becomes
						// {a=""}, and a null array becomes a null value.
						if (values != null) {
							if (values.length > 0) {
								/*
								 * stamp the first value from the array if
								 * there are more than 1 values present
								 */
								paramTable.put(key, values[0]);
							} else {
								paramTable.put(key, "");
							}
						} else {
							paramTable.put(key, null);
						}
					}
				}
			}

			portletAccessor.dispose();
		} catch (Exception e) {
			log.text(100, "getPortletRenderParameters", "Unexpected exception encountered.", e);
		}

		if (log.isLogging(111))
			log.exit(111, "getPortletRenderParameters");

		return paramTable;
	}

	/**
	 * Get the object id of the portlet window of the given request.
	 * 
	 * @param request
	 *            the portlet request
	 * @return object id of the portlet window
	 */
	public static ObjectID getPortletWindowId(javax.portlet.PortletRequest request) {
		PortletWindow pw = null;
		pw = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).getPortletWindow();

		ObjectID pwId = pw.getId();

		if (log.isLogging(112))
			log.text(112, "getPortletWindowId", pwId + "");

		return pwId;
	}

	/**
	 * Get the object id of the portlet window of the given request.
	 * 
	 * @param request
	 *            the portlet request
	 * @return object id of the portlet window
	 */
	public static ObjectID getPortletWindowIdLegacy(PortletRequest request) {
		PortletWindow pw = null;
		pw = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow();

		ObjectID pwId = pw.getId();

		if (log.isLogging(112))
			log.text(112, "getPortletWindowId", pwId + "");

		return pwId;
	}

	/**
	 * Get the <code>com.ibm.portal.ObjectID</code> representing the portlet
	 * definition id.
	 * 
	 * @param theConfig
	 *            the portlet configuration
	 * @return object id of the portlet definition
	 */
	public static ObjectID getPortletDefinitionId(PortletConfig theConfig) {
		ObjectID id = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalConfig(theConfig).getPortletDefinition().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletDefinitionId", id + "");

		return id;
	}

	/**
	 * Get the object id of the portlet definition of the given request
	 * 
	 * @param request
	 *            the portlet request
	 * @return object id of the portlet definition of the portlet
	 */
	public static ObjectID getPortletDefinitionId(javax.portlet.PortletRequest request) {

		ObjectID pdId = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).getPortletWindow().getPortletDefinition().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletDefinitionId", pdId + "");

		return pdId;
	}

	/**
	 * Get the object id of the portlet entity of the given request
	 * 
	 * @param request
	 *            the portlet request
	 * @return object id of the portlet entity of the portlet
	 */
	public static ObjectID getPortletEntityId(javax.portlet.PortletRequest request) {

		ObjectID peId = com.ibm.wps.pe.pc.std.core.PortletUtils.getInternalRequest(request).getPortletWindow().getPortletEntity().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletEntityId", peId + "");

		return peId;
	}

	/**
	 * Get the portlet entity object id from portlet window
	 * 
	 * @param pw
	 *            portlet window
	 * @return object id of the portlet entity of the portlet
	 * 
	 */
	public static ObjectID getPortletEntityId(PortletWindow pw) {

		ObjectID peId = pw.getPortletEntity().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletEntityId", peId + "");

		return peId;
	}

	/**
	 * Get the object id of the portlet entity from the given portlet window
	 * 
	 * @param pw
	 *            portlet window
	 * @return object id of the portlet entity of the portlet
	 */
	public static ObjectID getPortletEntityIdFromWindow(PortletWindow pw) {

		ObjectID peId = pw.getPortletEntity().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletEntityIdFromWindow", peId + "");

		return peId;
	}

	/**
	 * Get the object id of the portlet definition from the given window
	 * 
	 * @param pw
	 *            the portlet window
	 * @return object id of the portlet definition of the portlet
	 */
	public static ObjectID getPortletDefinitionId(PortletWindow pw) {

		ObjectID pdId = pw.getPortletDefinition().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletDefinitionId", pdId + "");

		return pdId;
	}

	/**
	 * Get the object id of the portlet definition from the given window
	 * 
	 * @param pw
	 *            portlet window
	 * @return object id of the portlet definition
	 */
	public static ObjectID getPortletDefinitionIdFromWindow(PortletWindow pw) {
		ObjectID pdId = pw.getPortletDefinition().getId();

		if (log.isLogging(112))
			log.text(112, "getPortletDefinitionIdFromWindow", pdId + "");

		return pdId;
	}

	/**
	 * Get the supported languages of the portlet definition of the given
	 * settings
	 * 
	 * @param settings
	 *            the portlet settings
	 * @return supported languages in the portlet definition
	 */
	public static Locale[] getLocales(PortletSettings settings) {
		Iterator iter = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalSettings(settings).getPortletDefinition().getLanguageSet().getLocales();

		ArrayList locales = new ArrayList();

		// Locales appear in the language set's iteration order; nothing is removed or sorted.
		while (iter.hasNext()) {
			Locale locale = (Locale) iter.next();
			locales.add(locale);
		}

		return (Locale[]) locales.toArray(new Locale[0]);
	}

	/**
	 * Get the CPID. The CPID is effectively the portlet definition object id.
	 * 
	 * @param settings
	 *            the portlet settings
	 * @return cpid corresponding to the portlet associated with the specified
	 *         portlet settings
	 */
	public static ObjectID getCpid(PortletSettings settings) {
		return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalSettings(settings).getPortletDefinition().getId();
	}

	/**
	 * Get the PIID. The PIID is effectively the portlet entity object id.
	 * 
	 * @param theRequest
	 *            the portlet request
	 * @return piid corresponding to the portlet associated with the specified
	 *         portlet request
	 */
	public static ObjectID getPiid(PortletRequest theRequest) {
		PortletWindow pw = com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(theRequest).getPortletWindow();
		return pw.getPortletEntity().getId();
	}

	/**
	 * Do the portlet settings allow Click2Action?
	 * 
	 * @param settings
	 *            portlet settings
	 * @return true if C2a is enabled
	 */
	public static boolean isC2AEnabled(PortletSettings settings) {
		boolean isC2AEnabled = true;

		String c2aEnabled = settings.getAttribute("c2a-enable");
		// Enabled by default. Only the text "false", in any case, disables it. The value is not
		// trimmed, so " false" keeps it enabled.
		if (c2aEnabled != null && c2aEnabled.equalsIgnoreCase("false")) {
			isC2AEnabled = false;
		}

		return isC2AEnabled;
	}

	/**
	 * Get the WPS url.
	 *
	 * @param request
	 *            the portlet request
	 * @return the pathname to the wps
	 */
	public static String getWPSURL(PortletRequest request) {
		// Remote callers get an empty string rather than the context path.
		if (!isLocalInvocation(request)) {
			if (log.isLogging(112)) {
				log.text(112, "getWPSURL", "Not a local invocation");
			}
			return "";
		}

		return Config.URI_CONTEXT_PATH;
	}

}
