/*
 * Routes each portlet call of the portal either to a legacy portlet container or to a standard JSR
 * 168 container, choosing by whether the portlet's entity or definition reports itself as
 * standard. init must run before anything else: it splits the context's properties by key prefix,
 * gives both containers one shared cross-container invocation service, initializes both
 * environments and containers, takes a request wrapper factory from each, and builds the render
 * managers. A page runs through beginPage, performEvents, initPage, the per-portlet render and
 * title calls, and endPage. Legacy calls receive a wrapped request, while standard calls get
 * either the raw request or a wrapper bound to the window id. The render managers are created with
 * this object, and doRenderPortlet does the actual dispatch of one render to the right container.
 */
package com.ibm.wps.pe.pc;

import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.events.PortletPageRenderEventListener;
import com.ibm.portal.events.PortletServiceEventListener;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.ext.cache.RemoteCacheManager;
import com.ibm.wps.pe.ext.ppr.ParallelRenderManager;
import com.ibm.wps.pe.ext.render.SerialRenderManager;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.legacy.LegacyPortletContainer;
import com.ibm.wps.pe.pc.legacy.PPRHelper;
import com.ibm.wps.pe.pc.legacy.cs.information.DynamicInformationProvider;
import com.ibm.wps.pe.pc.legacy.cs.information.InformationProviderService;
import com.ibm.wps.pe.pc.std.cs.PortletContainerEnvironment;
import com.ibm.wps.pe.pc.util.CrossContainerInvocationService;
import com.ibm.wps.pe.pc.util.CrossContainerInvocationServiceImpl;
import com.ibm.wps.portlet.menu.MenuTree;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.RemoteCacheInfo;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.common.Language;
import org.apache.pluto.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation;
import org.apache.pluto.services.factory.FactoryManagerService;
import org.apache.pluto.services.property.PropertyManagerService;

class PortletContainerImpl implements PortletContainer, DirectPortletInvocation, PPRHelper {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Example Corp.";

    /**
     * Every entry and exit trace below is guarded by isLogging, so argument arrays are only built
     * when tracing is on.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
                                                                             com.ibm.wps.pe.pc.PortletContainerImpl.class
    );

    /**
     * Both delegate containers are created with the object but stay unusable until init has called
     * their own init with a name, environment and properties.
     */
    private LegacyPortletContainer legacyContainer = new com.ibm.wps.pe.pc.legacy.PortletContainerImpl();
    private org.apache.pluto.PortletContainer stdContainer = new com.ibm.wps.pe.pc.std.PortletContainerImpl();
    
    /**
     * Stays null unless asynch beans are enabled in the configuration and the manager's own init
     * succeeds, so every use checks for null.
     */
    private ParallelRenderManager parallelRenderManager = null;
    /**
     * Set unconditionally in init and used without a null check, so render and page methods called
     * before init fail with a NullPointerException.
     */
    private SerialRenderManager serialRenderManager = null;
    
    /**
     * Read from the configuration parameter was.asynchbeans, defaulting to false.
     */
    private boolean asynchBeansSupported = false;
    
    /**
     * Set first thing in init; the environments it holds supply the container services looked up
     * in triggerPortletAction, initPage and getLegacyDynamicInformationProvider.
     */
    private PortletContainerContext containerContext = null;
    
    /**
     * Both factories come from the factory manager service of their environment; the standard one
     * builds action and render wrappers bound to a window id, and the legacy one wraps only the
     * request.
     */
    private RequestWrapperFactory stdRequestWrapperFactory;
    private RequestWrapperFactory legacyRequestWrapperFactory;

    /**
     * These prefixes do double duty: they select which configuration keys each container receives,
     * and they make the two container names unique.
     */
    private static final String UNIQUE_CONTAINER_NAME_PREFIX_LEGACY  = "legacy.";
    private static final String UNIQUE_CONTAINER_NAME_PREFIX_STD     = "std.";
    
