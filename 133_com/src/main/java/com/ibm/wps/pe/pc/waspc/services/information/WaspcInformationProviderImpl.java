package com.ibm.wps.pe.pc.waspc.services.information;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.pe.pc.std.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.waspc.core.WaspcServiceUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.information.ContentTypeProvider;
import com.ibm.wsspi.portletcontainer.services.information.InformationProvider20;
import com.ibm.wsspi.portletcontainer.services.information.PortalContextProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletActionProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletEventProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;
import com.ibm.wsspi.portletcontainer.services.information.RenderParameterProvider;
import com.ibm.wsspi.portletcontainer.services.information.RequestParameterProvider;
import com.ibm.wsspi.portletcontainer.services.information.ResourceURLProvider;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.Event;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides access to the Portal Container internal information from
 * within the PortletContainer.
 */
public class WaspcInformationProviderImpl implements InformationProvider20 {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                    + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(WaspcInformationProviderImpl.class);

    /**
     * The httpServletRequest object for the incoming request.
     */
    HttpServletRequest request;
    /**
     * reset replaces request and response, so one instance can serve several request/response
     * pairs. Code that reads these fields later sees the pair set last.
     */
    HttpServletResponse response;
    final DynamicInformationProvider info;
    final PortalContextProvider contextProvider;
    final EventDispatcher eventDispatcher;

    /**
     * Shared by every action provider this instance hands out: the last setRedirectURL call wins,
     * and getPortletActionProvider clears it.
     */
    private String redirectLocation;

    /**
     * Cache for allowed portlet modes, keyed by the object ID of the portlet
     * window. An entry is only added if the
     * {@link #getAllowedPortletModes(PortletWindowIdentifier)} method is called
     * for the portlet window.
     */
    private Map<ObjectID, Collection<PortletMode>> allowedModesCache = new HashMap<ObjectID, Collection<PortletMode>>();

    /**
     * Cache for response content type providers per portlet window. An entry
     * is only added if it is accessed.
     */
    private Map<PortletWindowIdentifier, ContentTypeProvider> contentTypeProviderCache = new HashMap<PortletWindowIdentifier, ContentTypeProvider>();

    /**
     * Create a provider using the given servlet request/response pair.
     *
     * @param request
     *            servlet request object.
     */
    public WaspcInformationProviderImpl(HttpServletRequest request, HttpServletResponse response,
                                        DynamicInformationProvider info, PortalContextProvider contextProvider,
                                        EventDispatcher eventDispatcher) {
        this.info = info;
        this.contextProvider = contextProvider;
        this.eventDispatcher = eventDispatcher;
        // reset is the single place that assigns request and response, also during construction.
        reset(request, response);
    }

