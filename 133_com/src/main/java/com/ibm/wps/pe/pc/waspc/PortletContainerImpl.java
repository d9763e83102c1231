/*
 * Runs portlets through per-request WaspcContext objects on behalf of the standard container
 * interface. init copies every property whose key starts with std.portalcontext. into a
 * portal-context provider, with the prefix stripped, and builds an event queue manager for the
 * context path. processPortletAction and processPortletEvent only queue work on the request;
 * performEvents later drains that queue through one fresh context and returns the collected
 * EventResult. initPage must run before rendering: it may open a session and runs the
 * RENDER_HEADERS part for opted-in portlets, storing head elements and titles per window and
 * recording failed windows so their later markup render throws.
 */
package com.ibm.wps.pe.pc.waspc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.factory.event.EventDispatcherFactory;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.EventResultImpl;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.StandardPortletContainer;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformation;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation;
import com.ibm.wps.pe.pc.util.XmlConverter;
import com.ibm.wps.pe.pc.waspc.core.impl.WaspcContext;
import com.ibm.wps.pe.pc.waspc.event.ActionEvent;
import com.ibm.wps.pe.pc.waspc.event.EventQueueManager;
import com.ibm.wps.pe.pc.waspc.event.JsrEvent;
import com.ibm.wps.pe.pc.waspc.services.information.WaspcPortalContextProviderImpl;
import com.ibm.wps.services.factorymanager.FactoryManager;
import com.ibm.wps.servlet.response.ServletResponseWrapper;
import com.ibm.wsspi.portletcontainer.services.information.PortalContextProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;
import org.apache.pluto.services.PortletContainerEnvironment;
import org.w3c.dom.Element;

public class PortletContainerImpl implements StandardPortletContainer {

	/**
	 * Set in init and handed to every WaspcContext this container creates, so no context can be
	 * built before init has run.
	 */
	private PortletContainerEnvironment environment;
	/**
	 * Created in init for the context path; it holds the events queued on each request and runs
	 * the event loop in performEvents.
	 */
	private EventQueueManager eventQueueMgr;
	private static final Logger logger = LogManager.getLogManager().getLogger(PortletContainerImpl.class);

    private PortalContextProvider contextProvider;
	private EventDispatcherFactory eventDispatcherFactory;
    /**
     * Prefix that selects init properties for the portal context; for example, key
     * std.portalcontext.foo becomes provider property foo.
     */
    private static final String PORTAL_CONTEXT_PROPERTIES_KEY = "std.portalcontext.";
    
    /**
     * Container runtime option whose first array value must be exactly "true" for a window to get
     * a RENDER_HEADERS call.
     */
    private static final String RENDER_HEADERS_RUNTIME_OPTION = "javax.portlet.renderHeaders";
    /**
     * Request attribute to lookup List of portletWindows that have thrown an exception during the render headers invocation
     */
    public static final String PORTLET_WINDOWS_WITH_EXCEPTIONS_DURING_RENDER_HEADERS = 
        "com.ibm.wps.pe.pc.std.PWIListWithRenderHeaderException";

	public PortletContainerImpl() {
	}

	@Override
	public void init(String contextPath, ServletConfig config, PortletContainerEnvironment environment,
			Properties props) throws PortletContainerException {
		this.environment = environment;
        WaspcPortalContextProviderImpl providerImpl = new WaspcPortalContextProviderImpl();
        {
            // Properties.propertyNames also returns keys from the defaults of props, so prefixed
            // defaults are copied too.
            Enumeration propertyNames = props.propertyNames();
            while (propertyNames.hasMoreElements()) {
                String name = (String) propertyNames.nextElement();
                if (name.startsWith(PORTAL_CONTEXT_PROPERTIES_KEY)) {
                    String value = props.getProperty(name);
                    providerImpl.setProperty(name.substring(PORTAL_CONTEXT_PROPERTIES_KEY.length()), value);
                }
            }
        }
		// One provider instance is shared by all contexts this container creates.
		this.contextProvider = providerImpl;

		// The factory is looked up once here, while createWaspcContext asks it for a new
		// dispatcher each time.
		this.eventDispatcherFactory = (EventDispatcherFactory) FactoryManager.getFactory(EventDispatcherFactory.class);
		eventQueueMgr = new EventQueueManager(contextPath, props);
	}