    /**
     * Both triggers are fetched once when the class loads; renderTrigger brackets each single
     * portlet render in doRenderPortlet, pageTrigger brackets a whole page between beginPage and
     * endPage.
     */
    private static final PortletServiceEventListener renderTrigger =
          (PortletServiceEventListener) EventBroker.getTrigger(PortletServiceEventListener.class);
    
    private static final PortletPageRenderEventListener pageTrigger =
          (PortletPageRenderEventListener) EventBroker.getTrigger(PortletPageRenderEventListener.class);
    
    /**
     * Render the content of one portlet.
     * 
     * @param window
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     * @throws java.io.IOException
     */
    public void renderPortlet(
            final PortletWindow window, 
            final HttpServletRequest request, 
            final HttpServletResponse response) throws PortletException, IOException, PortletContainerException   {

        if (logger.isLogging(112)) logger.entry(112, "renderPortlet", new Object[] { window, request, response});

        // No legacy-or-standard choice is made here; the window goes to the serial render manager,
        // which was created in init with this object.
        serialRenderManager.performService(window, request, response);
    
        if (logger.isLogging(112)) logger.exit(112, "renderPortlet");    
    }

    /**
     * Handle action for one portlet.
     * @param portletWindow
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     * @throws java.io.IOException
     */
    public void processPortletAction(
            final PortletWindow portletWindow, 
            final HttpServletRequest request, 
            final HttpServletResponse response, 
            final String actionReference) throws PortletException, IOException, PortletContainerException {

        HttpServletRequest wrappedRequest;
        if (logger.isLogging(112)) logger.entry(112, "processPortletAction", new Object[] { portletWindow, request, response});
        
        // The entity decides the container; actionReference reaches only the legacy container, so
        // for a standard portlet it is ignored.
        if (isJavaxPortlet(portletWindow.getPortletEntity())) {
            // Entering Pluto portlet world
            wrappedRequest = stdRequestWrapperFactory.getStdActionRequestWrapper(request, portletWindow.getId());
            // Activate portlet and perform action
            stdContainer.processPortletAction(portletWindow, wrappedRequest, response);
        } else {
            // Portlet action processing in legacy portal portlet world
            wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
            // Activate portlet and perform action
            legacyContainer.processPortletAction(portletWindow, wrappedRequest, response, actionReference);
        }
        // Reached only when the delegate returns normally, since exceptions propagate straight
        // out.
        if (logger.isLogging(112)) logger.exit(112, "processPortletAction");    
        
    }

    /**
     * Handle the action that the action information names: its window, and for a legacy portlet
     * the action's name.
     */
    public void triggerPortletAction(final HttpServletRequest request, final HttpServletResponse response,
            final ActionInformation actionInformation, final boolean isNewStateFlow) {
        // A standard action raised within another action (a wired one, isNewStateFlow false) is
        // queued with its information: it runs in the same event loop with the attributes it carries.
        if (!isNewStateFlow && !(actionInformation instanceof com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation)) {
            ((CrossContainerInvocationService) containerContext.getStdEnvironment().getContainerService(
                CrossContainerInvocationService.class)).triggerStandardAction(actionInformation, request);
            return;
        }
        // Only legacy action information carries an action name; anything else yields null. For
        // example, a standard action with isNewStateFlow true passes null, which the standard
        // branch of processPortletAction ignores anyway.
        final String actionReference = actionInformation instanceof com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation
            ? ((com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformation) actionInformation).getActionName() : null;
        try {
            // processPortletAction chooses the container again from the window's entity, not from
            // the class of the action information.
            processPortletAction(actionInformation.getPortletWindow(), request, response, actionReference);
        } catch (Exception e) {
            // This method declares no checked exceptions, so every failure, checked or not, is
            // rethrown unchecked with the window in the message and the cause kept.
            throw new IllegalStateException("Action failed on " + actionInformation.getPortletWindow(), e);
        }
    }

