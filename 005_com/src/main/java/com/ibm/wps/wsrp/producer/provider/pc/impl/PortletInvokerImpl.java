package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.UserDescriptor;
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
import com.ibm.wps.servlet.response.StoredResponse;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.serialize.Serialization;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.sso.UserDNPrincipal;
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
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderServiceFactoryImpl;
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.ModeTracker;
import com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.RenderResult;
import com.ibm.wps.wsrp.producer.provider.puma.User;
import com.ibm.wps.wsrp.producer.util.MapUtils;
import com.ibm.wps.wsrp.producer.util.ProducerConstants;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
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
 * PortletInvokerImpl implementation. Invokes portlets through the legacy
 * and the standard portlet container.
 */
public class PortletInvokerImpl implements PortletInvoker, ProducerConstants {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    /** Legacy portlet container instance */
    private PortletContainerImpl legacyContainer = null;

    /** Standard portlet container instance */
    private com.ibm.wps.pe.pc.std.PortletContainerImpl stdContainer = null;

    /** Container name for the legacy container - used during init()*/
    private static final String CONTAINER_NAME_LEGACY = "legacy.pc.wsrp";

    /** Container name for the standard container - used during init()*/
    private static final String CONTAINER_NAME_STD = "std.pc.wsrp";

    /** The file name where the container properties are stored. This is a wsrp configuration setting */
    private static final String CONTAINER_PROPS_FILE = "wsrp.container.props.file";

    /** ObjectID for identification service */
    private ObjectID wsrpCompositionOID = null;

    private Provider provider = null;

    private DescriptionHandler descriptionHandler = null;

    private SessionHandler sessionHandler = null;

    private PermissionHandler permissionHandler = null;

    private static final Logger logger =
            LogManager.getLogManager().getLogger(com.ibm.wps.wsrp.producer.provider.pc.impl.PortletInvokerImpl.class);

    private boolean trace_high = logger.isLogging(112);

    private boolean trace_medium = logger.isLogging(111);

    private boolean trace_low = logger.isLogging(110);

    // methods
    private static final String CONSTRUCTOR = "PortletInvokerImpl()";

    private static final String INIT = "init()";

    private static final String INIT_STD = "initStdContainer()";

    private static final String INIT_LEGACY = "initLegacyContainer()";

    private static final String GET_MARKUP = "invokeGetMarkup()";

    private static final String PERFORM_ACTION = "invokePerformBlockingInteraction()";

    private static final String GET_WIN_EVENT_ID = "getWindowEvent()";

    private static final String GET_PORTLET_WIN = "getPortletWindow()";

    private static final String SET_USER = "setUser()";

    private static final String CHANGE_PORTLET_STATE = "changePortletState()";

    private static final String DET_INTERACTION_STATE = "determineInteractionState()";

    private static final String DECODE_STATE = "changePortletState()";

    private static final String DET_NAVI_STATE = "determineNavigationalState()";

    private static final String DET_FORM_PARAMS = "determineFormParameters()";

    private static final String DESER_OID = "deserializeObjectID()";

    private static final String CHANGE_PORTLET_MODE = "changePortletMode";

    private Map portletInstanceWindows = new Hashtable();

    private Hashtable portletEntityCache = new Hashtable();

    // Private constructor; instances are built via create()
    private PortletInvokerImpl(Provider provider) {
        super();

        // Set instance vars.
        this.provider = provider;
        this.sessionHandler = provider.getSessionHandler();
        this.descriptionHandler = provider.getDescriptionHandler();
        this.permissionHandler = provider.getPermissionHandler();

        try {
            // The composition ObjectID has to be a com.ibm.wps.util.ObjectID
            Identification idService = IdentificationMgr.getIdentification();
            com.ibm.portal.ObjectID compositionOID = idService.createObjectID(ResourceType.CONTENT_NODE);
            if (compositionOID instanceof ObjectID) {
                wsrpCompositionOID = (ObjectID) compositionOID;
            } else {
                if (trace_high) {
                    logger.text(112,
                            CONSTRUCTOR,
                            "Failed to cast composition ObjectID to com.ibm.wps.util.ObjectID");
                }
            }

        } catch (DataBackendException dbe) {
            if (trace_high) {
                logger.text(112, CONSTRUCTOR, "Failed to initialize ObjectIDs.", dbe);
            }
        }

        // initialize containers
        init();

    }

    /**
     * Factory method for the PortletInvoker.
     * @param provider the provider
     * @return the new portlet invoker
     */
    public static PortletInvokerImpl create(Provider provider) {
        PortletInvokerImpl portletInvoker = new PortletInvokerImpl(provider);
        return portletInvoker;
    }

    /**
     * Performs the getMarkup operation and returns the markup response once the operation is complete.
     * @param request the getMarkup request
     * @param cookieID the cookeID
     * @return the markup response
     * @throws WSRPException in case of errors during execution
     */
    public MarkupResponse invokeGetMarkup(_getMarkup request, String cookieID) throws WSRPException {

        trace_high = logger.isLogging(112);

        if (trace_high) {
            logger.entry(112, GET_MARKUP);
        }

        // get desired data from wsrp request object
        String portletHandle = request.getPortletContext().getPortletHandle();
        String portletInstanceKey = request.getRuntimeContext().getPortletInstanceKey();
        String markupCacheKey = new StringBuffer().append("wsrp.markup.").append(portletHandle).append(portletInstanceKey).toString();
        MarkupParams markupParams = request.getMarkupParams();
        String markup = null;
        String preferredTitle = null;
        User user = null;

        // set user
        user = setUser(request.getUserContext(), ServletAccess.getServletRequest(), request.getMarkupParams());

        // get window for given portlet handle and portlet instance key
        PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);