	@Override
	public void shutdown() throws PortletContainerException {
		// nothing to do
	}
	
	@Override
	public void renderPortlet(PortletWindow portletWindow, HttpServletRequest req, HttpServletResponse resp)
			throws PortletException, IOException, PortletContainerException {

        if (logger.isLogging(111)) {
			logger.entry(111, "renderPortlet", portletWindow.getObjectID());
		}

        // Passing false creates no list; a null result means no window failed RENDER_HEADERS on
        // this request, so rendering goes ahead.
        List portletWindowsWithExceptionDuringRenderHeadersList = getPortletWindowsWithExceptionDuringRenderHeadersList(req, false);
        if (portletWindowsWithExceptionDuringRenderHeadersList != null && portletWindowsWithExceptionDuringRenderHeadersList.contains(portletWindow) ) {
            // A window whose RENDER_HEADERS call failed in initPage is not invoked again; the
            // failure is raised to the caller instead.
            throw new PortletException("Portlet "+portletWindow+" has thrown an exception during the invocation of the "+
                	"RENDER_HEADERS"+" phase");
        }
		renderPortlet(portletWindow, req, resp, "RENDER_MARKUP");
        
		if (logger.isLogging(111)) {
			logger.exit(111, "renderPortlet");
		}
    }
		
    private void renderPortlet(PortletWindow portletWindow, HttpServletRequest req, HttpServletResponse resp, String renderPart) throws PortletException, IOException, PortletContainerException {

        if (logger.isLogging(111)) {
            logger.entry(111, "renderPortlet", new Object[] { portletWindow.getObjectID(), renderPart });
        }
  		try {
            // The render part is placed on the request before invocation so the portlet can tell
            // which phase it is in; nothing here removes it afterwards.
            req.setAttribute("javax.portlet.render_part", renderPart);
			// Uses the context cached on the request, so renderHeadersIfRequired can read back the
			// response properties the portlet set during this call.
			WaspcContext context = getWaspcContextForRendering(req, resp);
			context.getPortletInvoker().invokeRender(portletWindow, resp);
		} catch (com.ibm.wsspi.portletcontainer.PortletContainerException e) {
			String msg = PortletContainerMessages.WASPC_ERROR_CALLING_PORTLET_1;
			throw new PortletContainerException(msg, new Object[]{portletWindow.getPortletDefinition().getName()}, e);
		}
        if (logger.isLogging(111)) {
            logger.exit(111, "renderPortlet");
        }
    }