    /** The standard container of this version (JSR 168) knows no portlet events. */
    public void triggerPortletEvent(HttpServletRequest request, HttpServletResponse response, JsrEventInformation eventInfo) {
        throw new UnsupportedOperationException("portlet events are not supported by this container");
    }

    /** The standard container of this version (JSR 168) serves no portlet resources. */
    public void servePortletResource(PortletWindow window, HttpServletRequest request, HttpServletResponse response)
            throws PortletException {
        throw new PortletException("portlet resources are not served by this container");
    }

    /** Nothing is held for a page past endPage. */
    public void releasePage(HttpServletRequest request, HttpServletResponse response) {
    }

    /**
     * Begin the "page" for this portlet container.
     *
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     */
    public void beginPage(final HttpServletRequest request, final HttpServletResponse response)
            throws PortletException, PortletContainerException {

            if (logger.isLogging(112)) logger.entry(112, "beginPage", request, response); 
            // The page-render begin event fires before the legacy container starts its page, and
            // endPage fires the matching end event last, so listeners see all container page work
            // in between.
            pageTrigger.beginPortletRender(request, response);
            
            HttpServletRequest wrappedRequest;
            // Only the legacy container is told the page begins; the standard container receives
            // no begin call here.
            wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
            legacyContainer.beginPage(wrappedRequest,response);
          
            if (logger.isLogging(112)) logger.exit(112, "beginPage");     
        }

    /**
     * End the "page" for this portlet container.
     *
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     */
    public void endPage(final HttpServletRequest request, final HttpServletResponse response)
            throws PortletException, PortletContainerException {
        
        if (logger.isLogging(112)) logger.entry(112, "endPage", request, response);
            
        // The parallel manager is ended first when it exists, then the serial manager, then the
        // legacy page, then the page-render end event.
        if (parallelRenderManager != null) {
            parallelRenderManager.endRender(request, response);
        }
        serialRenderManager.endRender(request, response);
    
        HttpServletRequest wrappedRequest;
        wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
        legacyContainer.endPage(wrappedRequest,response);

        pageTrigger.endPortletRender(request, response);

        if (logger.isLogging(112)) logger.exit(112, "endPage");            
    }

