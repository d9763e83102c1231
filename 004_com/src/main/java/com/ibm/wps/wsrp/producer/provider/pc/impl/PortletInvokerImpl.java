/*
 * Runs WSRP getMarkup and performBlockingInteraction requests against portlets hosted in the same
 * JVM, sending each request either to a javax.portlet container or to a legacy container, chosen
 * by the portlet's web application definition. The constructor creates two object IDs shared by
 * every window, then init loads container properties, splits them by "std." and "legacy." prefix
 * and initializes both containers. For each request the invoker logs the user in, resolves a
 * cached PortletWindow from the portlet handle and instance key, checks mode permission and
 * negotiates a mime type and locale. It then wraps the servlet request with the locale, encoding
 * and decoded navigational state, and has the container write into a StoredResponse buffer. For
 * legacy portlets, per-session ModeTracker objects carry mode and window state across requests,
 * and an action stores its rendered markup in the session so the next getMarkup returns it once
 * without rendering again.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.entity.impl.PortletEntityImpl;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.om.window.impl.PortletWindowImpl;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.PortletContainerImpl;
import com.ibm.wps.pe.pc.legacy.portal.PortletContainerEnvironment;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.serialize.Serialization;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.DescriptionHandler;
import com.ibm.wps.wsrp.producer.provider.PermissionHandler;
import com.ibm.wps.wsrp.producer.provider.PortletInvoker;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.SessionHandler;
import com.ibm.wps.wsrp.producer.provider.pc.RequestOriginType;
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderServiceFactoryImpl;
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.ModeTracker;
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.RenderResult;
import com.ibm.wps.wsrp.producer.provider.puma.User;
import com.ibm.wps.wsrp.producer.util.MapUtils;
import com.ibm.wps.wsrp.producer.util.ProducerConstants;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.LocalizedMimeType;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.security.auth.Subject;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupContext;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.MarkupType;
import oasis.names.tc.wsrp.v1.types.NamedString;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.SessionContext;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.portlet.PortletDefinition;

/** 
 * Implementation of the PortletInvoker interface that enables <code>Provider</code>
 * to invoke Portlets running in the current JVM.
 */
public class PortletInvokerImpl implements PortletInvoker, ProducerConstants {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + //$NON-NLS-1$
                                            "5724-E76 and 5724-E77, " + //$NON-NLS-1$
                                            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + //$NON-NLS-1$
                                            "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
                                            "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** The reference to the legacy portlet container*/
    private PortletContainerImpl legacyContainer = null;

    /** The reference to the JSR168 portlet container*/
    private com.ibm.wps.pe.pc.std.PortletContainerImpl stdContainer = null;
    /**
     * Passed to the legacy container's init and used as the argument of every legacy container
     * failure message, so log entries name which container failed.
     */
    private static final String CONTAINER_NAME_LEGACY = "legacy.pc.wsrp"; //$NON-NLS-1$
    /**
     * Same role as the legacy name, for the javax.portlet container's init and its failure
     * messages.
     */
    private static final String CONTAINER_NAME_STD = "std.pc.wsrp"; //$NON-NLS-1$

    /** The OID that identifies the WSRP dummy page*/
    private ObjectID wsrpCompositionOID = null;

    /** The OID that identifies the WSRP dummy component*/
    private ObjectID wsrpComponentOID = null;
    /**
     * Source of the three handlers below, and also placed into each request's
     * InformationProviderData so container-side code can reach it.
     */
    private Provider provider = null;

    /**
     * Supplies the portlet description whose markup types drive mime type and locale negotiation
     * in determineLocalizedMimeType.
     */
    private DescriptionHandler descriptionHandler = null;
    /**
     * Looked up with the cookie ID and WSRP session ID to fill the expiry of the SessionContext in
     * both response types.
     */
    private SessionHandler sessionHandler = null;
    /**
     * Decides whether the user may use the requested mode on the window; a false answer aborts
     * both request methods with INSUFFICIENT_ACL_RIGHTS before any container is invoked.
     */
    private PermissionHandler permissionHandler = null;

    /** The logger*/
    private Logger logger = LogManager.getLogManager().getLogger(portletInvokerImplClass == null ? (portletInvokerImplClass = classForName("com.ibm.wps.wsrp.producer.provider.pc.impl.PortletInvokerImpl")) : portletInvokerImplClass); //$NON-NLS-1$
    /**
     * Trace flags are sampled when the instance is created; only trace_high is consulted by the
     * methods here, and invokeGetMarkup re-reads it at the start of every call.
     */
    private boolean trace_high = logger.isLogging(112);
    private boolean trace_medium = logger.isLogging(111);
    private boolean trace_low = logger.isLogging(110);
        /**
         * Method name labels handed to the logger as the source of entry, exit and text records.
         */
        private static final String CONSTRUCTOR = "PortletInvokerImpl()"; //$NON-NLS-1$
        private static final String INIT = "init()"; //$NON-NLS-1$
        private static final String INIT_STD = "initStdContainer()"; //$NON-NLS-1$
        private static final String INIT_LEGACY = "initLegacyContainer()"; //$NON-NLS-1$
        private static final String GET_MARKUP = "invokeGetMarkup()"; //$NON-NLS-1$
    private static final String PERFORM_ACTION = "invokePerformBlockingInteraction()"; //$NON-NLS-1$
        private static final String GET_WIN_EVENT_ID = "getWindowEvent()"; //$NON-NLS-1$
    private static final String GET_PORTLET_WIN = "getPortletWindow()"; //$NON-NLS-1$
	private static final String SET_USER = "setUser()"; //$NON-NLS-1$
    private static final String CHANGE_PORTLET_STATE = "changePortletState()"; //$NON-NLS-1$
    private static final String DET_INTERACTION_STATE = "determineInteractionState()"; //$NON-NLS-1$
        private static final String DECODE_STATE = "changePortletState()"; //$NON-NLS-1$
    private static final String DET_NAVI_STATE = "determineNavigationalState()"; //$NON-NLS-1$
    private static final String DET_FORM_PARAMS = "determineFormParameters()"; //$NON-NLS-1$
    private static final String DESER_OID = "deserializeObjectID()"; //$NON-NLS-1$
	private static final String CHANGE_PORTLET_MODE = "changePortletMode"; //$NON-NLS-1$

    /** Portlet windows keyed by portlet handle and instance key*/
    private Map portletInstanceWindows = new Hashtable();
    /**
     * Keyed by portlet handle alone, so every instance key of one handle shares one entity; no
     * method here removes entries, so an entity lives as long as the invoker.
     */
    private Hashtable portletEntityCache = new Hashtable();

	

    /**
     * Constructor
     *
     * @param provider    The WSRP 1.0 provider  
     */
    private PortletInvokerImpl(Provider provider) {
        // The handlers are captured once here; later changes to what the provider returns are not
        // seen by this invoker.
        this.provider = provider;
        this.sessionHandler = provider.getSessionHandler();
        this.descriptionHandler = provider.getDescriptionHandler();
        this.permissionHandler = provider.getPermissionHandler();
        try {
            // Two fresh content node IDs are created per invoker and serve as the component and
            // composition identity of every window built in getPortletWindow.
            Identification idService = IdentificationMgr.getIdentification();

            com.ibm.portal.ObjectID compositionOID = idService.createObjectID(ResourceType.CONTENT_NODE);
            // When the identification service returns an ObjectID of another implementation, the
            // field stays null and windows are built with a null ID.
            if( compositionOID instanceof ObjectID ) {
                this.wsrpCompositionOID = (ObjectID)compositionOID;
            }
            else if( trace_high ) {
                logger.text(112, CONSTRUCTOR, "Failed to cast composition ObjectID to com.ibm.wps.util.ObjectID"); //$NON-NLS-1$
            }

            com.ibm.portal.ObjectID componentOID = idService.createObjectID(ResourceType.CONTENT_NODE);
            if( componentOID instanceof ObjectID ) {
                this.wsrpComponentOID = (ObjectID)componentOID;
            }
            else if( trace_high ) {
                logger.text(112, CONSTRUCTOR, "Failed to cast component ObjectID to com.ibm.wps.util.ObjectID"); //$NON-NLS-1$
            }
        } catch (DataBackendException dbe) {
            if( trace_high ) {
                logger.text(112, CONSTRUCTOR, "Failed to initialize ObjectIDs.", dbe); //$NON-NLS-1$
            }
        }
        // Both containers are initialized inside the constructor, so create returns an invoker
        // whose container init failures were only logged, not thrown.
        init();
    }