        // Check permission for getting markup using this mode
        boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());
        if (!hasPermission) {
            throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS,
                    new Object[]{portletHandle, portletInstanceKey});
        }

        LocalizedMimeType localizedMimeType = new LocalizedMimeType("text/html", "en");
        // calculate the locale to use with jetspeed portlets.
        try {
            localizedMimeType = determineLocalizedMimeType(portletHandle,
                    markupParams.getMimeTypes(),
                    markupParams.getLocales());
        } catch (WSRPException wex) {
            if (trace_high) {
                logger.text(112, GET_MARKUP, "WSRPException", wex);
            }
        }

        String localeString = localizedMimeType.getLocale();
        Locale usedLocale = LocaleUtils.parseLocale(localeString);

        // Get resulting mimetype
        String mimeType = localizedMimeType.getMimeType();

        Collection allPortletsOnPage = new ArrayList(1);
        Collection displayedPortletsOnPage = new ArrayList(1);

        // PWin handling.
        // If there's no pwin, throw an exception.
        if (pWin != null) {
            allPortletsOnPage.add(pWin);
            displayedPortletsOnPage.add(pWin);
        } else {
            throw new WSRPException(ProviderMessages.PORTLET_WINDOW_FAILURE_2,
                    new Object[]{portletHandle, portletInstanceKey});
        }

        // We have to wrap the original servlet request to fake the portlet modifications requested by the remote user
        ServletRequestWrapperImpl servletRequestWrapper =
                new ServletRequestWrapperImpl(ServletAccess.getServletRequest());
        servletRequestWrapper.setLocale(usedLocale); // Set the locale
        servletRequestWrapper.setMimeType(mimeType);
        servletRequestWrapper.setCharacterEncoding(getCharEncoding(markupParams)); // Set character encoding
        Map navigationalStateMap = determineNavigationalState(markupParams); // Set the navigational state
        servletRequestWrapper.setNavigationalState(navigationalStateMap);

        // Different handling of jsr168 and legacy portlets
        if (isJavaxPortlet(portletHandle)) { // StdPC specific part
            try {
                // Set pWin parameter
                String[] pWinParam = {pWin.getId().toString()}; // string form of the window ObjectID
                servletRequestWrapper.getParameterMap().put("_pw", pWinParam);

                HttpServletRequest servletRequest = servletRequestWrapper;

                // Add info provider data
                com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData infoProviderData =
                        new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData();
                infoProviderData.setProvider(provider);
                infoProviderData.setRequest(request);
                servletRequest.setAttribute(
                        "wsrp.internal.info.provider.data",
                        infoProviderData);

                // Include portlet
                // Use a StoredResponse - which copies bytes to a BytesOutputBuffer
                StoredResponse servletResponse = new StoredResponse();

                if (trace_high) {
                    logger.text(112, GET_MARKUP, "begin calling stdContainer");
                }

                stdContainer.renderPortlet(pWin, servletRequest, servletResponse);

                if (trace_high) {
                    logger.text(112, GET_MARKUP, "renderPortlet passed");
                }

                // Generate markup string
                markup = servletResponse.getOutputBufferAsString();
                // No markup without output or for a minimized window
                if (markup == null || markupParams.getWindowState().equals("wsrp:minimized")) {
                    markup = "";
                }

                if (trace_high) {
                    logger.text(112, GET_MARKUP, "end calling stdContainer" + " - markup: " + markup);
                }

            } catch (PortletException pe) {
                logger.message(100,
                        GET_MARKUP,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD},
                        pe);
            } catch (IOException ioe) {
                logger.message(100,
                        GET_MARKUP,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD},
                        ioe);
            } catch (PortletContainerException pce) {
                logger.message(100,
                        GET_MARKUP,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD},
                        pce);
            }

        } else { // Legacy PC specific part

            // check if the markup has been previously cached in this session as a response to an action request
            HttpSession session = ((HttpServletRequestWrapper) servletRequestWrapper).getSession(true);
            RenderResult cachedData = (RenderResult) session.getAttribute(markupCacheKey);

            // use cached markup if it is available
            if (cachedData != null) {
                markup = cachedData.getMarkup();
                preferredTitle = cachedData.getPreferredTitle();
                session.removeAttribute(markupCacheKey);
            }

            if (markup == null) { // No cached markup has been found - we assemble the markup now

                try {
                    // Render portlet
                    HttpServletRequest servletRequest = servletRequestWrapper;

                    // Get portlet modes
                    ModeTracker modeTracker = getModeTracker(servletRequest, portletHandle, portletInstanceKey);

                    // Add info provider data
                    com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData infoProviderData =
                            new com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData();
                    infoProviderData.setProvider(provider);
                    infoProviderData.setRequest(request);
                    infoProviderData.setModeTracker(modeTracker);
                    servletRequest.setAttribute("wsrp.internal.info.provider.data",
                            infoProviderData);

                    // Use a StoredResponse - which copies bytes to a BytesOutputBuffer
                    StoredResponse servletResponse = new StoredResponse();
                    // Response for the portlet title
                    StoredResponse titleResponse = new StoredResponse();

                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "perform mode and state changes");
                    }

                    // change mode and state
                    changePortletMode(pWin, servletRequest, servletResponse, markupParams, modeTracker);

                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "begin calling legacyContainer");
                    }
                    // initiate the content retrieval cycle
                    legacyContainer.initPage(allPortletsOnPage, displayedPortletsOnPage, servletRequest, servletResponse);

                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "initPage passed");
                    }

                    // Render the portlet title
                    legacyContainer.includePortletTitle(pWin, servletRequest, titleResponse);

                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "includePortletTitle passed");
                    }

                    legacyContainer.renderPortlet(pWin, servletRequest, servletResponse);

                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "renderPortlet passed");
                    }

                    // Generate markup string
                    markup = servletResponse.getOutputBufferAsString();
                    // Get the title
                    preferredTitle = titleResponse.getOutputBufferAsString();
                    if (markup == null) {
                        markup = "";
                    }

                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "end calling legacyContainer" + " - markup: " + markup);
                    }

                } catch (PortletException pe) {
                    if (trace_high) {
                        logger.text(112, GET_MARKUP, "PortletException", pe);
                    }
                    throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                            new Object[]{CONTAINER_NAME_LEGACY},
                            pe);
                } catch (IOException ioe) {
                    logger.message(100,
                            GET_MARKUP,
                            ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                            new Object[]{CONTAINER_NAME_LEGACY});
                    throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                            new Object[]{CONTAINER_NAME_LEGACY},
                            ioe);
                } catch (PortletContainerException pce) {
                    logger.message(100,
                            GET_MARKUP,
                            ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                            new Object[]{CONTAINER_NAME_LEGACY});
                    throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                            new Object[]{CONTAINER_NAME_LEGACY},
                            pce);
                }
            } else {
                // Locale and mimetype have to be restored from the cached data
                // since we did not know them before rendering
                localeString = cachedData.getLocale();
                mimeType = cachedData.getMimeType();
            }
        }

        // Create response
        MarkupResponse markupResponse = new MarkupResponse();

        // Add markup context to response, if there is any markup
        if (markup != null) {
            MarkupContext markupContext = new MarkupContext();
            markupContext.setMarkupString(markup);
            markupContext.setLocale(localeString);
            markupContext.setMimeType(mimeType);
            if (preferredTitle != null) {
                markupContext.setPreferredTitle(preferredTitle);
            }
            markupResponse.setMarkupContext(markupContext);
        }

        // Add session ID and expirtation date to response
        SessionContext sessionContext = new SessionContext();
        String sessionID = request.getRuntimeContext().getSessionID();
        sessionContext.setSessionID(sessionID);
        sessionContext.setExpires(new Long(sessionHandler.getPortletSession(cookieID, sessionID)
                .getExpiration()).intValue());
        markupResponse.setSessionContext(sessionContext);

        if (trace_high) {
            logger.exit(112, GET_MARKUP);
        }

        return markupResponse;

    }

    /**
     * Performs the blocking interaction operation and returns the result once the operation is complete.
     * @param request the performBlockingInteraction request
     * @param cookieID the cookieID
     * @return the result of the blocking interaction
     * @throws WSRPException in case of errors during execution
     */
    public BlockingInteractionResponse invokePerformBlockingInteraction(_performBlockingInteraction request,
            String cookieID) throws WSRPException {

        if (trace_high) {
            logger.entry(112, PERFORM_ACTION);
        }

        // Get desired data from wsrp request object
        String portletHandle = request.getPortletContext().getPortletHandle();
        String portletInstanceKey = request.getRuntimeContext().getPortletInstanceKey();
        String markupCacheKey = new StringBuffer().append("wsrp.markup.").append(portletHandle).append(portletInstanceKey).toString();
        MarkupParams markupParams = request.getMarkupParams();
        InteractionParams interactionParams = request.getInteractionParams();
        String markup = null;
        String navState = null;
        String changedMode = null;
        String changedState = null;
        User user = null;

        // Set user
        user = setUser(request.getUserContext(), ServletAccess.getServletRequest(), request.getMarkupParams());

        // get window for given portlet handle and portlet instance key
        PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);

        // Check if user has permission to process action with this mode
        boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());
        if (!hasPermission) {
            throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS,
                    new Object[]{portletHandle, portletInstanceKey});
        }

        LocalizedMimeType localizedMimeType = new LocalizedMimeType("text/html", "en");

        // Calculate the locale to use with jetspeed portlets.
        try {
            localizedMimeType = determineLocalizedMimeType(portletHandle,
                    markupParams.getMimeTypes(),
                    markupParams.getLocales());
        } catch (WSRPException we) {
            if (trace_high) {
                logger.text(112, PERFORM_ACTION,
                        "Exception met while determination of mime type", we);
            }
        }
        Locale requestedLocale = LocaleUtils.parseLocale(localizedMimeType.getLocale());

        Collection allPortletsOnPage = new ArrayList(1);
        Collection displayedPortletsOnPage = new ArrayList(1);

        // PWin handling.
        // If there's no pwin, throw an exception.
        if (pWin != null) {
            allPortletsOnPage.add(pWin);
            displayedPortletsOnPage.add(pWin);
        } else {
            throw new WSRPException(ProviderMessages.PORTLET_WINDOW_FAILURE_2,
                    new Object[]{portletHandle, portletInstanceKey});
        }

        // We have to wrap the original servlet request to fake the portlet modifications requested by the remote user
        ServletRequestWrapperImpl servletRequestWrapper =
                new ServletRequestWrapperImpl(ServletAccess.getServletRequest());
        servletRequestWrapper.setLocale(requestedLocale); // Set the locale
        servletRequestWrapper.setMimeType(localizedMimeType.getMimeType());
        servletRequestWrapper.setCharacterEncoding(getCharEncoding(markupParams)); // Set character encoding
        // Set requested navigational state
        servletRequestWrapper.setNavigationalState(determineNavigationalState(markupParams));
        // Set upload context
        servletRequestWrapper.setUploadContext(request.getInteractionParams().getUploadContexts());

        // Different handling of jsr168 and legacy portlets
        if (isJavaxPortlet(portletHandle)) { // StdPC specific part
            try {

                // Set interaction state
                servletRequestWrapper.setInteractionState(determineInteractionState(interactionParams));
                // Set form parameters
                servletRequestWrapper.setFormParameters(determineFormParams(interactionParams));

                // Set pWin parameter
                String[] pWinParam = {pWin.getId().toString()}; // string form of the window ObjectID
                servletRequestWrapper.getParameterMap().put("_pw", pWinParam);

                HttpServletRequest servletRequest = servletRequestWrapper;

                // Add info provider data as request attribute
                com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData infoProviderData =
                        new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderData();
                infoProviderData.setProvider(provider);
                // set request
                infoProviderData.setRequest(request);
                servletRequest.setAttribute("wsrp.internal.info.provider.data",
                        infoProviderData);

                StoredResponse servletResponse = new StoredResponse();

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "begin calling stdContainer");
                }

                stdContainer.processPortletAction(pWin, servletRequest, servletResponse);

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "processPortletAction passed");
                }

                // Get navigational state (jsr168: render parameters) added during portlet processing
                Map renderParameters = infoProviderData.getRenderParameters();
                if (renderParameters != null) {
                    navState = com.ibm.wps.wsrp.producer.util.MapUtils.serializeAndEncode(renderParameters);
                }

                // Portlet output written during action processing
                markup = servletResponse.getOutputBufferAsString();
                if (markup == null) {
                    markup = "";
                }

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "end calling stdContainer" + " - markup: " + markup);
                }

            } catch (PortletException pe) {
                logger.message(100,
                        PERFORM_ACTION,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD},
                        pe);
            } catch (IOException ioe) {
                logger.message(100,
                        PERFORM_ACTION,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD},
                        ioe);
            } catch (PortletContainerException pce) {
                logger.message(100,
                        PERFORM_ACTION,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_STD},
                        pce);
            }

        } else { // Legacy PC specific part

            // set form parameters
            servletRequestWrapper.setFormParameters(determineFormParams(interactionParams));

            HttpServletRequest servletRequest = servletRequestWrapper;

            // get portlet modes
            ModeTracker modeTracker = getModeTracker(servletRequest, portletHandle, portletInstanceKey);

            // Add info provider data
            com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData infoProviderData =
                    new com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.InformationProviderData();
            infoProviderData.setProvider(provider);
            // set request
            infoProviderData.setRequest(request);
            infoProviderData.setModeTracker(modeTracker);
            servletRequest.setAttribute("wsrp.internal.info.provider.data",
                    infoProviderData);

            // Set interaction state
            Map interactionParameters = determineInteractionState(interactionParams);
            String actionReference = (String) interactionParameters.get("wsrp.legacy.action.reference");
            // Add actionreference of this action to the request
            if (actionReference != null) {
                servletRequest.setAttribute("com.ibm.wps.pe.pc.legacy.PortletContainerImpl.ActionReference", actionReference);
                // Remove it from the interaction parameters
                interactionParameters.remove("wsrp.legacy.action.reference");
            }

            if (trace_high) {
                logger.text(112, PERFORM_ACTION, "actionReference: " + actionReference);
            }

            servletRequestWrapper.setInteractionState(interactionParameters);

            // Use a StoredResponse - which copies bytes to a BytesOutputBuffer
            StoredResponse servletResponse = new StoredResponse();
            // Response for the portlet title
            StoredResponse titleResponse = new StoredResponse();

            // Handle portlet action request
            try {

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "start calling legacy container for action processing");
                }

                changePortletMode(pWin, servletRequest, servletResponse, markupParams, modeTracker);

                org.apache.jetspeed.portlet.PortletWindow.State stateBeforeAction = modeTracker.getState();
                legacyContainer.processPortletAction(pWin, servletRequest, servletResponse);

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "processPortletAction passed");
                }

                // Check state change
                changePortletState(pWin,
                        servletRequest,
                        servletResponse,
                        stateBeforeAction,
                        modeTracker.getState(),
                        modeTracker);

                // initiate the content retrieval cycle
                legacyContainer.initPage(allPortletsOnPage, displayedPortletsOnPage, servletRequest, servletResponse);

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "initPage passed");
                }

                // Render the portlet title
                legacyContainer.includePortletTitle(pWin, servletRequest, titleResponse);

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "includePortletTitle passed");
                }

                legacyContainer.renderPortlet(pWin, servletRequest, servletResponse);

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "renderPortlet passed");
                }

                // Generate markup string
                markup = servletResponse.getOutputBufferAsString();

                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "end action processing" + " - markup: " + markup);
                }

                // Cache render result in the session object
                RenderResult renderResult = new RenderResult();
                renderResult.setMarkup(markup);
                renderResult.setLocale(localizedMimeType.getLocale());
                renderResult.setMimeType(localizedMimeType.getMimeType());
                renderResult.setPreferredTitle(titleResponse.getOutputBufferAsString());
                HttpSession session = servletRequest.getSession(true);
                session.setAttribute(markupCacheKey, renderResult);

                // Keep the navigational state sent by the consumer
                navState = markupParams.getNavigationalState();

                // Create state change information for response - Check if mode or state has changed
                // The legacy modes and states are mapped to the wsrp modes and states to compare them.
                changedState = WindowStates.getWsrpStateFromPortletState(modeTracker.getState()).toString();
                if (changedState.equals(markupParams.getWindowState())) {
                    changedState = null;
                }

                changedMode = Modes.getWsrpModeFromPortletMode(modeTracker.getCurrentMode()).toString();
                if (changedMode.equals(markupParams.getMode())) {
                    changedMode = null;
                }

            } catch (PortletException pe) {
                if (trace_high) {
                    logger.text(112, PERFORM_ACTION, "PortletException", pe);
                }
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_LEGACY},
                        pe);
            } catch (IOException ioe) {
                logger.message(100,
                        PERFORM_ACTION,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_LEGACY});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_LEGACY},
                        ioe);
            } catch (PortletContainerException pce) {
                logger.message(100,
                        PERFORM_ACTION,
                        ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_LEGACY});
                throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
                        new Object[]{CONTAINER_NAME_LEGACY},
                        pce);
            }
        }

        BlockingInteractionResponse blockingInteractionResponse = new BlockingInteractionResponse();

        // Create update response
        UpdateResponse updateResponse = new UpdateResponse();
        updateResponse.setNavigationalState(navState != null ? navState : "none");

        // Set session context in update response
        SessionContext sessionContext = new SessionContext();
        String sessionID = request.getRuntimeContext().getSessionID();
        sessionContext.setSessionID(sessionID);
        sessionContext.setExpires(new Long(sessionHandler.getPortletSession(cookieID, sessionID)
                .getExpiration()).intValue());
        updateResponse.setSessionContext(sessionContext);

        // If the mode or state has changed, we have to add it to the response
        if (changedMode != null) {
            updateResponse.setNewMode(changedMode);
        }
        if (changedState != null) {
            updateResponse.setNewWindowState(changedState);
        }

        // Add update response to blocking interaction response
        blockingInteractionResponse.setUpdateResponse(updateResponse);
        blockingInteractionResponse.setRedirectURL(null);

        blockingInteractionResponse.setExtensions(null);

        if (trace_high) {
            logger.exit(112, PERFORM_ACTION);
        }

        return blockingInteractionResponse;

    }

    private com.ibm.portal.ObjectID deserializeObjectID(String idString) {
        com.ibm.portal.ObjectID oid = null;
        if (idString != null) {
            try {
                Serialization service = SerializationMgr.getSerialization();
                DeserializerFactory factory = service.getStringDeserializerFactory(idString, 0);
                com.ibm.portal.ObjectID.Deserializer deSer =
                        (com.ibm.portal.ObjectID.Deserializer) factory.getDeserializer(com.ibm.portal.ObjectID.Deserializer.class);
                oid = deSer.readObjectID();
            } catch (SerializationException se) {
                if (trace_high) {
                    logger.text(112, DESER_OID, "SerializationException: ", se);
                }
            }

        }

        return oid;

    }

    private PortletWindow getPortletWindow(String portletHandle, String instanceKey) throws WSRPException {
        String pWinKey = new StringBuffer().append(portletHandle).append(instanceKey).toString();
        PortletWindow pWin = null;

        if (portletHandle != null) {
            // If the portletwindow for this key has been found already, we return it
            // we only need each portlet window once per portlet instance, so it is 
            // held in a map for later reuse
            pWin = (PortletWindow) portletInstanceWindows.get(pWinKey);
            if (pWin == null) {
                PortletEntity pEntity = getPortletEntity(portletHandle);
                if (pEntity != null) {
                    // for new portlet window instances, we also need an object id
                    Identification idService = IdentificationMgr.getIdentification();
                    ObjectID windowID = null;
                    try {
                        windowID = (ObjectID) idService.createObjectID(ResourceType.CONTENT_NODE);
                    } catch (DataBackendException dbe) {
                        throw new WSRPException(ProviderMessages.EXCEPTION_BACKEND_0, new Object[]{}, dbe);
                    }
                    pWin = new PortletWindowImpl(windowID, pEntity, wsrpCompositionOID);
                    portletInstanceWindows.put(pWinKey, pWin);
                }
            }
        }
        return pWin;
    }

    private PortletEntity getPortletEntity(String portletHandle) {

        PortletEntity pEntity = null;

        // If there already is a corresponding pEntity, we don't need a new one
        pEntity = (PortletEntity) portletEntityCache.get(portletHandle);

        if (pEntity == null) {

            // If there is no already existing pEntity for this portlet... 
            // create and cache one, if possible
            com.ibm.portal.ObjectID piid = deserializeObjectID(portletHandle);
            if (piid != null) {
                pEntity = createPortletEntity(piid);
                if (pEntity != null) {
                    // cache needed entity for later use
                    portletEntityCache.put(portletHandle, pEntity);
                }
            }
        } 
        
        return pEntity;
    }

    private PortletEntity createPortletEntity(com.ibm.portal.ObjectID piid) {

        PortletEntityImpl pEntityImpl = null;

        PortletInstance pInstance = null;
        try {
            pInstance = PortletInstance.find(piid);
        } catch (DataBackendException dbe) {
            logger.message(100,
                    "createPortletEntity",
                    ProviderMessages.DATABASE_EXCEPTION_PORTLET_INST_1,
                    new Object[]{piid},
                    dbe);
        }

        // If there is a portlet instance available, the 
        // application instance is needed, too, otherwise 
        // the corresponding portletentity will be rejected.
        if (pInstance != null) {

            ApplicationInstance appInstance = null;

            try {
                appInstance = ApplicationInstance.find(pInstance.getApplicationInstanceObjectID());
            } catch (DataBackendException dbe) {
                logger.message(100,
                        "createPortletEntity",
                        ProviderMessages.DATABASE_EXCEPTION_APP_INST_1,
                        new Object[]{piid},
                        dbe);
            }
            if (appInstance != null) {
                pEntityImpl = new PortletEntityImpl();
                pEntityImpl.init(pInstance, appInstance);
            }
        }

        return pEntityImpl;
    }

    private LocalizedMimeType determineLocalizedMimeType(String portletHandle, String[] mimeTypes, String[] locales)
            throws WSRPException {
        // Determine the locale and mime type to use
        String usedMimeType = null;
        String usedLocaleString = null;

        // check the portlet description to determine if the mimetypes and locales provided are valid
        PortletDescription pd = descriptionHandler.getPortletDescription(portletHandle, null, locales);
        MarkupType[] markupType = pd.getMarkupTypes();

        // for every mimetype in the mimetypes string array
        for (int y = 0, x = 1; y < mimeTypes.length; y++) {
            // check for a valid mimetype
            for (x = 0; x < markupType.length; x++) {
                if (mimeTypes[y].indexOf("*") == -1) { // no wildcards are used
                    if (mimeTypes[y].equals(markupType[x].getMimeType())) {
                        // mimetype found!
                        usedMimeType = markupType[x].getMimeType();
                        usedLocaleString = markupType[x].getLocales()[0];
                        break;
                    }
                } else if (mimeTypes[y].equals("*")) {
                    // The user agent wants to retrieve all mime types, so we use the first one
                    // we have in the description
                    usedMimeType = markupType[x].getMimeType();
                    usedLocaleString = markupType[x].getLocales()[0];
                    break;
                } else { // partial wildcard, like image/*
                    int pos = -1;
                    pos = mimeTypes[y].indexOf("/");
                    String type = pos != -1 ? mimeTypes[y].substring(0, pos) : null;
                    if (pos != -1 && markupType[x].getMimeType().startsWith(type)) {
                        // mimetype found - keep scanning, the last match is used
                        usedMimeType = markupType[x].getMimeType();
                        usedLocaleString = markupType[x].getLocales()[0];
                    }
                }
            }
            if (usedMimeType != null) {
                break; // we found one and stop search
            }
        }

        if ((usedMimeType != null) && (usedLocaleString != null)) {
            return new LocalizedMimeType(usedMimeType, usedLocaleString);
        } else { // we didn't find a match, so we throw an exception
            StringBuffer buffer = new StringBuffer();
            for (int z = 0; z < mimeTypes.length; z++) {
                buffer.append(new StringBuffer().append("[").append(mimeTypes[z]).append("]").toString());
            }
            throw new WSRPException(ProviderMessages.UNSUPPORTED_MARKUP_TYPE, new Object[]{buffer});
        }
    }

    /** Initialize the legacy portlet container. */
    private void initLegacyContainer(Properties properties) {
        if (trace_high) {
            logger.entry(112, INIT_LEGACY);
        }

        ServletConfig servletConfig = ServletAccess.getServletConfig();
        PortletContainerEnvironment legacyEnvironment = new PortletContainerEnvironment();
        InformationProviderServiceFactoryImpl infoProviderServiceFactory = new InformationProviderServiceFactoryImpl();

        try {
            infoProviderServiceFactory.init(servletConfig, Collections.EMPTY_MAP);
        } catch (Exception e) {
            logger.message(100,
                    INIT_LEGACY,
                    ProviderMessages.INFO_PROVIDER_FACTORY_INIT_FAILED_1,
                    new Object[]{CONTAINER_NAME_LEGACY},
                    e);
        }

        legacyEnvironment.addContainerService(infoProviderServiceFactory);
        legacyEnvironment.addContainerService(FactoryManager.getService());

        legacyContainer = new PortletContainerImpl();

        try {
            // Call initialization of the legacy portlet container.
            legacyContainer.init(CONTAINER_NAME_LEGACY, servletConfig, legacyEnvironment, properties);

        } catch (PortletContainerException pce) {
            logger.message(100,
                    INIT_LEGACY,
                    ProviderMessages.CONTAINER_INIT_FAILED_1,
                    new Object[]{CONTAINER_NAME_LEGACY},
                    pce);
        } finally {
            if (trace_high) {
                logger.exit(112, INIT_LEGACY);
            }
        }
    }

    private void initStdContainer(Properties properties) {

        if (trace_high) {
            logger.entry(112, INIT_STD);
        }

        ServletConfig servletConfig = ServletAccess.getServletConfig();

        com.ibm.wps.pe.pc.std.portal.PortletContainerEnvironment stdEnvironment =
                new com.ibm.wps.pe.pc.std.portal.PortletContainerEnvironment();
        com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderServiceFactoryImpl infoProviderServiceFactory =
                new com.ibm.wps.wsrp.producer.provider.pc.std.impl.InformationProviderServiceFactoryImpl();

        try {
            infoProviderServiceFactory.init(servletConfig, Collections.EMPTY_MAP);
        } catch (Exception e) {
            logger.message(100,
                    INIT_STD,
                    ProviderMessages.INFO_PROVIDER_FACTORY_INIT_FAILED_1,
                    new Object[]{CONTAINER_NAME_STD},
                    e);
        }

        stdEnvironment.addContainerService(infoProviderServiceFactory);
        stdEnvironment.addContainerService(FactoryManager.getService());

        // Call initialization of the standard portlet container.
        stdContainer = new com.ibm.wps.pe.pc.std.PortletContainerImpl();

        try {
            stdContainer.init(CONTAINER_NAME_STD, servletConfig, stdEnvironment, properties);
        } catch (PortletContainerException pce) {
            logger.message(100,
                    INIT_STD,
                    ProviderMessages.CONTAINER_INIT_FAILED_1,
                    new Object[]{CONTAINER_NAME_STD},
                    pce);
        } finally {
            if (trace_high) {
                logger.exit(112, INIT_STD);
            }
        }
    }

    /** Initialize the portlet container. */
    private void init() {
        if (trace_high) {
            logger.entry(112, INIT);
        }

        // Gather properties
        Properties containerProps = new Properties();

        // Load container properties
        String containerPropsFile = Config.getService().getString(CONTAINER_PROPS_FILE);

        InputStream is = null;
        try {
            is = this.getClass().getClassLoader().getResourceAsStream(containerPropsFile);
            if (is != null) {
                containerProps.load(is);
                if (trace_high) {
                    logger.text(112, INIT, "Container properties successfully loaded: "
                            + containerPropsFile);
                }
            } else {
                if (trace_high) {
                    logger.text(112, INIT, "Container properties not found: " + containerPropsFile);
                }
            }
        } catch (IOException ioe) {
            logger.text(100, INIT, "Error reading container properties: " + containerPropsFile, ioe);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException cioe) {
                    logger.text(100, INIT, "Error closing container properties: " + containerPropsFile, cioe);
                }
            }
        }

        Properties legacyProps = new Properties();
        Properties stdProps = new Properties();

        // prepare legacy and std specific props
        Enumeration e = containerProps.keys();
        String key = null;
        String value = null;
        while (e.hasMoreElements()) {
            key = (String) e.nextElement();
            if (key.startsWith("std.")) {
                value = (String) containerProps.get(key);
                if (value != null) stdProps.put(key, value);
            } else if (key.startsWith("legacy.")) {
                value = (String) containerProps.get(key);
                if (value != null) legacyProps.put(key, value);
            }
        }

        // Init containers
        initLegacyContainer(legacyProps);
        initStdContainer(stdProps);

        if (trace_high) {
            logger.exit(112, INIT);
        }

    }

    private boolean isJavaxPortlet(String portletHandle) {
        return isJavaxPortlet(getPortletEntity(portletHandle));
    }

    private boolean isJavaxPortlet(org.apache.pluto.om.entity.PortletEntity portletEntity) {
        return isJavaxPortlet(portletEntity.getPortletDefinition());
    }

    private boolean isJavaxPortlet(PortletDefinition portlet) {

        if (((WebApplicationDefinition) portlet.getServletDefinition().getWebApplicationDefinition()).isStandard()) {
            return true;
        } else {
            return false;
        }

    }

    private Map determineInteractionState(InteractionParams interactionParams) {

        if (trace_high) {
            logger.entry(112, DET_INTERACTION_STATE);
        }

        Map result = Collections.EMPTY_MAP;

        if (interactionParams != null) {
            String interactionState = interactionParams.getInteractionState();
            if (interactionState != null) {
                result = decodeState(interactionState);
            }

        }

        if (trace_high) {
            logger.exit(112, DET_INTERACTION_STATE, MapUtils.mapToString(result));
        }

        return result;
    }

    private Map determineFormParams(InteractionParams interactionParams) {

        if (trace_high) {
            logger.entry(112, DET_FORM_PARAMS);
        }

        Map result = Collections.EMPTY_MAP;

        // Only process form parameters if it is a blocking interaction (interactionparams != null)
        if (interactionParams != null) {
            NamedString[] formParams = interactionParams.getFormParameters();
            if (formParams != null) {
                result = new HashMap();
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

                // Trim to size and convert array lists to arrays
                Iterator j = result.keySet().iterator();
                while (j.hasNext()) {
                    String name = (String) j.next();
                    ArrayList values = (ArrayList) result.get(name);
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

    private Map determineNavigationalState(MarkupParams markupParams) {
        if (trace_high) {
            logger.entry(112, DET_NAVI_STATE);
        }

        Map result = Collections.EMPTY_MAP;

        if (markupParams != null) {
            String naviStateStr = markupParams.getNavigationalState();
            if (naviStateStr != null && !naviStateStr.equals("none")) {
                result = decodeState(naviStateStr);
            }
        }

        if (trace_high) {
            logger.exit(112, DET_NAVI_STATE, MapUtils.mapToString(result));
        }

        return result;
    }

    private Map decodeState(String encodedState) {
        Map result = null;

        try {
            result = MapUtils.decodeAndDeserialize(encodedState);
        } catch (IOException ioe) {
            if (trace_high) {
                logger.text(112,
                        DECODE_STATE,
                        "Exception during deserialisation of state. Returning empty map.",
                        ioe);
            }
            result = Collections.EMPTY_MAP;
        } catch (ClassNotFoundException cnfe) {
            if (trace_high) {
                logger.text(112,
                        DECODE_STATE,
                        "Exception during deserialisation of state. Returning empty map.",
                        cnfe);
            }
            result = Collections.EMPTY_MAP;
        }

        return result;
    }

    // Utility method for assigning or changing the user and his locales to the portlet container
    private User setUser(UserContext user, HttpServletRequest request, MarkupParams markupParams) {

        User returnUser = null;

        if (user != null) {
            Locale[] locales = com.ibm.wps.wsrp.util.LocaleHelper.getLocales(markupParams.getLocales());

            User aUser = new User(user, locales);

            // Simulate the portal login to set up the user context.
            Subject userSubject = null;
            try {
                userSubject = Authentication.getService().doPortalLogin(request);

                // Set the user id and user descriptor from the user DN principal.
                Object[] temp = userSubject.getPrincipals(UserDNPrincipal.class).toArray();
                String userDN = ((UserDNPrincipal) temp[0]).getName();

                aUser.setId(userDN);
                UserDescriptor ud = UserDescriptor.find(userDN, ResourceType.USER);
                aUser.setUserDescriptor(ud);

                Authentication.getService().addACPrincipal(userSubject, aUser);

            } catch (WpsException e) {
                logger.text(100, SET_USER, "Error during log in (wsrp case)", e);
                return null;
            }

            // Set user subject in user object
            aUser.setSubject(userSubject);

            HttpSession session = request.getSession(true);
            session.setAttribute("com.ibm.wps.util.session_user", aUser);

            returnUser = aUser;
        }

        return returnUser;
    }

    // Returns the mode tracker of this portlet instance, kept in the session
    private ModeTracker getModeTracker(HttpServletRequest request, String portletHandle, String portletInstanceKey) {

        String modeTrackerSessionKey = new StringBuffer().append("wsrp.modeTracker.")
                .append(portletHandle)
                .append(portletInstanceKey)
                .toString();
        HttpSession session = request.getSession(true);
        ModeTracker modeTracker = (ModeTracker) session.getAttribute(modeTrackerSessionKey);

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

        // A switch back to the previous mode is requested via the
        // wsrp.legacy.previous.mode parameter.
        String prevMode =
                (String) request.getParameterMap().get("wsrp.legacy.previous.mode");
        boolean switchToPreviousMode = (prevMode != null) && (prevMode.equals("true")) ? true : false;

        // The parameter is removed in the case of a previous mode change
        // to prevent reprocessing in repeated calls to portlet rendering
        if (switchToPreviousMode) {
            request.getParameterMap().remove("wsrp.legacy.previous.mode");

            // Should handle the previous mode only in the first call and not in the subsequent invocations
            if (modeTracker.getPreviousModeHandling()) {
                modeTracker.resetPreviousModeHandling();
            } else {
                switchToPreviousMode = false;
            }
        }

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

        // the window state before this request
        org.apache.jetspeed.portlet.PortletWindow.State stateBeforeRequest = modeTracker.getState();

        if (previousMode) {
            if (trace_high) {
                logger.text(112, CHANGE_PORTLET_MODE, "switching back to previous mode");
            }

            modeTracker.popMode();

            // adjust the window state to the mode tracker's state
            // after returning to the previous mode
            changePortletState(pWin,
                    request,
                    response,
                    stateBeforeRequest,
                    modeTracker.getState(),
                    modeTracker);

        } else {
            if (trace_high) {
                logger.text(112,
                        CHANGE_PORTLET_MODE,
                        "switching to requested mode: " + requestedMode);
            }

            // Window state requested by the consumer
            org.apache.jetspeed.portlet.PortletWindow.State requestedState =
                    WindowStates.getPortletStateFromWsrpState(WindowStates.fromString(markupParams.getWindowState()));

            Portlet.Mode currentMode = modeTracker.getCurrentMode();

            if (currentMode.equals(Portlet.Mode.HELP)) {
                // set the mode back to the previous one if we are currently in
                // help mode
                modeTracker.popMode();
            }

            modeTracker.pushMode(requestedMode);

            // when switching from view to edit or config, the window state
            // is maximized - whatever the requested state
            if (Portlet.Mode.EDIT.equals(requestedMode) || Portlet.Mode.CONFIGURE.equals(requestedMode)) {
                if (Portlet.Mode.VIEW.equals(currentMode)) {
                    requestedState = org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED;
                }

            } else if (Portlet.Mode.VIEW.equals(requestedMode)) {
                // if the current mode is edit or config, the window state must reflect the
                // current state
                if (Portlet.Mode.EDIT.equals(currentMode) || Portlet.Mode.CONFIGURE.equals(currentMode)) {
                    requestedState = modeTracker.getState();
                }
            }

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

        if (trace_high) {
            logger.entry(112, CHANGE_PORTLET_STATE, currentState, requestedState);
        }

        // This can be a WSRP ActionRequest or RenderRequest having an updated window state
        // We process a window event if the current state differs from the requested state
        if (currentState.getId() != requestedState.getId()) {
            // update the mode tracker's state
            modeTracker.setState(requestedState);
            
            int eventID = getWindowEventID(currentState, requestedState);

            Map parameters = new HashMap();
            parameters.put("portletWindowInstance", pWin);
            parameters.put("windowEventId", new Integer(eventID));
            // Attach the original request to the container invocation
            parameters.put("request", request);
            legacyContainer.perform(LegacyPortletContainer.Event.WINDOW_EVENT,
                    request,
                    response,
                    parameters);

        }

        if (trace_high) {
            logger.exit(112, CHANGE_PORTLET_STATE, modeTracker.getState());
        }
    }

    private int getWindowEventID(org.apache.jetspeed.portlet.PortletWindow.State current,
            org.apache.jetspeed.portlet.PortletWindow.State requested) {
        if (trace_high) {
            logger.entry(112, GET_WIN_EVENT_ID, current, requested);
        }

        // The default eventID representing the NORMAL case
        int eventID = 1006;
        
        if (current==org.apache.jetspeed.portlet.PortletWindow.State.SOLO) {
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

        if (trace_high) {
            logger.exit(112, GET_WIN_EVENT_ID, eventID);
        }

        return eventID;
    }

    private String getCharEncoding(MarkupParams markupParams) {
        String charEncoding = "UTF-8";
        // If a charset was given by the consumer, we take this charset - otherwise we default to
        // UTF-8
        if (markupParams.getMarkupCharacterSets() != null && markupParams.getMarkupCharacterSets().length > 0
                && markupParams.getMarkupCharacterSets()[0] != null) {
            charEncoding = markupParams.getMarkupCharacterSets()[0];
        }
        return charEncoding;
    }
}