    /**
     * Process incoming events.
     * 
     * The portlets are split into legacy and JSR portlets. Legacy portlets get
     * begin events, events, and end events; their events are processed both
     * before and after the events of the JSR portlets.
     * 
     * @param allPortletsOnPage
     * @param request
     * @param response
     * @throws PortletException
     * @throws PortletContainerException
     */
    public EventResult performEvents(final Collection allPortletsOnPage, 
                                     final HttpServletRequest request, 
                                     final HttpServletResponse response) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) logger.entry(112, "performEvents", new Object[] { allPortletsOnPage, request, response});
        HttpServletRequest wrappedRequest;
        // One legacy wrapper is built and reused for all four legacy calls, while the standard
        // container receives the unwrapped request.
        wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);

        Iterator iter;
        // Both lists are sized to the whole page as an upper bound, since either may end up
        // holding every window.
        Collection allJavaxPortlets = new ArrayList(allPortletsOnPage.size());
        Collection allOtherPortlets = new ArrayList(allPortletsOnPage.size());

        iter = allPortletsOnPage.iterator();
        while (iter.hasNext()) {
            PortletWindow portletWindow = (PortletWindow) iter.next();
            // The split keeps the page order within each group.
            if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
                allOtherPortlets.add(portletWindow);
            } else {
                allJavaxPortlets.add(portletWindow);
            }
        }

        // Unlike the render and page triggers, this trigger is fetched on every call.
        PortletEventPhaseEventListener trigger = (PortletEventPhaseEventListener) 
                EventBroker.getTrigger(PortletEventPhaseEventListener.class);
        trigger.beginEventPhase(request, response);
        
        // Partial results from each step are merged into this one object; steps that return null
        // add nothing.
        EventResultImpl result = new EventResultImpl();
    
        // Perform beginEvents for legacy portlets
        if ( !allOtherPortlets.isEmpty() ) {
            addEventResult( legacyContainer.performBeginEvents(allOtherPortlets, wrappedRequest, response), result );
        }

        // Perform legacy event processing
        if ( !allOtherPortlets.isEmpty() ) {
            addEventResult( legacyContainer.performEvents(allOtherPortlets, wrappedRequest, response), result );
        }

        // Perform standard event processing
        if ( !allJavaxPortlets.isEmpty() ) {
            addEventResult( stdContainer.performEvents(allJavaxPortlets, request, response), result );
        }

        // Perform legacy event processing
        if ( !allOtherPortlets.isEmpty() ) {
            // The second legacy pass runs after the standard pass and before the end events, so
            // the legacy end events come only after both passes.
            addEventResult( legacyContainer.performEvents(allOtherPortlets, wrappedRequest, response), result );
        }

        // Perform endEvents processing for legacy portlets
        if ( !allOtherPortlets.isEmpty() ) {
            addEventResult( legacyContainer.performEndEvents(allOtherPortlets, wrappedRequest, response), result );
        }

        trigger.endEventPhase(request, response);

        if (logger.isLogging(112)) logger.exit(112, "performEvents", result);
        return result;
    }

    /**
     * Merges a step's result into the accumulated one, ignoring a null result.
     */
    private void addEventResult(EventResult partialResult, EventResultImpl result) {
        if (partialResult != null) {
            result.addInformation(partialResult);
        }
    }

    /**
     * Begin the "page" for all portlets on page.
     *
     * @param allPortletsOnPage
     * @param displayedPortletsOnPage
     * @param request
     * @param response
     * @param remoteCacheInfo
     * @throws javax.portlet.PortletException
     */
    public void initPage(final Collection allPortletsOnPage, final Collection displayedPortletsOnPage, final Collection actionExitNodes,
                         final HttpServletRequest request, final HttpServletResponse response, RemoteCacheInfo remoteCacheInfo) 
                             throws PortletException, PortletContainerException {

        // A fresh cache manager is built from the remote cache information for each page.
        RemoteCacheManager rcManager = new RemoteCacheManager(remoteCacheInfo);
     
        if (logger.isLogging(112)) logger.entry(112, "initPage", new Object[] { allPortletsOnPage, request, response});
        HttpServletRequest wrappedRequest;
        Iterator iter;
        Collection allJavaxPortlets = new ArrayList(allPortletsOnPage.size());
        Collection allOtherPortlets = new ArrayList(allPortletsOnPage.size());

        iter = allPortletsOnPage.iterator();
        while (iter.hasNext()) {
            PortletWindow portletWindow = (PortletWindow) iter.next();
            if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
                allOtherPortlets.add(portletWindow);
            } else {
                allJavaxPortlets.add(portletWindow);
            }
        }
    
        // Cache information for the legacy portlets is set before the legacy container initializes
        // its page.
        rcManager.setCacheInfoLegacy(allOtherPortlets);
        
        wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
        // The legacy container gets the wrapped request and only legacy windows; the standard
        // container next gets the raw request and only JSR windows.
        legacyContainer.initPage(allOtherPortlets, wrappedRequest, response);

        // Perform initPage processing for all JSR portlets
        stdContainer.initPage(allJavaxPortlets, request, response);
    
        Collection serialPortlets;
    
        // Reuse the legacy list to hold the JSR portlets
        serialPortlets = allOtherPortlets;
        // serialPortlets and allOtherPortlets are the same list, so after clear the legacy windows
        // are gone from it. For example, a page with legacy A and JSR B and C leaves
        // serialPortlets holding B and C.
        serialPortlets.clear();
        serialPortlets.addAll(allJavaxPortlets);
    
        if (parallelRenderManager != null) {
            // Pipes are requested as resizable exactly when the cache manager reports that caching
            // is required.
            boolean resizablePipes = rcManager.isCachingRequired();
            parallelRenderManager.beginRender(request, response, displayedPortletsOnPage, serialPortlets, resizablePipes);
        }
    
        if (rcManager.isCachingRequired()) {
            rcManager.filterDynamicPortlets(serialPortlets);
    
        // Start render output for serial portlets
        if (!serialPortlets.isEmpty()) {
            serialRenderManager.beginRender(request, response, serialPortlets, null, true);
        }
        
        if (parallelRenderManager != null) {
            parallelRenderManager.waitForJobs(request);
        }

        // Set the cache props for all standard portlet only, since legacy are handled separately
        PropertyManagerService propertyManagerService = (PropertyManagerService) containerContext.getStdEnvironment()
                .getContainerService(
                        PropertyManagerService.class);
    
        // Cache properties are set here only for the JSR portlets, using the standard
        // environment's property manager; the legacy portlets got theirs earlier through
        // setCacheInfoLegacy.
        rcManager.setCacheInfoStd(allJavaxPortlets, request, propertyManagerService);
        }
        
        if (logger.isLogging(112)) logger.exit(112, "initPage");  
    }
    
    /**
     * Render portlet title for one portlet.
     * @param portletWindow
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     */
    public void includePortletTitle(
            final com.ibm.wps.pe.om.window.PortletWindow portletWindow, 
            final HttpServletRequest request, 
            final HttpServletResponse response) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) logger.entry(112, "includePortletTitle", new Object[] { portletWindow, request, response});
    
        // The definition, not the entity, decides the branch for titles, and it is also the source
        // of the standard title.
        PortletDefinition portletDefinition = portletWindow.getPortletEntity().getPortletDefinition();
       
        HttpServletRequest wrappedRequest;
        // write the title of the JSR portlet for the request locale
        if (isJavaxPortlet(portletDefinition)) {
            try {
                // The title comes from the language entry for the request locale. If there is no
                // entry for that locale, or its title is null, nothing is written and no error is
                // raised.
                Language lang = portletDefinition.getLanguageSet().get(request.getLocale());
                if (lang != null) {
                    String title = lang.getTitle();
                    if (title != null) {
                        response.getWriter().print(title);
                    }
                }
            } catch (IOException ex) {
                // A failure writing to the response is rethrown as a container exception that
                // names the portlet definition and keeps the cause.
                throw new PortletContainerException(PortletContainerMessages.UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2,
                                                    new Object[] { portletDefinition.getName(), ex }, ex);
            }
        } else {
            // invoke static portlet title handling of Portlet API 1.0
            wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
            // Legacy portlets render their static title inside the legacy container, with the
            // wrapped request.
            legacyContainer.includePortletTitle(portletWindow, wrappedRequest, response);
        }
        if (logger.isLogging(112)) logger.exit(112, "includePortletTitle"); 
    }

    /**
     * Perform process event(s)
     * 
     * @param event
     * @param request
     * @param response
     * @param parameters
     */
    public void perform(LegacyPortletContainer.Event event, HttpServletRequest request, HttpServletResponse response,
            Map parameters) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) logger.entry(112, "perform", new Object[] { event, request, response});
        HttpServletRequest wrappedRequest;
        // A login event is diverted to performUserLogin, which wraps the request without a null
        // check. Every other event tolerates a null request and then passes a null wrapper to the
        // legacy container.
        if (event.equals(LegacyPortletContainer.Event.USER_LOGGED_IN)) {          
            performUserLogin(request, response);}
          else {
            if(request != null) {
                wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
            } else {
                wrappedRequest=null;
            }    
              legacyContainer.perform(event, wrappedRequest, response, parameters);
        }
        if (logger.isLogging(112)) logger.exit(112, "perform");
    }

    /**
     * Login user.
     * 
     * @param request
     * @param response
     * @throws PortletContainerException
     */
    public void performUserLogin(HttpServletRequest request, HttpServletResponse response) throws PortletException, PortletContainerException {
        // Login goes to the legacy container only; the standard container is not told.
        if (logger.isLogging(112)) logger.entry(112, "performUserLogin", request, response);
        HttpServletRequest wrappedRequest;
        wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
        legacyContainer.performUserLogin(wrappedRequest, response);
        if (logger.isLogging(112)) logger.exit(112, "performUserLogin");        
    }

    /**
     * Get current state of the portlet menu tree.
     * 
     * @param portletWindow
     * @return the menu tree, or null for JSR portlets
     */
    public MenuTree getPortletMenuTree(final com.ibm.wps.pe.om.window.PortletWindow portletWindow, final HttpServletRequest request, 
            final HttpServletResponse response) throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) logger.entry(112,"getPortletMenuTree", new Object[] { portletWindow, request, response});
        // Stays null for JSR portlets, which have no menu tree here.
        MenuTree menuTree = null;
        
        if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
            // For Portlet API 1.0 entity get menu tree
            HttpServletRequest wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);
            menuTree = legacyContainer.getPortletMenuTree(portletWindow, wrappedRequest,response);
        }
        if (logger.isLogging(112)) logger.exit(112, "getPortletMenuTree", menuTree);
        return menuTree;
    }

    /* (non-Javadoc)
     * @see PortletContainer#beginPortletMenuTree
     */
    public void beginPortletMenuTree(final com.ibm.wps.pe.om.window.PortletWindow portletWindow) throws PortletContainerException {
        if (logger.isLogging(112)) logger.entry(112, "beginPortletMenuTree", new Object[] { portletWindow});
        
        // For a JSR portlet this call does nothing apart from tracing.
        if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
            // For Portlet API 1.0 entity begin menu tree
            legacyContainer.beginPortletMenuTree(portletWindow);
        }
        
        if (logger.isLogging(112)) logger.exit(112, "beginPortletMenuTree");
    }

    /* (non-Javadoc)
     * @see PortletContainer#endPortletMenuTree
     */
    public void endPortletMenuTree(final com.ibm.wps.pe.om.window.PortletWindow portletWindow) throws PortletContainerException {
        if (logger.isLogging(112)) logger.entry(112, "endPortletMenuTree", new Object[] { portletWindow});

        // Mirrors beginPortletMenuTree: only legacy portlets are told the menu tree ends.
        if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
            // For Portlet API 1.0 entity end menu tree
            legacyContainer.endPortletMenuTree(portletWindow);
        }

        if (logger.isLogging(112)) logger.exit(112, "endPortletMenuTree");
    }
    
    /**
     * Supports markup translation.
     * @param portletDefinition
     * @param fromContentType
     * @param toContentType
     * @return false for JSR portlets
     */
    public boolean supportsMarkup(PortletDefinition portletDefinition, String fromContentType, String toContentType) {

        // A JSR portlet reports no markup support whatever the two content types are; only the
        // legacy container is consulted for legacy portlets.
        if (isJavaxPortlet(portletDefinition)) {
            return false;
        } else {
            return legacyContainer.supportsMarkup(portletDefinition, fromContentType, toContentType);
        }
    }
    
    /* (non-Javadoc)
     * @see DirectPortletInvocation#invoke
     */
    public Object invoke(
    		final com.ibm.wps.pe.om.window.PortletWindow portletWindow,
    		final HttpServletRequest request,
    		final HttpServletResponse response,
    		final Method method,
    		final Object[] parameter)
    		throws PortletException, PortletContainerException {
        
        // Direct invocation is refused for legacy portlets with an unchecked exception, and is
        // forwarded to the standard container otherwise.
        if (!isJavaxPortlet(portletWindow.getPortletEntity())) {
            throw new IllegalArgumentException("This method is only supported for JSR portlets");
        } else {
            return ((DirectPortletInvocation)stdContainer).invoke(portletWindow, request, response, method, parameter);
        }
    }
    
    /**
     * Get the information provider interface.
     * @return the legacy dynamic information provider
     */
    public DynamicInformationProvider getLegacyDynamicInformationProvider(HttpServletRequest request, HttpServletResponse response) {
        // The service is looked up in the legacy environment on every call, so containerContext
        // must already be set by init.
        InformationProviderService infoService = 
            (InformationProviderService) containerContext.getLegacyEnvironment().getContainerService(
                    InformationProviderService.class);
        return infoService.getLegacyDynamicProvider(request, response);
    }    
    
    
    /**
     * Checks if this portlet is a JSR portlet or a legacy portal aware portlet.
     * @param portletEntity
     * @return true, if this is a JSR portlet
     */
    private boolean isJavaxPortlet(PortletEntity portletEntity) {
        // The cast assumes the portal's own entity type; any other PortletEntity implementation
        // would raise a ClassCastException.
        com.ibm.wps.pe.om.entity.PortletEntity wpsEntity = (com.ibm.wps.pe.om.entity.PortletEntity) portletEntity;
        return wpsEntity.isStandard();
    }

    /**
     * Checks if this portlet is a JSR portlet or a legacy portal aware portlet.
     * @param portlet
     * @return true, if this is a JSR portlet
     */
    private boolean isJavaxPortlet(org.apache.pluto.om.portlet.PortletDefinition portlet) {
        // Same assumption for definitions: the Pluto definition must be the portal's own
        // PortletDefinition type.
        PortletDefinition wpsPortlet = (PortletDefinition) portlet;
        return wpsPortlet.isStandard();
    }

    /*
     * Initializes the legacy and the standard portlet containers and the render managers.
     */
    public void init(final ServletConfig conf, final PortletContainerContext context) throws PortletContainerException {
    
        if (logger.isLogging(112)) logger.entry(112, "init", conf, context);
        
        // Stored before anything else, since the environments and services used below and in later
        // calls are all reached through it.
        containerContext = context;
        
        Properties legacyProps = new Properties();
        Properties stdProps = new Properties();
        String key;
        String value;
        
        com.ibm.wps.util.Properties props = context.getProperties();
        
        // Keys starting with the standard prefix go to stdProps and those with the legacy prefix
        // to legacyProps, keeping the prefix in the stored key; keys with neither prefix go to
        // neither. For example, std.x lands in stdProps as std.x.
        Iterator iter = props.keys();
        while (iter.hasNext()) {
            key = (String)iter.next();
            if (key.startsWith(UNIQUE_CONTAINER_NAME_PREFIX_STD)) {
                value = props.getString(key);
                stdProps.put(key, value);
            } else if (key.startsWith(UNIQUE_CONTAINER_NAME_PREFIX_LEGACY)) {
                value = props.getString(key);
                legacyProps.put(key, value);
            }
        }
        
        // Prepare Cross container support
        String legacyContainerName = UNIQUE_CONTAINER_NAME_PREFIX_LEGACY + context.getContainerName();
        String stdContainerName = UNIQUE_CONTAINER_NAME_PREFIX_STD + context.getContainerName();
        // One service instance is registered with both environments, so the lookup through the
        // standard environment in triggerPortletAction reaches the same object the legacy side
        // holds.
        CrossContainerInvocationService cciService = new CrossContainerInvocationServiceImpl(legacyContainerName, stdContainerName);
        context.setLegacyContainerService(cciService);
        context.setStdContainerService(cciService);
        
        // Set up legacy portlet container
        PortletContainerEnvironment pce = (PortletContainerEnvironment) context.getLegacyEnvironment();
        // Each environment's services are initialized with its own properties before its container
        // is initialized against that environment.
        pce.initializeServices(legacyProps);
        legacyContainer.init(legacyContainerName, conf, pce, legacyProps);
        
        // Set up Pluto portlet container
        pce = (PortletContainerEnvironment) context.getStdEnvironment();
        pce.initializeServices(stdProps);
        stdContainer.init(stdContainerName, conf, pce, stdProps);
           
        // The wrapper factories are fetched only after both containers are initialized, from each
        // environment's factory manager service.
        FactoryManagerService manager = (FactoryManagerService) context.getLegacyEnvironment().getContainerService(FactoryManagerService.class);
        
        this.legacyRequestWrapperFactory = (RequestWrapperFactory) manager.getFactory(RequestWrapperFactory.class);

        manager = (FactoryManagerService) context.getStdEnvironment().getContainerService(FactoryManagerService.class);

        this.stdRequestWrapperFactory = (RequestWrapperFactory) manager.getFactory(RequestWrapperFactory.class);
        
        // This flag alone decides whether parallel rendering is attempted.
        asynchBeansSupported = Config.getParameters().getBoolean("was.asynchbeans", false);

        if (asynchBeansSupported) {
            parallelRenderManager = new ParallelRenderManager(this);
            
            // When the parallel manager fails to initialize, it is shut down and dropped, so the
            // page methods fall back to the serial manager alone.
            if (!parallelRenderManager.init(props)) {
                parallelRenderManager.shutdown();
                parallelRenderManager = null;
            }
        }

        // The serial manager is always created and receives the full, unsplit property set.
        serialRenderManager = new SerialRenderManager(this);
        
        serialRenderManager.init(props);
    
        if (logger.isLogging(112)) logger.exit(112, "init");
    }

    /**
     * Shuts down the legacy container first and then the standard one.
     */
    protected void destroy() throws PortletContainerException {
        if (logger.isLogging(112)) logger.entry(112, "destroy");
        legacyContainer.shutdown();
        stdContainer.shutdown();
        if (logger.isLogging(112)) logger.exit(112, "destroy");
    }

    /**
     * @param portletWindow
     * @param request
     * @param response
     * @throws java.io.IOException
     * @throws javax.portlet.PortletException
     */
    public void doRenderPortlet(final org.apache.pluto.om.window.PortletWindow window, final HttpServletRequest request,
        final HttpServletResponse response) throws PortletException, IOException, PortletContainerException {
        // The cast assumes the Pluto window is the portal's own PortletWindow type.
        final PortletWindow portletWindow = (PortletWindow) window;

        if (logger.isLogging(112)) logger.entry(112, "doRenderPortlet", new Object[] { portletWindow, request, response});
        
        // Service begin and end events carry the window id and the entity id, and bracket the
        // container call whichever container handles it.
        renderTrigger.beginService(request, portletWindow.getId(),portletWindow.getPortletEntity().getId());
        HttpServletRequest wrappedRequest;
        // Standard renders get a render wrapper bound to the window id, while legacy renders get
        // the plain legacy wrapper.
        if (isJavaxPortlet(portletWindow.getPortletEntity())) {
            // Standard portlet
            wrappedRequest = stdRequestWrapperFactory.getStdRenderRequestWrapper(request, portletWindow.getId());
            
            // Activate portlet and perform render
            stdContainer.renderPortlet(portletWindow, wrappedRequest, response);
        } else {
            // Legacy portal portlet
            wrappedRequest = legacyRequestWrapperFactory.getLegacyRequestWrapper(request);

            // Activate portlet and perform render
            legacyContainer.renderPortlet(portletWindow, wrappedRequest, response);
        }

        renderTrigger.endService(request, portletWindow.getId(), portletWindow.getPortletEntity().getId());
        // Log end
        if (logger.isLogging(112)) logger.exit(112, "doRenderPortlet", new Object[] { portletWindow });
    }
}