    /** 
     * Create and initialize a portlet invoker for the given provider.
     *
     * @param provider The WSRP 1.0 provider
     *
     * @return PortletInvokerImpl the new portlet invoker
     */
    public static PortletInvokerImpl create(Provider provider) {
        // The constructor is private, so this is the only way to build an invoker; each call
        // creates and initializes its own pair of containers.
        PortletInvokerImpl portletInvoker = new PortletInvokerImpl(provider);
        return portletInvoker;
    }

    /**
     * Get the markup for a portlet using the container API
     * @param request The getMarkup WSRP request object
	 * @param cookieID The WSRP userID
     *
     * @return MarkupResponse
     */
    public MarkupResponse invokeGetMarkup(_getMarkup request, String cookieID) throws WSRPException {

        // Refreshing the flag here lets a trace level change take effect for later markup requests
        // without building a new invoker.
        this.trace_high = logger.isLogging(112);
        if( trace_high ) {
            logger.entry(112, GET_MARKUP);
        }

		// Get the portlet handle and instance from the request
        String portletHandle = request.getPortletContext().getPortletHandle();
        // The handle and instance key are joined without a separator into the cache key below;
        // handle "h1" with key "i2" gives "wsrp.markup.h1i2", the same key
        // invokePerformBlockingInteraction writes, and a null key is appended as the text "null".
        String portletInstanceKey = request.getRuntimeContext().getPortletInstanceKey();
		// Markup cache key for the portlet
		String markupCacheKey = new StringBuffer().append("wsrp.markup.").append(portletHandle).append(portletInstanceKey).toString(); //$NON-NLS-1$

		// Get the markup params
        MarkupParams markupParams = request.getMarkupParams();

		// Both container branches below replace a null buffer result with an empty string, and
		// preferredTitle is only set by the legacy branch.
		String markup = null;
        String preferredTitle = null;

		User user = null;

		// NULL userID is okay (public, non-authenticated user)
		user = setUser(request.getUserContext(), ServletAccess.getServletRequest(), request.getMarkupParams());

		// The window is resolved before the permission check; a null window, which results when
		// the handle cannot be deserialized into a known portlet instance, is rejected further
		// down.
		PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);