    /**
     * Set new request/response pair for which the provider information is to be retrieved.
     *
     * @param request  New servlet request object.
     * @param response New servlet response object.
     */
    public void reset(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    /**
     * <p>
     * This method provides access to the HTTP request parameters.
     *
     * @param id
     *            the portlet window to which the request provider is to be
     *            returned.
     *
     * @return an object which provides access to the HTTP request parameters.
     *         The return type can be checked via <code>instanceof</code> to see
     *         whether the portlet can get access to the private render
     *         parameters.
     */
    public RequestParameterProvider getRequestParameterProvider(PortletWindowIdentifier id) {
        // The window is resolved once here. The parameter maps are fetched from the information
        // provider on each call.
        final PortletWindow window = WaspcServiceUtils.getPortletWindow(id);
        // The RenderParameterProvider type lets callers find out through instanceof that private
        // render parameters are available.
        return new RenderParameterProvider() {

            /*
             * (non-Javadoc)
             *
             * @see com.ibm.wsspi.portletcontainer.services.information.RenderParameterProvider#getRenderParameterMap()
             */
            public Map<String, String[]> getRenderParameterMap() {
                return info.getRenderParameterMap(window);
            }

            /*
             * (non-Javadoc)
             *
             * @see com.ibm.wsspi.portletcontainer.services.information.RequestParameterProvider#getMap()
             */
            public Map<String, String[]> getMap() {
                return info.getRequestParameters(window);
            }
        };
    }

    /**
     * <p>
     * This method provides access to the Content Type methods.
     *
     * @param id
     *            the portlet window to which the content type provider is to be
     *            returned.
     *
     * @return an object which provides access to the Content Type methods.
     */
    public ContentTypeProvider getContentTypeProvider(PortletWindowIdentifier id) {
        // One content type provider per window id for the life of this instance, so its cached
        // response type list is reused for repeated calls on the same window.
        ContentTypeProvider contentTypeProvider = contentTypeProviderCache
                .get(id);
        if (contentTypeProvider == null) {
            // The new provider captures the request current at this call. A later reset does not
            // change providers already in the cache.
            contentTypeProvider = new WaspcContentTypeProviderImpl(id, request, response, info);
            contentTypeProviderCache.put(id, contentTypeProvider);
        }
        return contentTypeProvider;
    }

    /**
     * <p>
     * This method provides access to the Portal context information.
     *
     * @return an object which provides access to the Portal context information.
     */
    public PortalContextProvider getPortalContextProvider() {
        return contextProvider;
    }

    /*
     * (non-Javadoc)
     *
     * @seecom.ibm.wsspi.portletcontainer.services.information.
     * InformationProvider#getPortletURLProvider
     * (com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    @Override
    public PortletURLProvider20 getPortletURLProvider(PortletWindowIdentifier id) {
        return info.getPortletURLProvider
                (WaspcServiceUtils.getPortletWindow(id));
    }

    /*
     * (non-Javadoc)
     *
     * @seecom.ibm.wsspi.portletcontainer.services.information.
     * InformationProvider#getPortletResourceURLProvider
     * (com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    public PortletResourceURLProvider getPortletResourceURLProvider(PortletWindowIdentifier id) {
        return info.getPortletResourceURLProvider(WaspcServiceUtils.getPortletWindow(id));
    }

    /*
     * (non-Javadoc)
     *
     * @seecom.ibm.wsspi.portletcontainer.services.information.
     * InformationProvider#getResourceURLProvider(com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    public ResourceURLProvider getResourceURLProvider(PortletWindowIdentifier id) {
        return info.getResourceURLProvider(WaspcServiceUtils.getPortletWindow(id));
    }

    /**
     * <p>
     * This method returns an object containing all state related information of
     * a specific portlet. It serves as a container for all the portlet state
     * information providers.
     *
     *
     * @param id
     *            the portlet window for which the state providers are requested
     *
     * @return an object containing the providers for the state information.
     */
    public PortletStateProvider getPortletStateProvider(PortletWindowIdentifier id) {
        final PortletWindow portletWindow = WaspcServiceUtils.getPortletWindow(id);
        return info.getPortletStateProvider(portletWindow);
    }

    /**
     * <p>
     * This method returns a PortletEventProvider. Events added to it are
     * dispatched as source events of the given portlet window.
     *
     * @return an object which accepts the events sent by the portlet window.
     */
    public PortletEventProvider getPortletEventProvider(PortletWindowIdentifier id) {
        final PortletWindow portletWindow = WaspcServiceUtils.getPortletWindow(id);
        // A new provider is created on every call. It holds the window but reads request and
        // response only when events are added.
        return new PortletEventProviderImpl(eventDispatcher, portletWindow);
    }

    /**
     * This method returns an object containing all the portlet action handling
     * related methods. State changes are passed on to the portlet state
     * provider of the portlet window.
     *
     * <br>
     *
     * This action provider is also the place for handling any redirects. A
     * redirect is registered via the PortletActionProvider.setRedirectURL
     * method and is sent by {@link #processRedirect(boolean)}. Any redirect
     * registered before is cleared.
     *
     */
    public PortletActionProvider getPortletActionProvider(PortletWindowIdentifier id) {
        // Clearing here drops any redirect registered earlier. Providers handed out before still
        // write the same field.
        redirectLocation = null;
        return new PortletActionProviderImpl(getPortletStateProvider(id));
    }

    /**
     * Helper class for handling the portlet state settings.
     */
    private class PortletActionProviderImpl implements PortletActionProvider {

        /**
         * Mode, window state and render parameter changes go straight to the window's state
         * provider. Only the redirect is held by the outer instance.
         */
        private final PortletStateProvider stateProvider;

        PortletActionProviderImpl(PortletStateProvider state) {
            stateProvider = state;
        }

        public void setPortletMode(PortletMode mode) {
            stateProvider.setPortletMode(mode);
        }

        public void setPortletWindowState(WindowState state) {
            stateProvider.setPortletWindowState(state);
        }

        public void setRenderParameters(Map<String, String[]> parameters) {
            stateProvider.setRenderParameters(parameters);
        }

        public void setRedirectURL(String locator) {
            // Null removes a registered redirect, because processRedirect only acts on a non-null
            // location.
            redirectLocation = locator;
        }
    }

    /**
     * Transport helper class for event dispatching.
     */
    private class PortletEventProviderImpl implements PortletEventProvider {

        private final PortletWindow window;
        private final EventDispatcher eventDispatcher;

        public PortletEventProviderImpl(EventDispatcher dispatcher, PortletWindow window) {
            eventDispatcher = dispatcher;
            this.window = window;
        }

        /*
         * (non-Javadoc)
         *
         * @see com.ibm.wsspi.portletcontainer.services.information.PortletEventProvider#add()
         */
        public void add(List events) {
            if (logger.isLogging(112)) {
                logger.text(112, "add", "received events for " + window + ": " + events);
            }

            for (final Iterator iterator = events.iterator(); iterator.hasNext();) {
                final Event event = (Event) iterator.next();
                // request and response are read from the outer instance here, so events use the
                // pair from the last reset, not the one current when this provider was created.
                eventDispatcher.dispatchSourceEvent(
                    request, response, window, event.getQName(), event.getValue());
            }

        }
    }

    /**
     * A collection for handling allowed portlet modes. It contains a cache to
     * avoid repeated checks against the information provider.
     */
    private class AllowedModesCollection extends AbstractCollection<PortletMode> {

        /**
         * Modes come from the servlet definition. Each is checked against the information provider
         * at most once: on the first contains for that mode, or on the first iterator or size call
         * for every mode still unchecked.
         */
        private final PortletWindow window;

        // stores portlet mode to allowed mappings. null while a mode is not checked yet.
        private HashMap<PortletMode, Boolean> incompleteState = new HashMap<PortletMode, Boolean>(5);
        // stores portlet mode to allowed mappings. all portlet modes included, allowed = true only.
        private HashMap<PortletMode, Boolean> completeState = null;

        AllowedModesCollection(PortletWindow window) {
            this.window = window;

            final ServletDefinition servletDefinition = window.getPortletDefinition().getServletDefinition();
            try {
                for (Iterator iterator = servletDefinition.getPortletModes().iterator(); iterator.hasNext();) {
                    // Every definition mode starts unchecked (null value). A mode that is not a
                    // key here is never allowed.
                    incompleteState.put((PortletMode) iterator.next(), null);
                }
            } catch (ModelException x) {
                // On ModelException the map stays empty, so the collection is empty and contains
                // returns false for every mode.
                if (logger.isLogging(110)) {
                    logger.text(110, "getAllowedPortletModes", "exception", x);
                }
            }

            if (logger.isLogging(112)) {
                logger.text(112, "AllowedModesCollection.<init>",
                        "allowed modes for " + window + " initialized with " + incompleteState);
            }
        }

        @Override
        public boolean contains(Object obj) {
            if (logger.isLogging(112)) {
                logger.entry(112, "AllowedModesCollection.contains", obj);
            }

            boolean allowed;
            if (completeState != null) {
                if (logger.isLogging(112)) {
                    logger.text(112, "AllowedModesCollection.contains", "complete state: " + completeState);
                }
                // After complete only allowed modes remain as keys, so key presence alone decides.
                allowed = completeState.containsKey(obj);
            } else {
                Boolean isAllowed = incompleteState.get(obj);
                if (isAllowed != null) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "AllowedModesCollection.contains", "cached information from: "
                                + incompleteState);
                    }
                    allowed = isAllowed.booleanValue();
                } else if (incompleteState.containsKey(obj)) {
                    allowed = allowed((PortletMode) obj);
                    incompleteState.put((PortletMode) obj, allowed);
                    if (logger.isLogging(112)) {
                        logger.text(112, "AllowedModesCollection.contains", "added new information: "
                                + incompleteState);
                    }
                } else {
                    allowed = false;
                    if (logger.isLogging(112)) {
                        logger.text(112, "AllowedModesCollection.contains", "unsupported portlet mode");
                    }
                }
            }