    @Override
    public void servePortletResource(PortletWindow portletWindow, HttpServletRequest req, HttpServletResponse resp) throws PortletException, IOException, PortletContainerException {

        if (logger.isLogging(111)) {
            logger.entry(111, "servePortletResource", portletWindow.getObjectID());
        }
        try {
            // Resource serving builds a fresh context instead of the cached rendering one, and
            // takes the resource ID from that context's information provider.
            WaspcContext context = createWaspcContext(req, resp);
            String resourceID = context.getInformationProvider().getResourceID();
            context.getPortletInvoker().invokeServeResource(portletWindow, resourceID);
        } catch (com.ibm.wsspi.portletcontainer.PortletContainerException ept) {
            String msg = PortletContainerMessages.WASPC_ERROR_CALLING_PORTLET_1;
            throw new PortletContainerException(msg, new Object[]{portletWindow.getPortletDefinition().getName()}, ept);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "servePortletResource");
        }
    }

	/**
	 * Queues an ActionEvent for processing in the event loop.
	 */
	@Override
	public void processPortletAction(HttpServletRequest httpRequest, HttpServletResponse httpResponse,
        ActionInformation actionInformation, boolean addLifecycleMarker) {
		
        if (logger.isLogging(111)) {
            logger.entry(111, "processPortletAction", new Object[]{httpRequest, httpResponse, actionInformation, new Boolean(addLifecycleMarker)});
        }
		
		// The lifecycle-marker flag travels with the event into the queue; nothing is invoked
		// until performEvents runs the loop.
		ActionEvent event = new ActionEvent(actionInformation, addLifecycleMarker);
		
		eventQueueMgr.addEvent(httpRequest, event);
        
        if (logger.isLogging(111)) {
            logger.exit(111, "processPortletAction");
        }
	}			
	
	/**
	 * Queues a JsrEvent for processing in the event loop.
	 */
	@Override
	public void processPortletEvent(HttpServletRequest request, HttpServletResponse response,
        JsrEventInformation eventInformation) {
		
        if (logger.isLogging(111)) {
            logger.entry(111, "processPortletEvent", new Object[]{request, response, eventInformation});
        }

        // Like actions, the event is only queued here, so its order relative to queued actions is
        // decided by the queue manager.
        JsrEvent event = new JsrEvent(eventInformation);
        
		eventQueueMgr.addEvent(request, event);
        
        if (logger.isLogging(111)) {
            logger.exit(111, "processPortletEvent");
        }
	}
	
	/**
	 * Processes the event loop and returns the collected EventResult, including any
	 * portlet entity changes stored on the request.
	 */
	@Override
	public EventResult performEvents(Collection portletWindows, HttpServletRequest req, HttpServletResponse resp)
			throws PortletException, PortletContainerException {

        if (logger.isLogging(112)) {
            logger.entry(112, "performEvents", new Object[]{portletWindows, req, resp });
        }

        // Starts empty; the event loop adds to it and entity changes are merged in afterwards.
        EventResultImpl result = new EventResultImpl();

		// Portlets in the event loop write to a wrapper, while cookies collected by the context
		// are written afterwards to the unwrapped response.
		WaspcContext context = createWaspcContext(req, (HttpServletResponse) new ServletResponseWrapper(resp));
		eventQueueMgr.processEventLoop(context, result);
		
		// Cookie writing follows the whole loop so cookies set by any processed event reach the
		// real response.
		context.getPortletCookieService().writeCookies(resp);

        // Entity changes are left on the request during the loop; removing the attribute after
        // copying keeps a second call on the same request from adding them twice.
        Map portletEntityChanges = (Map)req.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
        
        if(portletEntityChanges != null) {
            result.addPortletEntityChanges(portletEntityChanges);
            req.removeAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "performEvents", result);
        }

		return result;
	}

	public EventResult performBeginEvents(Collection portletWindows, HttpServletRequest req, HttpServletResponse resp)
			throws PortletException, PortletContainerException {
        return null;
	}
	
	public EventResult performEndEvents(Collection portletWindows, HttpServletRequest req, HttpServletResponse resp)
			throws PortletException, PortletContainerException {
        return null;
	}
	
	@Override
	public void initPage(Collection portletWindows, HttpServletRequest req, HttpServletResponse resp) throws PortletException,PortletContainerException {
        // The session step comes before the headers step so any portlet invoked for RENDER_HEADERS
        // already finds the session it needs.
        if (logger.isLogging(111)) {
            logger.entry(111, "initPage");
        }
        // force a session if required
        createSessionIfRequired(portletWindows, req);
        
        // call renderHeaders on portlets that request it
        renderHeadersIfRequired(portletWindows, req, resp);
        if (logger.isLogging(111)) {
            logger.exit(111, "initPage");
        }
	}

    /**
     * Will check each portlet for a Portlet2.0 runtime option named "javax.portlet.renderHeaders"
     * If this is set for a value of "true" then call the portlet with renderPart() of "RENDER_HEADERS"
     * and save the generated headers and the portlet's title for later output, when the portlet is 
     * called to render the portlet (with renderPart() of "RENDER_MARKUP"
     * @param portletWindows
     * @param request
     * @param response
     * @throws PortletContainerException 
     * @throws PortletException 
     */
    private void renderHeadersIfRequired(Collection<PortletWindow> portletWindows,
            HttpServletRequest request, HttpServletResponse response) throws PortletContainerException, PortletException {
        if (logger.isLogging(112)) {
            logger.entry(112, "renderHeadersIfRequired", portletWindows, request);
        }
        
        for (PortletWindow portletWindow : portletWindows) {
            // Runtime options map names to String arrays; only the first element of the array is
            // checked.
            Map containerRuntimeOptions = portletWindow.getPortletDefinition().getServletDefinition().getContainerRuntimeOptions();
            String[] renderHeadersContainerRuntimeOption = null;
            if (containerRuntimeOptions != null) {
                renderHeadersContainerRuntimeOption = (String[]) containerRuntimeOptions.get(RENDER_HEADERS_RUNTIME_OPTION);
            }

            if (logger.isLogging(112)) {
                logger.text(112, "renderHeadersIfRequired", "render headers container runtime options, first element: " + (renderHeadersContainerRuntimeOption != null && renderHeadersContainerRuntimeOption.length > 0 ? renderHeadersContainerRuntimeOption[0] : "null"));
            }

            // Matching is case-sensitive, so an option value of {"TRUE"} does not trigger
            // RENDER_HEADERS, unlike the session option checked with equalsIgnoreCase.
            if (renderHeadersContainerRuntimeOption != null && renderHeadersContainerRuntimeOption.length > 0 && "true".equals(renderHeadersContainerRuntimeOption[0])) {
                try {
                    // One map per request, keyed by window object ID and sized to the window
                    // count; it is created only when the first opted-in window is reached.
                    Map renderHeadersStates = (Map)request.getAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES");
                    if (renderHeadersStates == null) {
                        renderHeadersStates = new HashMap<String, RenderHeadersStateBean>(portletWindows.size());
                        request.setAttribute("com.ibm.wps.pe.pc.waspc.RENDER_HEADERS_STATES", renderHeadersStates);
                    }
                    
                    //call render part of RENDER_HEADERS
                    renderPortlet(portletWindow, request, response, "RENDER_HEADERS");
                    
                    //read back headers and portlet title and hold in renderHeadersResult                
                    WaspcContext ctx = getWaspcContextForRendering(request, response);
                    
                    //reuse a state bean already stored for this window, if any
                    RenderHeadersStateBeanImpl renderHeadersResult = (RenderHeadersStateBeanImpl) renderHeadersStates.get(portletWindow.getObjectID());
                    // A bean stored by an earlier call on this request is updated in place, and
                    // its head elements and title are overwritten even when the new values are
                    // null.
                    if (renderHeadersResult == null) {
                        renderHeadersResult = new RenderHeadersStateBeanImpl();
                    }
                    {
                        // Head elements come from the response properties the portlet set during
                        // RENDER_HEADERS, read through the same cached context that renderPortlet
                        // used.
                        Map responsePropMap = ctx.getPropertyManager().getResponseProperties(portletWindow);
                        Element headElements[] = (Element[]) responsePropMap.get("javax.portlet.markup.head.element");
                        renderHeadersResult.setMarkupHeadSectionElements(headElements);

                        // The title is taken off the request so it cannot carry over to the next
                        // window's RENDER_HEADERS call or to the markup phase.
                        String portletTitle = (String) request.getAttribute("javax.portlet.title");
                        renderHeadersResult.setPortletTitle(portletTitle);
                        request.removeAttribute("javax.portlet.title");
                    }
                    renderHeadersStates.put(portletWindow.getObjectID(), renderHeadersResult);
                    if (logger.isLogging(112)) {
                        logger.text(112, "renderHeadersIfRequired", "{head section: "+XmlConverter.serializeElements(renderHeadersResult.getMarkupHeadSectionElements())+", portlet title: "+renderHeadersResult.getPortletTitle()+"}");
                    }                   
                } catch (Exception e1) {
                	// Any exception, including the wrapped container exception, is logged and the
                	// window is recorded rather than aborting, so the remaining windows still get
                	// their headers rendered.
                	if (logger.isLogging(112)) {
                        logger.text(112, "renderHeadersIfRequired", "exception", e1);
                    }
                    logger.message(100, "initPage", PortletContainerMessages.EXCEPTION_ON_DO_HEADERS_1, new Object[] {portletWindow.toString()});
                    // Passing true makes sure the list exists on the request before this window is
                    // added.
                    getPortletWindowsWithExceptionDuringRenderHeadersList(request, true).add(portletWindow);
                }
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "renderHeadersIfRequired");
        }
    }
    
    /**
     * With createIfMissing false this may return null; with true a new empty ArrayList is first
     * stored under the request attribute, so later calls see the same list.
     */
    private List<PortletWindow> getPortletWindowsWithExceptionDuringRenderHeadersList(HttpServletRequest request, boolean createIfMissing) {
    	@SuppressWarnings("unchecked")
		List<PortletWindow> portletWindowsWithExceptionDuringRenderHeadersList = 
            (List<PortletWindow>) request.getAttribute(PORTLET_WINDOWS_WITH_EXCEPTIONS_DURING_RENDER_HEADERS);
        if (createIfMissing && portletWindowsWithExceptionDuringRenderHeadersList == null ) {
            portletWindowsWithExceptionDuringRenderHeadersList = new ArrayList<PortletWindow>();
            request.setAttribute(PORTLET_WINDOWS_WITH_EXCEPTIONS_DURING_RENDER_HEADERS, portletWindowsWithExceptionDuringRenderHeadersList);
        }
        return portletWindowsWithExceptionDuringRenderHeadersList;
    }    

    /**
     * Ensures that there is a session available if required.
     */
    private void createSessionIfRequired(Collection<PortletWindow> portletWindows, HttpServletRequest req) {

        if (logger.isLogging(112)) {
            logger.entry(112, "createSessionIfRequired", portletWindows, req);
        }
                
        // At most one session is created: nothing happens when one already exists, and the loop
        // stops at the first window that needs one.
        if (req.getSession(false) == null) {
            for (PortletWindow pw : portletWindows) {
                if (needsAnonymousSession(pw.getPortletDefinition().getServletDefinition())) {
                    if (logger.isLogging(112)) {
                        logger.text(112 ,"createSessionIfRequired", "Session required for portlet window "+pw);
                    }
                    req.getSession(true);
                    break;
                }
            }
        } else {
            if (logger.isLogging(112)) {
                logger.text(112 ,"createSessionIfRequired", "Session exists already");
            }
        }
        if (logger.isLogging(112)) {
            logger.exit(112, "createSessionIfRequired");
        }
    }

    /**
     * Returns true if the runtime option com.ibm.portal.public.session has a first value of true
     * in any case, for example "TRUE"; otherwise it defers to the web application definition.
     */
    private boolean needsAnonymousSession(ServletDefinition pDef) {
        Map options = pDef.getContainerRuntimeOptions();
        String[] anonymous = options == null ? null : (String[])options.get("com.ibm.portal.public.session");
        if (anonymous != null && anonymous.length > 0 && "true".equalsIgnoreCase(anonymous[0])) {
            if (logger.isLogging(112)) {
                logger.text(112, "needsAnonymousSession", "Portlet "+pDef.getPortletName()+" specifies runtime option");
            }
            return true;
        }
        if (pDef.getWebApplicationDefinition().needsAnonymousSession()) {
            if (logger.isLogging(112) ) {
                logger.text(112, "needsAnonymousSession", "Portlet "+pDef.getPortletName()+" uses extended DD setting");
            }
            return true;
        }
        return false;
    }
		
	/**
	 * Creates a new waspcContext object for use within the current request.
	 */
	private WaspcContext createWaspcContext(HttpServletRequest req, HttpServletResponse resp) {
		// Each new context gets a dispatcher freshly fetched from the factory.
		return new WaspcContext(environment, contextProvider, eventDispatcherFactory
            .getEventDispatcher(), req, resp);
	}

    /**
     * Request attribute key under which the rendering context is cached.
     */
    private static String WASPC_CONTEXT = "com.ibm.wps.pe.pc.waspc.WaspcContext";
    private WaspcContext getWaspcContextForRendering(HttpServletRequest req,
            HttpServletResponse resp) {
        // On the first call for a request a new context is created and cached, so later render
        // calls on that request share it.
        WaspcContext wCtx = (WaspcContext) req.getAttribute(WASPC_CONTEXT);
        if (wCtx == null) {
            if (logger.isLogging(112)) {
                logger.text(112, "getWaspcContext", "Creating new WASPC context for "+req);
            }
            wCtx = createWaspcContext(req, resp);
            req.setAttribute(WASPC_CONTEXT, wCtx);
        } else {
            // A cached context is reused only if its invoker was built for this very request
            // object; any other request gets a new context that is not stored, so the cached one
            // stays bound to its own request.
            final HttpServletRequest oldRequest = wCtx.getPortletInvoker().getHttpServletRequest();
            if (oldRequest != req) {
                if (logger.isLogging(112)) {
                    logger.text(112, "getWaspcContext", "Cannot re-use WASPC context for "+oldRequest+" in "+req);
                }
                wCtx = createWaspcContext(req, resp);
            } else {
                if (logger.isLogging(112)) {
                    logger.text(112, "getWaspcContext", "Re-using WASPC context for "+req);
                }
            }
        }
        return wCtx;
    }

}