		// The permission is checked for the WSRP mode named in the request, not for the mode the
		// ModeTracker holds.
		boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());

		if (!hasPermission) throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS,
													 new Object[] { portletHandle, portletInstanceKey });

		// This text/html and en default is used when negotiation throws because no client mime
		// type matches; the exception is only logged under tracing, so the request still proceeds.
		LocalizedMimeType localizedMimeType = new LocalizedMimeType("text/html", "en"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			localizedMimeType = determineLocalizedMimeType(portletHandle, markupParams.getMimeTypes(), markupParams.getLocales());
		} catch (WSRPException wex) {
			if (trace_high) {
				logger.text(112, GET_MARKUP, "WSRPException", wex);//$NON-NLS-1$
			}
		}
		// The negotiated locale string is parsed into the Locale the wrapper reports, while the
		// string itself is echoed back in the MarkupContext.
		String localeString  = localizedMimeType.getLocale();
		Locale usedLocale    = LocaleUtils.parseLocale(localeString);
		String mimeType      = localizedMimeType.getMimeType();

		// Create the portlet window for the portlet handle
		Collection allPortletsOnPage       = new ArrayList(1);
		Collection displayedPortletsOnPage = new ArrayList(1);

		
		if (pWin != null) {
			allPortletsOnPage.add(pWin);
			displayedPortletsOnPage.add(pWin);
		} else {
			throw new WSRPException(ProviderMessages.PORTLET_WINDOW_FAILURE_2,
										new Object[] { portletHandle, portletInstanceKey });
		}


		// The wrapper holds the per-request overrides (locale, mime type, encoding, navigational
		// state) over the current servlet request handed in by ServletAccess.
		ServletRequestWrapperImpl servletRequestWrapper = new ServletRequestWrapperImpl(ServletAccess.getServletRequest());
		servletRequestWrapper.setLocale(usedLocale);
		servletRequestWrapper.setMimeType(mimeType);
		// getCharEncoding uses the first character set the consumer listed, or UTF-8 when none is
		// given.
		servletRequestWrapper.setCharacterEncoding(getCharEncoding(markupParams));

		// Put the navigational state into a map and set that into the portlet request
		Map navigationalStateMap = determineNavigationalState(markupParams);
		// A navigational state of null or "none" becomes an empty map, so a first render carries
		// no render parameters.
		servletRequestWrapper.setNavigationalState(navigationalStateMap);

		// Render according to portlet spec
		if( isJavaxPortlet(portletHandle) ) {
			// The "request.origin" thread attribute set inside this try is removed in the finally
			// block, so it does not remain on the thread for the next request it serves.
			try {
				
				// Inform workflow it has arrived from WSRP
				ThreadAttributesManager.setAttribute("request.origin", RequestOriginType.WSRP); //$NON-NLS-1$
				
				// Essential to identify the portlet window
				String[] pWinParam = { pWin.getId().toString() };
				((Map)servletRequestWrapper.getParameterMap()).put("_pw", pWinParam); //$NON-NLS-1$

				// The wrapper, whose parameter map now carries the window id under "_pw", is
				// passed to the container as an ordinary HttpServletRequest.
				HttpServletRequest servletRequest = servletRequestWrapper;
				// The info provider data rides on the request as an attribute so container-side
				// services can read the provider and the original WSRP request during rendering.
				com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData infoProviderData =
					new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData();
				infoProviderData.setProvider(provider);
				infoProviderData.setRequest(request);
				servletRequest.setAttribute("wsrp.internal.info.provider.data", infoProviderData); //$NON-NLS-1$
				// StoredResponse buffers everything the portlet writes, so the output can be
				// returned as a string instead of going to the client.
				StoredResponse servletResponse = new StoredResponse();
				if( trace_high ) {
					logger.text(112, GET_MARKUP, "begin calling stdContainer");
				}

				// Invoke portlet container directly to render the portlet
				stdContainer.renderPortlet(pWin, servletRequest, servletResponse);

				if( trace_high ) {
					logger.text(112, GET_MARKUP, "renderPortlet passed");
				}
				// The whole buffered output becomes the markup string sent back to the consumer.
				markup = servletResponse.getOutputBufferAsString();
				// The portlet is still rendered when minimized but its output is discarded; a
				// window state of "wsrp:minimized" always yields empty markup.
				if (markup == null || markupParams.getWindowState().equals("wsrp:minimized")) { //$NON-NLS-1$
					markup = ""; //$NON-NLS-1$
				}
				if( trace_high ) {
					logger.text(112, GET_MARKUP, "end calling stdContainer - markup: " + markup);
				}
			}
			catch (PortletException pe) {
				// Each of the three container exception types is logged at level 100 and rethrown
				// as a WSRPException naming the std container, with the original as cause.
				logger.message(100,  GET_MARKUP, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_STD } );
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_STD }, pe);
			}
			catch (IOException ioe) {
				logger.message(100,  GET_MARKUP, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_STD } );
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_STD }, ioe);
			}
			catch (PortletContainerException pce) {
				logger.message(100,  GET_MARKUP, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_STD } );
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_STD }, pce);
			}
			finally {
				// Runs on success and on every rethrown exception alike.
				ThreadAttributesManager.removeAttribute("request.origin"); //$NON-NLS-1$
			}
		} else {

			// Check for cached markup from a previous blocking interaction
			HttpSession session = ((HttpServletRequestWrapper)servletRequestWrapper).getSession(true);
			// A RenderResult here was stored by the legacy branch of
			// invokePerformBlockingInteraction under the same key; getSession(true) creates a
			// session when none exists.
			RenderResult cachedData = (RenderResult)session.getAttribute(markupCacheKey);
			if (cachedData != null) {
				markup = cachedData.getMarkup();
				preferredTitle = cachedData.getPreferredTitle();
				// Removing it after the first read means only the first getMarkup after an action
				// receives the cached result; later calls render again.
				session.removeAttribute(markupCacheKey);  // once
			}
			// Rendering happens when nothing was cached, and also when a cached result held null
			// markup.
			if (markup == null) {

				try {

					// Inform workflow it has arrived from WSRP
					ThreadAttributesManager.setAttribute("request.origin", RequestOriginType.WSRP); //$NON-NLS-1$
				
					HttpServletRequest servletRequest = servletRequestWrapper;
					// The tracker is kept in the session per handle and instance key, so mode
					// history and window state survive between requests of the same consumer
					// session.
					ModeTracker modeTracker = getModeTracker(servletRequest, portletHandle, portletInstanceKey);

					com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData infoProviderData =
						new com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData();
					infoProviderData.setProvider(provider);
					infoProviderData.setRequest(request);
					infoProviderData.setModeTracker(modeTracker);
					servletRequest.setAttribute("wsrp.internal.info.provider.data", infoProviderData); //$NON-NLS-1$
					// Body and title go to separate buffers so the title can be returned as the
					// preferred title.
					StoredResponse servletResponse = new StoredResponse();
					StoredResponse titleResponse = new StoredResponse();
           
					if( trace_high ) {
						logger.text(112, GET_MARKUP, "perform mode and state changes");
					}

					// Change mode and state of the portlet if necessary
					changePortletMode(pWin, servletRequest, servletResponse, markupParams, modeTracker);

					if( trace_high ) {
						logger.text(112, GET_MARKUP, "begin calling legacyContainer");
					}
               
					// Invoke portlet container directly to render the portlet
					legacyContainer.initPage(allPortletsOnPage, displayedPortletsOnPage, servletRequest, servletResponse);

					if( trace_high ) {
						logger.text(112, GET_MARKUP, "initPage passed");
					}

					// The title is written into its own buffer before the portlet body is
					// rendered.
					legacyContainer.includePortletTitle(pWin, servletRequest, titleResponse);

					if( trace_high ) {
						logger.text(112, GET_MARKUP, "includePortletTitle passed");
					}

					// servletResponse also received any output written during changePortletMode
					// and initPage, so the markup read below holds all of it.
					legacyContainer.renderPortlet(pWin, servletRequest, servletResponse);

					if( trace_high ) {
						logger.text(112, GET_MARKUP, "renderPortlet passed");
					}

					markup = servletResponse.getOutputBufferAsString();
					// The title buffer's content, possibly empty, becomes the preferred title.
					preferredTitle = titleResponse.getOutputBufferAsString();
            
					if (markup == null || markupParams.getWindowState().equals("wsrp:minimized")) { //$NON-NLS-1$
						markup = ""; //$NON-NLS-1$
					}
            
					if( trace_high ) {
						logger.text(112, GET_MARKUP, "end calling legacyContainer - markup: " + markup);
					}
				}
				catch (PortletException pe) {
					// Unlike the other two cases, a PortletException is logged only under tracing
					// before being wrapped.
					if (trace_high) {
						logger.text(112, GET_MARKUP, "PortletException", pe);//$NON-NLS-1$
					}
					throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
												new Object[] { CONTAINER_NAME_LEGACY }, pe);
				}
				catch (IOException ioe) {
					logger.message(100, GET_MARKUP, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_LEGACY });
					throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
												new Object[] { CONTAINER_NAME_LEGACY }, ioe);
				}
				catch (PortletContainerException pce) {
					logger.message(100, GET_MARKUP, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_LEGACY });
					throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
												new Object[] { CONTAINER_NAME_LEGACY }, pce);
				}
				finally {
					// Clears the origin attribute after rendering, success or failure.
					ThreadAttributesManager.removeAttribute("request.origin"); //$NON-NLS-1$
				}
			}
			else {
				// A cached result carries the locale and mime type negotiated during the action,
				// which replace the ones negotiated for this request.
				localeString  = cachedData.getLocale();
				mimeType      = cachedData.getMimeType();
			}
		}

		// Build the markup response object
		MarkupResponse markupResponse = new MarkupResponse();

		// The MarkupContext is attached only when markup is non-null; otherwise the response
		// carries only the session context.
		if (markup != null) {
			MarkupContext markupContext = new MarkupContext();
			markupContext.setMarkupString(markup);
			markupContext.setLocale(localeString);
			markupContext.setMimeType(mimeType);
			// The javax.portlet branch never sets a preferred title, so only legacy portlets
			// report one.
			if (preferredTitle != null) {
				markupContext.setPreferredTitle(preferredTitle);
			}
			markupResponse.setMarkupContext(markupContext);
		}
		SessionContext sessionContext = new SessionContext();
		String sessionID = request.getRuntimeContext().getSessionID();
		sessionContext.setSessionID(sessionID);
		// The session's long expiration is narrowed with intValue, so a value beyond the int range
		// wraps to a different number.
		sessionContext.setExpires((new Long(sessionHandler.getPortletSession(cookieID, sessionID).getExpiration())).intValue());
		markupResponse.setSessionContext(sessionContext);

        if (trace_high) {
            logger.exit(112, GET_MARKUP);
        }

        return markupResponse;
    }

	/**
	 * Called to do an action in a portlet
	 * @param interactionRequest The PerformBlockingInteraction WSRP request
	 * @param cookieID The WSRP userID
	 * @return The updated markup and/or navigation state for the page
	 */
    public BlockingInteractionResponse invokePerformBlockingInteraction(_performBlockingInteraction interactionRequest,
																		String cookieID)
																		throws WSRPException {
        // This method does not re-sample trace_high, so it uses the value last read at
        // construction or by invokeGetMarkup.
        if (trace_high) {
            logger.entry(112, PERFORM_ACTION);
        }

		// Get the portlet handle and instance from the request
        String portletHandle = interactionRequest.getPortletContext().getPortletHandle();
        // The cache key is built exactly as in invokeGetMarkup, which is what lets the following
        // getMarkup find the markup this action renders.
        String portletInstanceKey = interactionRequest.getRuntimeContext().getPortletInstanceKey();
		// Obtain the markup cache key for the portlet
        String markupCacheKey = new StringBuffer().append("wsrp.markup.").append(portletHandle).append(portletInstanceKey).toString(); //$NON-NLS-1$

		// Get the markup params and action params
        MarkupParams markupParams = interactionRequest.getMarkupParams();
        InteractionParams interactionParams = interactionRequest.getInteractionParams();

        // A null changedMode or changedState means that field is left out of the UpdateResponse; a
        // null navState becomes "none".
        String markup = null;
        String navState = null;
		String changedMode = null;
        String changedState = null;

		User user = null;

		// Same login step as invokeGetMarkup; a failed or absent user yields null.
		user = setUser(interactionRequest.getUserContext(), ServletAccess.getServletRequest(), interactionRequest.getMarkupParams());

		PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);
		boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());

		if (!hasPermission) throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS,
													 new Object[] { portletHandle, portletInstanceKey });

		// Falls back to text/html and en when no client mime type matches, logging the exception
		// only under tracing.
		LocalizedMimeType localizedMimeType = new LocalizedMimeType("text/html", "en"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			localizedMimeType = determineLocalizedMimeType(portletHandle, markupParams.getMimeTypes(), markupParams.getLocales());
		} catch (WSRPException we) {
			if( trace_high ) {
				logger.text(112, PERFORM_ACTION, "Exception met while determination of mime type", we); //$NON-NLS-1$
			}
		}

		// Only the locale is parsed here; the negotiated mime type is passed to the wrapper as a
		// string.
		Locale requestedLocale = LocaleUtils.parseLocale(localizedMimeType.getLocale());

		// Create the portlet window for the portlet handle
		Collection allPortletsOnPage       = new ArrayList(1);
		Collection displayedPortletsOnPage = new ArrayList(1);

		
		// A null window is rejected only after the permission check has already used it.
		if (pWin != null) {
			allPortletsOnPage.add(pWin);
			displayedPortletsOnPage.add(pWin);
		} else {
			throw new WSRPException(ProviderMessages.PORTLET_WINDOW_FAILURE_2,
										new Object[] { portletHandle, portletInstanceKey });
		}
	

		// The wrapper also receives the upload contexts below, so file uploads reach the portlet's
		// action request.
		ServletRequestWrapperImpl servletRequestWrapper = new ServletRequestWrapperImpl(ServletAccess.getServletRequest());
		servletRequestWrapper.setLocale(requestedLocale);
		servletRequestWrapper.setMimeType(localizedMimeType.getMimeType());
		servletRequestWrapper.setCharacterEncoding(getCharEncoding(markupParams));

		// Put the navigational state into a map and set that into the portlet request
		servletRequestWrapper.setNavigationalState(determineNavigationalState(markupParams));

		// Set the upload context into the request
		servletRequestWrapper.setUploadContext(interactionParams.getUploadContexts());

		// Render according to portlet spec
		if( isJavaxPortlet(portletHandle) ) {
			// For javax.portlet portlets both the interaction state and the posted form parameters
			// are decoded into the wrapper before the action runs.
			try {

				// Inform workflow it has arrived from WSRP
				ThreadAttributesManager.setAttribute("request.origin", RequestOriginType.WSRP); //$NON-NLS-1$
				
				// Needed to identify the interaction state
				servletRequestWrapper.setInteractionState(determineInteractionState(interactionParams));
				// Needed to get the posted form in the portlet submit request
				servletRequestWrapper.setFormParameters(determineFormParams(interactionParams));
				
				// Essential to identify the portlet window
				String[] pWinParam = { pWin.getId().toString() };
				((Map)servletRequestWrapper.getParameterMap()).put("_pw", pWinParam); //$NON-NLS-1$
				
				// The "_pw" parameter identifies the window to the std container, as in the render
				// path.
				HttpServletRequest servletRequest = servletRequestWrapper;
				com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData infoProviderData =
					new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData();
				infoProviderData.setProvider(provider);
				infoProviderData.setRequest(interactionRequest);
				servletRequest.setAttribute("wsrp.internal.info.provider.data", infoProviderData); //$NON-NLS-1$
				// Any output the action writes is buffered here.
				StoredResponse servletResponse = new StoredResponse();

				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "begin calling stdContainer");
				}

				// Invoke portlet container directly to do the action
				stdContainer.processPortletAction(pWin, servletRequest, servletResponse);

				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "processPortletAction passed");
				}

				// Render parameters captured into the info provider data during the action become
				// the new navigational state, serialized and encoded by MapUtils;
				// determineNavigationalState reverses this on the next request, and when none were
				// set navState stays null and becomes "none".
				Map renderParameters = infoProviderData.getRenderParameters();
				if( renderParameters != null ) {
					navState = MapUtils.serializeAndEncode(renderParameters);
				}

                markup = servletResponse.getOutputBufferAsString();

				if (markup == null || markupParams.getWindowState().equals("wsrp:minimized")) { //$NON-NLS-1$
					markup = ""; //$NON-NLS-1$
				}

				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "end calling stdContainer - markup: " + markup);
				}
			}
			catch (PortletException pe) {
				// All three exception types are logged and wrapped with the std container name.
				logger.message(100, PERFORM_ACTION, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_STD });
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_STD }, pe);
			}
			catch (IOException ioe) {
				logger.message(100, PERFORM_ACTION, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_STD });
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_STD }, ioe);
			}
			catch (PortletContainerException pce) {
				logger.message(100, PERFORM_ACTION, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_STD });
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_STD }, pce);
			}
			finally {
				// Removes the origin attribute whether or not the action succeeded.
				ThreadAttributesManager.removeAttribute("request.origin"); //$NON-NLS-1$
			}
		} else {

			// Inform workflow it has arrived from WSRP
			ThreadAttributesManager.setAttribute("request.origin", RequestOriginType.WSRP); //$NON-NLS-1$
				
			// Needed to get the form parameters in the portlet action request
			servletRequestWrapper.setFormParameters(determineFormParams(interactionParams));
			
			// The form parameters set just above are what the legacy portlet sees as its posted
			// parameters.
			HttpServletRequest servletRequest = servletRequestWrapper;
			// The same session tracker the render path uses, so mode changes made here persist
			// into the next getMarkup.
			ModeTracker modeTracker = getModeTracker(servletRequest, portletHandle, portletInstanceKey);

			com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData infoProviderData =
				new com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData();
			infoProviderData.setProvider(provider);
			infoProviderData.setRequest(interactionRequest);
			infoProviderData.setModeTracker(modeTracker);
			servletRequest.setAttribute("wsrp.internal.info.provider.data", infoProviderData); //$NON-NLS-1$

			// Decoding yields an empty map when the state is absent or cannot be decoded, and then
			// no action reference is found.
			Map interactionParameters  = determineInteractionState(interactionParams);
			// Hand the legacy action reference over to the container as a request attribute
			String actionReference = (String) interactionParameters.get("wsrp.legacy.action.reference"); //$NON-NLS-1$
			// The action reference is moved from the interaction state to a request attribute and
			// removed from the map, so the interaction state handed to the wrapper no longer
			// carries it.
			if (actionReference != null) {
			        servletRequest.setAttribute ("com.ibm.wps.pe.pc.legacy.PortletContainerImpl.ActionReference",actionReference); //$NON-NLS-1$
                                interactionParameters.remove("wsrp.legacy.action.reference"); //$NON-NLS-1$
                        }

			if( trace_high ) {
				logger.text(112, PERFORM_ACTION, "actionReference: " + actionReference);
			}
			// The remaining entries of the decoded interaction state are what the portlet sees.
			servletRequestWrapper.setInteractionState(interactionParameters);
			StoredResponse servletResponse = new StoredResponse();
			StoredResponse titleResponse = new StoredResponse();

			try {
				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "start calling legacy container for action processing"); //$NON-NLS-1$
				}
			
				// Change mode and state of portlet
				changePortletMode(pWin, servletRequest, servletResponse, markupParams, modeTracker);

				// The state is saved before the action so that, if the tracker's state differs
				// afterwards, changePortletState can fire a window event for that transition.
				org.apache.jetspeed.portlet.PortletWindow.State stateBeforeAction = modeTracker.getState();
				legacyContainer.processPortletAction(pWin, servletRequest, servletResponse);
				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "processPortletAction passed"); //$NON-NLS-1$
				}
					
				// Nothing is fired when the state is unchanged, because changePortletState
				// compares state IDs first.
				changePortletState (pWin, servletRequest, servletResponse, stateBeforeAction, modeTracker.getState(), modeTracker);

				// After the action the page is initialized and the portlet rendered in this same
				// call, so its markup can be cached for the next getMarkup.
				legacyContainer.initPage(allPortletsOnPage, displayedPortletsOnPage, servletRequest, servletResponse);
				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "initPage passed"); //$NON-NLS-1$
				}
					
				// The title goes to its own buffer and is kept with the cached markup.
				legacyContainer.includePortletTitle(pWin, servletRequest, titleResponse);

				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "includePortletTitle passed");
				}

				legacyContainer.renderPortlet(pWin, servletRequest, servletResponse);

				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "renderPortlet passed"); //$NON-NLS-1$
				}

				// The buffer also holds any output written by the mode change, the action and
				// initPage.
				markup = servletResponse.getOutputBufferAsString();
					
				if( trace_high ) {
					logger.text(112, PERFORM_ACTION, "end action processing - markup: " + markup);
				}

				// The cached result is stored under the markup cache key and consumed exactly once
				// by the next invokeGetMarkup for this handle and instance key in the same
				// session.
				RenderResult renderResult = new RenderResult();
				renderResult.setMarkup(markup);
				// The negotiated locale and mime type are cached with the markup so the following
				// getMarkup reports the values this rendering used.
				renderResult.setLocale(localizedMimeType.getLocale());
				renderResult.setMimeType(localizedMimeType.getMimeType());
				renderResult.setPreferredTitle(titleResponse.getOutputBufferAsString());
				HttpSession session = servletRequest.getSession(true);
				session.setAttribute(markupCacheKey, renderResult);
				// Legacy portlets pass the consumer's navigational state back unchanged.
				navState = markupParams.getNavigationalState();

				// When the tracker's state maps back to the same WSRP window state string the
				// request carried, the new state is left out of the response.
				changedState = WindowStates.getWsrpStateFromPortletState(modeTracker.getState()).toString();
				if (changedState.equals(markupParams.getWindowState()) ) {
					changedState = null; // no need to send it back
				}
				// The new mode is likewise reported only when the tracker's current mode differs
				// from the mode the request named.
				changedMode = Modes.getWsrpModeFromPortletMode(modeTracker.getCurrentMode()).toString();
				if (changedMode.equals(markupParams.getMode())) {
					changedMode = null; // no need to send it back
				}
			} catch (PortletException pe) {
				if (trace_high) {
					logger.text(112, PERFORM_ACTION, "PortletException", pe);//$NON-NLS-1$
				}
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_LEGACY }, pe);
			} catch (IOException ioe) {
				logger.message(100, PERFORM_ACTION, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_LEGACY });
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_LEGACY }, ioe);
			} catch (PortletContainerException pce) {
				logger.message(100, PERFORM_ACTION, ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1, new Object[] { CONTAINER_NAME_LEGACY });
				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
											new Object[] { CONTAINER_NAME_LEGACY }, pce);
			}
			finally {
				ThreadAttributesManager.removeAttribute("request.origin"); //$NON-NLS-1$
			}
		}

		// Create and populate the interaction response object
		BlockingInteractionResponse blockingInteractionResponse = new BlockingInteractionResponse();
		UpdateResponse updateResponse = new UpdateResponse();

		// "none" is the value determineNavigationalState treats as no state, so it round-trips as
		// an empty map.
		navState = (navState == null) ? "none" : navState; //$NON-NLS-1$
		updateResponse.setNavigationalState(navState);

		SessionContext sessionContext = new SessionContext();
		String sessionID = interactionRequest.getRuntimeContext().getSessionID();
		sessionContext.setSessionID(sessionID);
		// Same int narrowing of the session expiration as in invokeGetMarkup.
		sessionContext.setExpires((new Long(sessionHandler.getPortletSession(cookieID, sessionID).getExpiration())).intValue());
		updateResponse.setSessionContext(sessionContext);

		if (changedMode != null) { // only set if changed
			updateResponse.setNewMode(changedMode);
		}
		if (changedState != null) { // only set if changed
			updateResponse.setNewWindowState(changedState);
		}
		blockingInteractionResponse.setUpdateResponse(updateResponse);
		// The response never redirects and carries no extensions.
		blockingInteractionResponse.setRedirectURL(null); // no redirect
		blockingInteractionResponse.setExtensions(null);  // none supported

		if (trace_high) {
			logger.exit(112, PERFORM_ACTION);
		}

		return blockingInteractionResponse;
    }

	/**
	 * Turns a portlet handle string into an ObjectID through the string deserializer of the
	 * serialization service; a null handle or a SerializationException yields null, which callers
	 * treat as an unknown portlet.
	 */
	private com.ibm.portal.ObjectID deserializeObjectID(String idString) {

        com.ibm.portal.ObjectID oid = null;

		if (idString != null) {
			try {
				Serialization service = SerializationMgr.getSerialization();
				DeserializerFactory factory = service.getStringDeserializerFactory(idString, 0);
				// The deserializer class is loaded on first use and kept in a static field for
				// later calls.
				com.ibm.portal.ObjectID.Deserializer deSer = (com.ibm.portal.ObjectID.Deserializer) factory.getDeserializer(objectIDDeserializerClass == null ? (objectIDDeserializerClass = classForName("com.ibm.portal.ObjectID$Deserializer")) : objectIDDeserializerClass); //$NON-NLS-1$
				oid = deSer.readObjectID();
			} catch (SerializationException se) {
				if (trace_high) {
					logger.text(112, DESER_OID, "SerializationException: ", se); //$NON-NLS-1$
				}
			}
		}
		return oid;
	}

	/**
	 * Windows are cached per handle plus instance key, so each instance key gets its own window
	 * built on the shared entity of its handle.
	 */
	private PortletWindow getPortletWindow(String portletHandle, String instanceKey) {

		String pWinKey = new StringBuffer().append(portletHandle).append(instanceKey).toString();
		PortletWindow pWin = null;
		PortletEntity pEntity;

		// A null handle returns null without touching the cache.
		if (portletHandle != null) {
			pWin = (PortletWindow)portletInstanceWindows.get(pWinKey);
			// When no entity can be found the method returns null and caches nothing, so the
			// lookup is retried on the next request.
			if (pWin == null) {
				// PortletWindow may not have been created, do it now
				pEntity = getPortletEntity(portletHandle);
				if (pEntity != null) {
					// Every window is built with the same component and composition IDs created in
					// the constructor.
					pWin = new PortletWindowImpl(wsrpComponentOID, pEntity, wsrpCompositionOID);
					portletInstanceWindows.put(pWinKey, pWin);
				}
			}
		}
		return pWin;
	}


	// Returns the cached portlet entity for the handle, creating and caching it if necessary
	private PortletEntity getPortletEntity(String portletHandle) {

		PortletEntity pEntity = null;

		// Entity lookups that fail are not cached, so an unknown handle is deserialized and looked
		// up again on each call.
		pEntity = (PortletEntity)portletEntityCache.get(portletHandle);

		if (pEntity == null) {
			com.ibm.portal.ObjectID piid = deserializeObjectID(portletHandle);

			if (piid != null) {
				pEntity = createPortletEntity(piid);
				if (pEntity != null) {
					portletEntityCache.put(portletHandle, pEntity);
				}
			}
		}
		return pEntity;
	}

	/**
	 * Builds an entity from the stored portlet instance and its application instance; a backend
	 * error on either lookup is logged at level 100 and, like a record that is not found, makes
	 * the method return null.
	 */
	private PortletEntity createPortletEntity(com.ibm.portal.ObjectID piid) {

		PortletEntityImpl pEntityImpl = null;
		PortletInstance pInstance = null;

		try {
			pInstance = PortletInstance.find(piid);
		} catch (DataBackendException dbe) {
			logger.message(100, "createPortletEntity", ProviderMessages.DATABASE_EXCEPTION_PORTLET_INST_1, new Object[] { piid }, dbe); //$NON-NLS-1$
		}
			
		if (pInstance != null) {

			ApplicationInstance appInstance = null;
			try {
				// The application instance is found through the portlet instance's application
				// instance ID.
				appInstance = ApplicationInstance.find(pInstance.getApplicationInstanceObjectID());
			} catch (DataBackendException dbe) {
				logger.message(100, "createPortletEntity", ProviderMessages.DATABASE_EXCEPTION_APP_INST_1, new Object[] { piid }, dbe); //$NON-NLS-1$
			}

			if (appInstance != null) {
				pEntityImpl = new PortletEntityImpl();
				// Initialized only when both records were found.
				pEntityImpl.init(pInstance, appInstance);
			}
		}
		return pEntityImpl;
	}

 
	/** Match the client's list of supported mime types and locales against the portlet's supported mime types and locales.
	 * Throws a WSRPException if no supported combination is found.
	 */
	private LocalizedMimeType determineLocalizedMimeType(String portletHandle, String[] mimeTypes, String[] locales) throws WSRPException {
        String usedMimeType = null;
        String usedLocaleString = null;
		// The description is fetched with the client's locales, but those locales play no other
		// part in the choice; the returned locale is always the first locale of the chosen markup
		// type.
		PortletDescription pd = descriptionHandler.getPortletDescription(portletHandle, null, locales);
		MarkupType[] markupType = pd.getMarkupTypes();

		// find the first supported combination of mime type and locale
		int y = 0;   // client mime types, sorted in order of client preference
        int x = 1;
		x = 0;
				
		for (y = 0; y < mimeTypes.length; y++) {
			for (x = 0; x < markupType.length; x++) {
				if (mimeTypes[y].indexOf("*") != -1) { //$NON-NLS-1$
					if ((mimeTypes[y].equals("*"))) { //$NON-NLS-1$
						usedMimeType = markupType[x].getMimeType();
						usedLocaleString = markupType[x].getLocales()[0];
						break;
					} else {
						// a wildcard subtype takes the last matching markup type
						int pos = -1;
						pos = mimeTypes[y].indexOf("/"); //$NON-NLS-1$
						// A wildcard with no "/" leaves type null and the condition below false,
						// so such an entry never matches.
						String type = (pos != -1) ? mimeTypes[y].substring(0, pos) : null;
						if ((pos != -1) && (markupType[x].getMimeType().startsWith(type))) {
							usedMimeType = markupType[x].getMimeType();
							usedLocaleString = markupType[x].getLocales()[0];
						}
					}
				} else if (mimeTypes[y].equals(markupType[x].getMimeType())) {
					usedMimeType = markupType[x].getMimeType();
					usedLocaleString = markupType[x].getLocales()[0];
					break;
				}
			}
			// The first client mime type that produced a match ends the search, so earlier client
			// preferences win.
			if (usedMimeType != null) {
				break;
			}
		}

        // The error lists every client mime type in brackets, such as "[a/b][c/d]".
        if (usedMimeType == null || usedLocaleString== null) {
        	StringBuffer buffer = new StringBuffer();
        	for (int z=0; z<mimeTypes.length; z++)
        		buffer.append("[" + mimeTypes[z] + "]"); //$NON-NLS-1$ //$NON-NLS-2$

			throw new WSRPException(ProviderMessages.UNSUPPORTED_MARKUP_TYPE,
										new Object[] { buffer });
        }				
		return new LocalizedMimeType(usedMimeType, usedLocaleString);
	}
         
 /**
     * Helper method to initialize the portlet container
     *
     */
    private void initLegacyContainer(Properties properties) {

		// Entry and exit records are written only under high tracing.
		if( trace_high ) {
			logger.entry(112, INIT_LEGACY);
		}
		// The servlet config comes from ServletAccess and is shared by the info provider factory
		// and the container.
		ServletConfig servletConfig = ServletAccess.getServletConfig();

        PortletContainerEnvironment legacyEnvironment = new PortletContainerEnvironment();

		InformationProviderServiceFactoryImpl infoProviderServiceFactory =
			new InformationProviderServiceFactoryImpl();

		// A failed factory init is logged at level 100, and the factory is still added to the
		// environment.
		try {
			infoProviderServiceFactory.init(servletConfig, Collections.EMPTY_MAP);
		} catch (Exception e) {
			logger.message(100, INIT_LEGACY, ProviderMessages.INFO_PROVIDER_FACTORY_INIT_FAILED_1, 
						   new Object[] { CONTAINER_NAME_LEGACY }, e);
		}
        // The environment offers the container two services: the WSRP information provider factory
        // and the factory manager service.
        legacyEnvironment.addContainerService(infoProviderServiceFactory);
		legacyEnvironment.addContainerService(FactoryManager.getService());
 
        // The field is set before init, so it is non-null even when init fails and the failure is
        // only logged.
        legacyContainer = new PortletContainerImpl();

		/* perform the init */
		try {
			// Receives only the "legacy."-prefixed properties that init extracted.
			legacyContainer.init(CONTAINER_NAME_LEGACY, servletConfig, legacyEnvironment, properties);
		}
		catch (PortletContainerException pce) {
			logger.message(100, INIT_LEGACY, ProviderMessages.CONTAINER_INIT_FAILED_1,
						   new Object[] { CONTAINER_NAME_LEGACY }, pce);
		} finally {
			if( trace_high ) {
				logger.exit(112, INIT_LEGACY);
			}
		}
	}

    /**
     * Helper method to initialize the portlet container
     *
     */
    private void initStdContainer(Properties properties) {

		// Mirrors initLegacyContainer with the javax.portlet container's own environment and
		// factory classes.
		if( trace_high ) {
			logger.entry(112, INIT_STD);
		}
		ServletConfig servletConfig = ServletAccess.getServletConfig();

		com.ibm.wps.pe.pc.std.portal.PortletContainerEnvironment stdEnvironment =
			new com.ibm.wps.pe.pc.std.portal.PortletContainerEnvironment();

		com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderServiceFactoryImpl infoProviderServiceFactory =
			new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderServiceFactoryImpl();

		// A factory init failure is logged and the factory is added anyway.
		try {
			infoProviderServiceFactory.init(servletConfig, Collections.EMPTY_MAP);
		} catch (Exception e) {
			logger.message(100, INIT_STD, ProviderMessages.INFO_PROVIDER_FACTORY_INIT_FAILED_1, 
						   new Object[] { CONTAINER_NAME_STD }, e);
		}
        stdEnvironment.addContainerService(infoProviderServiceFactory);
        stdEnvironment.addContainerService(FactoryManager.getService());
 
        // As with the legacy container, the field is assigned even if init below fails.
        stdContainer = new com.ibm.wps.pe.pc.std.PortletContainerImpl();

		/* perform the init */
		try {
			// Receives only the "std."-prefixed properties that init extracted.
			stdContainer.init(CONTAINER_NAME_STD, servletConfig, stdEnvironment, properties);
		}
		catch (PortletContainerException pce) {
			logger.message(100, INIT_STD, ProviderMessages.CONTAINER_INIT_FAILED_1,
						   new Object[] { CONTAINER_NAME_STD }, pce);
		} finally {
			if( trace_high ) {
				logger.exit(112, INIT_STD);
			}
		}
	}
		
	/**
	 * Initialize the Portlet Invoker container.
	 */
	private void init() {
		if (trace_high) {
			logger.entry(112, INIT);
		}

		// Stays empty when the file is absent or cannot be read, and both containers are then
		// initialized with empty properties.
		Properties containerProps = new Properties();

		// load container-specific properties if they exist
		String containerPropsDir      = "config/services/"; //$NON-NLS-1$
		String containerPropsFileName = "PortletContainerService"; //$NON-NLS-1$
		// The resource path is "config/services/PortletContainerService.properties", resolved
		// through this class's class loader.
		String containerPropsFile     = containerPropsDir + containerPropsFileName + ".properties" ; //$NON-NLS-1$

		InputStream is = null;
		try {

			is = getClass().getClassLoader().getResourceAsStream(containerPropsFile);

			if (is != null) {
				containerProps.load(is);
				if (trace_high) {
					logger.text(112, INIT, "Container properties successfully loaded"); //$NON-NLS-1$
				}
			} else {
				if (trace_high) {
					logger.text(112, INIT, "Container properties not found"); //$NON-NLS-1$
				}
			}
		} catch (IOException ioe) {
			// A read error is always logged at level 100, and initialization proceeds with
			// whatever was loaded.
			logger.text(100, INIT, "Error reading container properties: " + containerPropsFile, ioe); //$NON-NLS-1$
		} finally {
			// The stream is closed on every path and a close failure is ignored.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignore) {
				}
			}
		}

		/* init the portlet container service */

		// For the legacy container (PC), we're only interested in properties prefixed with 'legacy.'
		Properties legacyProps = new Properties();

		// For the portlet API-compliant implementation (PC STD), we're only interested in properties prefixed with 'std.'
		Properties stdProps = new Properties();

		// Extract legacy and std related parts from props
		Enumeration e = containerProps.keys();
		// Keys keep their prefix when copied, so "std.foo" lands in stdProps as "std.foo"; keys
		// with neither prefix are dropped.
		while (e.hasMoreElements()) {
			String key = (String)e.nextElement();
			if (key.startsWith("std.")) { //$NON-NLS-1$
				String value = (String)containerProps.get(key);
				stdProps.put(key, value);
				continue;
			}
			if (key.startsWith("legacy.")) { //$NON-NLS-1$
				String value = (String)containerProps.get(key);
				legacyProps.put(key, value);
				continue;
			}
		}

		// The legacy container is initialized before the std container, and a failure in one does
		// not stop the other.
		initLegacyContainer(legacyProps);
		initStdContainer(stdProps);
		if (trace_high) {
			logger.exit(112, INIT);
		}
    }

	/** 
	 * Checks if the portlet in question is delivered complying with JSR-168
	 * @param portletHandle the handle of the portlet initialized as Object ID
	 * @return true if and only if the portlet is valid and it is delivered by javax.portlet
	 */
    private boolean isJavaxPortlet(String portletHandle) {
        // Resolves the entity through the cache, so a handle that yields no entity cannot be
        // tested.
        return isJavaxPortlet(getPortletEntity(portletHandle));
    }

	/** 
	 * Checks if the portlet in question is delivered complying with JSR-168
	 * @param portletEntity pluto portlet entity
	 * @return true if and only if the portlet is valid and it is delivered by javax.portlet
	 */
    private boolean isJavaxPortlet(org.apache.pluto.om.entity.PortletEntity portletEntity) {
        // Delegates to the definition check using the entity's portlet definition.
        return isJavaxPortlet(portletEntity.getPortletDefinition());
    }

	/** 
	 * Checks if the portlet in question is delivered complying with JSR-168
	 * @param portlet the portlet definition entity of the portlet
	 * @return true if and only if the portlet is valid and it is delivered by javax.portlet
	 */
    private boolean isJavaxPortlet(PortletDefinition portlet) {
        // The decision rests solely on the isStandard flag of the web application definition that
        // holds the portlet's servlet.
        if (((WebApplicationDefinition)portlet.getServletDefinition().getWebApplicationDefinition()).isStandard()) {
            System.out.println("isJavaxPortlet returned true"); //$NON-NLS-1$
            return true;
        }
        return false;
    }

	// ===========================================================================
	// Utility methods.
	// ===========================================================================

	private Map determineInteractionState(InteractionParams interactionParams) {
		if (trace_high) {
			logger.entry(112, DET_INTERACTION_STATE);
		}
		
		// The shared immutable empty map is returned when the params or their interaction state
		// are null.
		Map result = Collections.EMPTY_MAP;
		
		if (interactionParams != null) {
			String interactionState = interactionParams.getInteractionState();
			
			if (interactionState != null) {
				// Undecodable state also gives an empty map, through decodeState.
				result = decodeState(interactionState);
			}
		}
		
		if (trace_high) {
			logger.exit(112, DET_INTERACTION_STATE, MapUtils.mapToString(result));
		}
		
		return result;
	}
	
	/**
	 * Groups repeated form parameter names into String arrays in the order received; pairs a=x,
	 * a=y, b=z give {a:[x,y], b:[z]}. Null params or a null array give the shared empty map.
	 */
	private Map determineFormParams(InteractionParams interactionParams) {
		
		if (trace_high) {
			logger.entry(112, DET_FORM_PARAMS);
		}
		
		Map result = Collections.EMPTY_MAP;		
		
		if (interactionParams != null) {
			NamedString[] formParams = interactionParams.getFormParameters();
			
			if (formParams != null) {
				result = new HashMap();

				// The first pass collects values into ArrayLists keyed by name, adding null values
				// as they come.
				for (int i = 0; i < formParams.length; i++) {					
					String name = formParams[i].getName();
					
					ArrayList values = (ArrayList) result.get(name);
					
					if (values == null) {
						values = new ArrayList();
						result.put(name, values);
					}
					
					String value = formParams[i].getValue();
					values.add(value);					
				}

				// The second pass replaces each list with an array; put on an existing key does
				// not change the map's structure, so iterating the key set while doing this is
				// allowed.
				Iterator j = result.keySet().iterator();
				
				while (j.hasNext()) {
					String name = (String) j.next();
					ArrayList values = (ArrayList) result.get(name);
					
					// Every key got a list in the first pass, so this test always passes.
					if (values != null) {
						values.trimToSize();
						String[] valueArray = new String[values.size()];
						values.toArray(valueArray);
						result.put(name, valueArray);
					}					
				}							
			}
		}
				
		if (trace_high) {
			logger.exit(112, DET_FORM_PARAMS, MapUtils.mapToString(result));
		}
		
		return result;
	}
	
	/**
	 * Decodes the consumer's navigational state into a map; null params, a null state or the
	 * literal "none" give the shared empty map.
	 */
	private Map determineNavigationalState(MarkupParams markupParams) {
		if (trace_high) {
			logger.entry(112, DET_NAVI_STATE);
		}
		
		Map result = Collections.EMPTY_MAP;
		
		if (markupParams != null) {
			String naviStateStr = markupParams.getNavigationalState();
			
			if (naviStateStr != null && !naviStateStr.equals("none")) { //$NON-NLS-1$
				result = decodeState(naviStateStr);
			}
		}
		
		if (trace_high) {
			logger.exit(112, DET_NAVI_STATE, MapUtils.mapToString(result));
		}
		
		return result;
	}

	/**
	 * Reverses the MapUtils encoding used for render parameters; an IOException or
	 * ClassNotFoundException during decoding yields the shared empty map, while other exceptions
	 * pass through.
	 */
	private Map decodeState(String encodedState) {
		
		Map result = null;
		try {
			result = MapUtils.decodeAndDeserialize(encodedState);
		} catch (IOException ioe) {
			if (trace_high) {
				logger.text(112, DECODE_STATE, "Exception during deserialisation of state." +
							" Returning empty map.", ioe); //$NON-NLS-1$
			}
			// Chosen handling: ignore invalid interaction state.
			result = Collections.EMPTY_MAP;
			
		} catch (ClassNotFoundException cnfe) {
			if (trace_high) {
				logger.text(112, DECODE_STATE, "Exception during deserialisation of state." +
							" Returning empty map.", cnfe); //$NON-NLS-1$
			}
			// Chosen handling: ignore invalid interaction state.
			result = Collections.EMPTY_MAP;
			
		}
		
		return result;
	}

	/** 
	 * Create a user object that is used to determine if the user has access to the portlet being used.
	 * 
	 * @param user UserContext a UserContext object representing the user
	 * @param request the user's servlet request
	 * @param markupParams the user's markup parameters, used to determine locales
	 * @return a User object that can be used to determine if a users has access to a portlet, or null if no user context is given or the log in fails
	 */
	private User setUser(UserContext user, HttpServletRequest request, MarkupParams markupParams) {
	
		User returnUser = null;

		// Without a user context no login is attempted and null is returned, so the request is
		// handled as the public user.
		if (user != null) {
			// The user's locales come from the markup params of the same request.
			Locale[] locales  = LocaleHelper.getLocales(markupParams.getLocales());
			com.ibm.wps.puma.User aUser = new User(user, locales); // user

			Subject userSubject = null;
			
			try {
				// The portal login runs on the raw servlet request, and the WSRP user is then
				// added as a principal to the returned subject.
				userSubject = Authentication.getService().doPortalLogin(request);
				Authentication.getService().addACPrincipal(userSubject, aUser);
			}
			catch (WpsException e) {
				// A login failure is logged at level 100 and yields null, with nothing stored in
				// the session.
				logger.text(100, SET_USER, "Error during log in (wsrp case)", e);
				return null;
			}
			aUser.setSubject(userSubject);
			HttpSession session = request.getSession(true);
			// The user carrying its subject is stored in the servlet session under a fixed
			// attribute name.
			session.setAttribute("com.ibm.wps.util.session_user", aUser); //$NON-NLS-1$
			returnUser = (User)aUser;
		}
		return returnUser;
	}	

	private ModeTracker getModeTracker(HttpServletRequest request, String portletHandle, String portletInstanceKey) {

        // The key has the same handle-plus-instance-key form as the markup cache key, prefixed
        // "wsrp.modeTracker."; handle "h1" with key "i2" gives "wsrp.modeTracker.h1i2".
        String modeTrackerSessionKey = new StringBuffer().append("wsrp.modeTracker.").append(portletHandle).append(portletInstanceKey).toString(); //$NON-NLS-1$
		HttpSession session = request.getSession(true);

		ModeTracker modeTracker = (ModeTracker)session.getAttribute(modeTrackerSessionKey);
		// The first request for a window in a session creates the tracker; later requests reuse
		// it.
		if (modeTracker == null) {
			modeTracker = new ModeTracker();
			session.setAttribute(modeTrackerSessionKey, modeTracker);
		}
		return modeTracker;
	}


	private void changePortletMode(PortletWindow pWin,
								   HttpServletRequest request,
								   HttpServletResponse response,
								   MarkupParams markupParams,
								   ModeTracker modeTracker)
								  throws PortletException, PortletContainerException {

		// The value read from the parameter map is compared with "true"; any other value or its
		// absence means a normal mode change.
		String prevMode = (String)request.getParameterMap().get("wsrp.legacy.previous.mode"); //$NON-NLS-1$
		boolean switchToPreviousMode = (prevMode != null && prevMode.equals("true")) ? true : false; //$NON-NLS-1$

		if (switchToPreviousMode) {
			// The flag is removed so a later call during the same request does not switch back
			// again.
			request.getParameterMap().remove("wsrp.legacy.previous.mode");  // remove so we don't process again
			// The switch back is honored only when the tracker has previous-mode handling enabled,
			// and that flag is reset so it works once; otherwise the request is treated as a
			// normal mode change.
			if( modeTracker.getPreviousModeHandling() ) {
				modeTracker.resetPreviousModeHandling();
			} else {
				switchToPreviousMode = false;
			}
		}

		// The WSRP mode named by the request is mapped to the legacy portlet mode.
		Portlet.Mode requestedMode = Modes.getPortletModeFromWsrpMode(Modes.fromString(markupParams.getMode()));
		changePortletMode(pWin, request, response, requestedMode, switchToPreviousMode, modeTracker, markupParams);
	}

	private void changePortletMode(PortletWindow pWin, 
								   HttpServletRequest request,
								   HttpServletResponse response,
								   Portlet.Mode requestedMode,
								   boolean previousMode,
								   ModeTracker modeTracker,
								   MarkupParams markupParams)
								   throws PortletException, PortletContainerException {

		// requestedMode is the portlet mode derived from the WSRP mode of the request
		org.apache.jetspeed.portlet.PortletWindow.State stateBeforeRequest = modeTracker.getState();

		if( previousMode ) {
			// switching back to previousMode
			if( trace_high ) {
				logger.text(112, CHANGE_PORTLET_MODE, "switching back to previous mode");
			}
			// Popping returns to the previous mode, and a state change then fires from the saved
			// state to whatever state the tracker holds afterwards.
			modeTracker.popMode();

			changePortletState(pWin, request, response, stateBeforeRequest, modeTracker.getState(), modeTracker);

		} else {
			// requested mode to reflect portlet mode
			if( trace_high ) {
				logger.text(112, CHANGE_PORTLET_MODE, "switching to requested mode: " + requestedMode);
			}
			// The requested state comes from the WSRP window state of the request unless a mode
			// rule below overrides it.
			org.apache.jetspeed.portlet.PortletWindow.State requestedState = 
				WindowStates.getPortletStateFromWsrpState(WindowStates.fromString(markupParams.getWindowState()));
				
			Portlet.Mode currentMode = modeTracker.getCurrentMode();
			// HELP is popped before the new mode is pushed, so help does not stack; from VIEW,
			// HELP a request for EDIT leaves VIEW, EDIT, and since the current mode was HELP no
			// maximizing applies.
			if( currentMode.equals(Portlet.Mode.HELP)) {
				modeTracker.popMode();
			}
			// The requested mode is pushed even when it equals the current mode.
			modeTracker.pushMode(requestedMode);
			
			if( Portlet.Mode.EDIT.equals(requestedMode) || 
				Portlet.Mode.CONFIGURE.equals(requestedMode))
			{
				// Entering EDIT or CONFIGURE straight from VIEW forces the window to MAXIMIZED
				// whatever state the consumer asked for.
				if( Portlet.Mode.VIEW.equals(currentMode) ) {
					requestedState = org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED;
				}
			} else if( Portlet.Mode.VIEW.equals(requestedMode) &&
				(Portlet.Mode.EDIT.equals(currentMode) ||
				 Portlet.Mode.CONFIGURE.equals(currentMode)) )
			{
				// we expect the change to view mode from edit or config to also restore the state
				requestedState = modeTracker.getState();
			}
			// Fires a window event only if the final requested state differs from the state before
			// the request.
			changePortletState(pWin, request, response, stateBeforeRequest, requestedState, modeTracker);
		}
	}

	private void changePortletState(PortletWindow pWin,
									HttpServletRequest request,
									HttpServletResponse response,
									org.apache.jetspeed.portlet.PortletWindow.State currentState,
									org.apache.jetspeed.portlet.PortletWindow.State requestedState,
									ModeTracker modeTracker)
		throws PortletException, PortletContainerException {
		

		if( trace_high ) {
			logger.entry(112, CHANGE_PORTLET_STATE, currentState, requestedState);
		}
		
		// States are compared by ID; equal IDs leave the tracker and the container untouched.
		if (currentState.getId() != requestedState.getId()) {

			// The tracker is updated before the event is sent, so it already holds the new state
			// even if the container call throws.
			modeTracker.setState(requestedState);
			int eventID = getWindowEventID(currentState, requestedState);
			Map parameters = new HashMap();
			parameters.put("portletWindowInstance", pWin); //$NON-NLS-1$
			parameters.put("windowEventId", new Integer(eventID)); //$NON-NLS-1$
			parameters.put("request", request); //$NON-NLS-1$

			// The window, the event ID and the request are passed to the legacy container in one
			// parameter map for a WINDOW_EVENT.
			legacyContainer.perform(LegacyPortletContainer.Event.WINDOW_EVENT, request, response, parameters);
		}
		if( trace_high ) {
			logger.exit(112, CHANGE_PORTLET_STATE, modeTracker.getState());
		}
	}
	
	// Maps a window state transition to the legacy container's window event id
	private int getWindowEventID(org.apache.jetspeed.portlet.PortletWindow.State current, org.apache.jetspeed.portlet.PortletWindow.State requested) {
		
		if( trace_high ) {
			logger.entry(112, GET_WIN_EVENT_ID, current, requested);
		}
		// A current state of SOLO takes precedence over the requested state; otherwise the
		// requested state picks the ID, and any state not listed keeps this default. NORMAL to
		// MAXIMIZED gives 1004, while SOLO to MAXIMIZED gives 1007.
		int eventID = 1006;
		
		if (current == org.apache.jetspeed.portlet.PortletWindow.State.SOLO) {
			eventID = 1007;
		} else if (requested == org.apache.jetspeed.portlet.PortletWindow.State.NORMAL) {
			eventID = 1006;
		} else if (requested == org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED) {
			eventID = 1004;
		} else if (requested == org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED) {
			eventID = 1005;
		} else if (requested == org.apache.jetspeed.portlet.PortletWindow.State.SOLO) {
			eventID = 1008;
		}
		 
		if( trace_high ) {
			logger.exit(112, GET_WIN_EVENT_ID, eventID);
		}

		return eventID;
	}

	/**
	 * Only the first listed character set is considered: ["ISO-8859-1","UTF-8"] gives ISO-8859-1,
	 * while a null or empty array, or a null first entry, gives UTF-8.
	 */
	private String getCharEncoding(MarkupParams markupParams) {
		// Get the character encoding
		String charEncoding = "UTF-8"; //$NON-NLS-1$
		if(markupParams.getMarkupCharacterSets() != null
		   && markupParams.getMarkupCharacterSets().length > 0
		   && markupParams.getMarkupCharacterSets()[0] != null ) {
			charEncoding = markupParams.getMarkupCharacterSets()[0];
		}
		return charEncoding;
	}
   
	/* Loads the class with the given name. */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Filled lazily by classForName; the writes are not synchronized, and a second load of the
	 * same name by the same loader yields the same Class object.
	 */
	static Class portletInvokerImplClass;
	static Class objectIDDeserializerClass;

}