            if (logger.isLogging(112)) {
                logger.exit(112, "AllowedModesCollection.contains", allowed);
            }
            return allowed;
        }

        @Override
        public Iterator<PortletMode> iterator() {
            // iterator and size check every unchecked mode at once, whereas contains checks only
            // the modes asked for.
            complete();
            return completeState.keySet().iterator();
        }

        @Override
        public int size() {
            complete();
            return completeState.size();
        }

        private void complete() {
            if (completeState != null) {
                return;
            }

            // Entries are removed through the iterator; removing from the map directly inside this
            // loop would throw ConcurrentModificationException.
            for (Iterator iterator = incompleteState.entrySet().iterator(); iterator.hasNext();) {
                final Map.Entry entry = (Map.Entry) iterator.next();
                if (entry.getValue() == null) {
                    entry.setValue(allowed((PortletMode) entry.getKey()));
                }
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    iterator.remove();
                }
            }
            // The same map is reused. From here on incompleteState is null and only completeState
            // is read.
            completeState = incompleteState;
            incompleteState = null;

            if (logger.isLogging(112)) {
                logger.text(112, "AllowedModesCollection.complete", "full allowed mode info is " + completeState);
            }
        }

        private boolean allowed(PortletMode mode) {
            if (logger.isLogging(112)) {
                logger.entry(112, "AllowedModesCollection.allowed", mode);
            }
            boolean allowed =  info.isPortletModeAllowed(mode, window);
            if (logger.isLogging(112)) {
                logger.exit(112, "AllowedModesCollection.allowed", allowed);
            }
            return allowed;
        }

        @Override
        public String toString() {
            // Before complete the second part prints null; after it, the first part does.
            return "[Allowed modes " + incompleteState + "/" + completeState + "]";
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getCacheability()
     */
    public String getCacheability() {
        return info.getCacheability();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getLocale()
     */
    public Locale getLocale() {
        return request.getLocale();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getLocales()
     */
    public Enumeration<Locale> getLocales() {
        return request.getLocales();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getPortletMode(com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    public PortletMode getPortletMode(PortletWindowIdentifier id) {
        return info.getPortletMode(WaspcServiceUtils.getPortletWindow(id));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getWindowState(com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    public WindowState getWindowState(PortletWindowIdentifier id) {
        return info.getWindowState(WaspcServiceUtils.getPortletWindow(id));
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getAllowedPortletModes(com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    public Collection<PortletMode> getAllowedPortletModes(PortletWindowIdentifier id) {
        if (logger.isLogging(112)) {
            logger.entry(112, "getAllowedPortletModes", id);
        }

        final PortletWindow portletWindow = WaspcServiceUtils
                .getPortletWindow(id);
        // Keyed by the window's object ID and kept for the life of this instance, so allowed-mode
        // checks are not repeated after reset calls.
        Collection<PortletMode> collection = allowedModesCache
                .get(portletWindow.getObjectID());
        if (collection == null) {
            collection = new AllowedModesCollection(portletWindow);
            allowedModesCache.put(portletWindow.getObjectID(), collection);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getAllowedPortletModes", collection);
        }
        return collection;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.wsspi.portletcontainer.services.information.InformationProvider#getAllowedWindowStates(com.ibm.wsspi.portletcontainer.PortletWindowIdentifier)
     */
    public Collection<WindowState> getAllowedWindowStates(PortletWindowIdentifier id) {
        // Every window gets the same states; the id is not used.
        return contextProvider.getSupportedWindowStates();
    }

    /**
     * <p>
     * Indicates that the portlet wants to obtain a PrintWriter to be used for the portlet response.
     * </p>
     * @return true if the portlet wants to use the PrintWriter
     *
     * @see javax.portlet.PortletResponse#getWriter()
     * @see javax.servlet.ServletResponse#getWriter()
     */
    public boolean forcePrintWriter() {
        return false;
    }

    /**
     * <p>
     * Returns the id from the resourceURL for resource authoring.
     * </p>
     * @return the ResourceID
     *
     */
    public String getResourceID() {
        return info.getResourceID();
    }

    /**
     * Does nothing when no redirect is registered. When one is registered and redirectAllowed is
     * false, IllegalStateException is thrown instead of sending it. The location is not cleared
     * after sending, so a second call sends it again.
     */
    public void processRedirect(boolean redirectAllowed) throws IOException {
        if (redirectLocation != null) {
            if (!redirectAllowed) {
                throw new IllegalStateException(
                        "Redirect is only allowed in portlet actions that are specified in a URL");
            }
            if (logger.isLogging(112)) {
                logger.text(112, "processRedirect", "redirect sent: " + redirectLocation);
            }
            info.sendRedirect(redirectLocation);
        }
    }
}
