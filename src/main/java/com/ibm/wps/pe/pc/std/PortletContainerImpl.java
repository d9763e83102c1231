/*
 * Implements the portlet container phases on top of the container services reference registered
 * under the container name. init registers the environment under that name and shutdown removes
 * it. renderPortlet, processPortletAction, performEvents and invoke each call prepare with that
 * name first and call release in a finally block around their work. processPortletAction does not
 * call the portlet; it only adds an ActionEvent to the request's event queue. performEvents runs
 * the event loop and then moves portlet entity changes left in a request attribute into the
 * result. initPage creates an HTTP session when a portlet's web module needs an anonymous one.
 */
package com.ibm.wps.pe.pc.std;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.DirectPortletInvocation;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.EventResultImpl;
import com.ibm.wps.pe.pc.std.event.ActionEvent;
import com.ibm.wps.pe.pc.std.event.EventEnvironment;
import com.ibm.wps.pe.pc.std.event.EventQueueManager;
import com.ibm.wps.pe.pc.std.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.pe.pc.util.PortletContainerUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainer;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.PortletContainerServices;
import org.apache.pluto.factory.PortletObjectAccess;
import org.apache.pluto.invoker.PortletInvoker;
import org.apache.pluto.invoker.PortletInvokerAccess;
import org.apache.pluto.om.window.PortletWindow;
import org.apache.pluto.services.PortletContainerEnvironment;

/**
 * The <code>PortletContainerImpl</code> implementation class for the portlet container. It renders portlets,
 * queues portlet actions as events and processes the event loop.
 *
 */
public class PortletContainerImpl implements PortletContainer, DirectPortletInvocation {
    /**
     * Default logger for this class and all subclasses.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletContainerImpl.class);

    /**
     * Set by init and used as the key for every prepare call and for destroyReference; it stays
     * null until init runs.
     */
    private String uniqueContainerName;



    /**
     * @see org.apache.pluto.PortletContainer#init(String uid, ServletConfig, PortletContainerEnvironment, Properties)
     */
    public void init(String uid, ServletConfig config, PortletContainerEnvironment env, Properties props)
        throws PortletContainerException
    {
        uniqueContainerName = uid;
        PortletContainerServices.createReference(uid, env);
    }

    /**
     * @see org.apache.pluto.PortletContainer#shutdown()
     */
    public void shutdown() throws PortletContainerException {
        // Removes the reference that init created under the same stored name.
        PortletContainerServices.destroyReference(uniqueContainerName);
    }

    /**
     * @see org.apache.pluto.PortletContainer#renderPortlet(PortletWindow, HttpServletRequest, HttpServletResponse)
     */
    public void renderPortlet(org.apache.pluto.om.window.PortletWindow portletWindow,
                              HttpServletRequest request,
                              HttpServletResponse response)
        throws PortletException, IOException, PortletContainerException
    {
        // Binds the services registered by init to this render; the matching release is in the
        // finally block below.
        PortletContainerServices.prepare(uniqueContainerName);
        if (logger.isLogging(111)) {
            logger.entry(111, "renderPortlet", portletWindow.getId());
        }
        try {    
        RenderRequest renderRequest = PortletObjectAccess.getRenderRequest(portletWindow, request, response);
        RenderResponse renderResponse = PortletObjectAccess.getRenderResponse(portletWindow, request, response, false);

            // The invoker is chosen from the portlet definition behind the window's entity.
            PortletInvoker portletInvoker = PortletInvokerAccess.getPortletInvoker(
                                                portletWindow.getPortletEntity().getPortletDefinition());

        // The parameter dump is built only when level 112 is enabled, so its cost is skipped
        // otherwise.
        if (logger.isLogging(112)) {
            logger.text(112, "renderPortlet",
                        "render parameters for " + portletWindow.getId() + ": " +
                        PortletContainerUtil.dumpParameters(renderRequest.getParameterMap()));
        }

        // Exceptions from render propagate after release runs, and the exit trace below is then
        // skipped.
        portletInvoker.render(renderRequest, renderResponse);
        } finally {
            PortletContainerServices.release();
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "renderPortlet");
        }
    }

    /**
     * @see org.apache.pluto.PortletContainer#processPortletAction(PortletWindow, HttpServletRequest, HttpServletResponse)
     */
    public void processPortletAction(org.apache.pluto.om.window.PortletWindow pWindow,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
        throws PortletException, IOException, PortletContainerException
    {
        PortletContainerServices.prepare(uniqueContainerName);
        // The window must be the com.ibm.wps type, because ActionInformationAdapter takes that
        // type; otherwise the cast throws ClassCastException.
        com.ibm.wps.pe.om.window.PortletWindow portletWindow = (com.ibm.wps.pe.om.window.PortletWindow) pWindow;
        if (logger.isLogging(111)) {
            logger.entry(111, "processPortletAction", portletWindow.getId());
        }
        // The event is only added to the request here; performEvents later runs the event loop
        // over the events on that request.
        try {

        // process the request and create an appropriate event
        ActionEvent evt = new ActionEvent(new ActionInformationAdapter(portletWindow), true);

        // add the event
        EventQueueManager.addEvent(request, evt);
        } finally {
            PortletContainerServices.release();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "processPortletAction");
        }

    }

    /**
     * @see org.apache.pluto.PortletContainer#performEvents(Collection, HttpServletRequest, HttpServletResponse)
     */
    public EventResult performEvents(Collection allPortletsOnPage,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
        throws PortletException, PortletContainerException {


        if (logger.isLogging(112)) {
            logger.entry(112, "performBeginEvents",
                         new Object[] {allPortletsOnPage, request, response});
        }

        // process the event loop
        PortletContainerServices.prepare(uniqueContainerName);
        // The result is created before the loop so the loop can fill it, and it is returned even
        // when the loop adds nothing.
        EventResultImpl result = new EventResultImpl();
        try {
        EventQueueManager.processEventLoop(new EventEnvironment(request, response), result);
        } finally {
            PortletContainerServices.release();
        }
        // Entity changes that the loop left on the request are copied into the result. The
        // attribute is then removed so a later performEvents on the same request does not add them
        // again.
        Map portletEntityChanges = (Map) request.getAttribute(Constants.PORTLET_ENTITY_CHANGES);
        if (portletEntityChanges != null)
        {
            result.addPortletEntityChanges(portletEntityChanges);
            request.removeAttribute(Constants.PORTLET_ENTITY_CHANGES);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "performBeginEvents", result);
        }
        // This never returns null, unlike performBeginEvents and performEndEvents.
        return result;
    }

    /**
     * @see org.apache.pluto.PortletContainer#performBeginEvents(Collection, HttpServletRequest, HttpServletResponse)
     */
    public EventResult performBeginEvents(Collection allPortletsOnPage,
                                          HttpServletRequest request,
                                          HttpServletResponse response)
        throws PortletException, PortletContainerException {
        // Nothing to do
        return null;
    }

    /**
     * @see org.apache.pluto.PortletContainer#performEndEvents(Collection, HttpServletRequest, HttpServletResponse)
     */
    public EventResult performEndEvents(Collection allPortletsOnPage,
                                        HttpServletRequest request,
                                        HttpServletResponse response)
        throws PortletException, PortletContainerException {
        // Nothing to do
        return null;
    }

    /**
     * @see org.apache.pluto.PortletContainer#initPage(Collection, HttpServletRequest, HttpServletResponse)
     */
    public void initPage(Collection allPortletsOnPage,
                         HttpServletRequest request,
                         HttpServletResponse response)
    throws PortletException, PortletContainerException {

        // Unlike the other phases, this does not prepare or release the container services.
        if (logger.isLogging(111)) {
            logger.entry(111, "initPage");
        }

        // create a session if any portlet on the page needs one
        createSessionIfRequired(allPortletsOnPage, request);

        if (logger.isLogging(111)) {
            logger.exit(111, "initPage");
        }
    }


    /**
     * Checks to see if the current request will require a session and creates it if any
     * web module of the portlets on the page needs an anonymous session.
     *
     * @param allPortletsOnPage the Collection of portlet windows which will be rendered on the current page
     * @param request the current <code>HttpServletRequest</code>
     */
    private void createSessionIfRequired(Collection allPortletsOnPage, HttpServletRequest request) {

        if (logger.isLogging(112)) {
            logger.entry(112, "createSessionIfRequired", allPortletsOnPage, request);
        }

        // getSession(false) never creates a session, so the scan runs only when the request has
        // none yet.
        boolean checking = request.getSession(false) == null;
        if (checking) {
            Iterator it = allPortletsOnPage.iterator();
            while (it.hasNext()) {
                // Each element must be a PortletWindow, and its web application definition must be
                // the com.ibm.wps type; otherwise the casts throw ClassCastException.
                PortletWindow window = (PortletWindow) it.next();
                WebApplicationDefinition webAppDef = (WebApplicationDefinition)
                        window.getPortletEntity().getPortletDefinition().getServletDefinition().
                        getWebApplicationDefinition();

                // With windows from modules A (no anonymous session), B (needs one) and C, the
                // scan checks A, then creates the session at B and stops, so C is never examined.
                if (webAppDef.needsAnonymousSession()) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "createSessionIfRequired",
                                    "Session required for portlet window " +
                                    window + " in web module " + webAppDef);
                    }
                    // One session serves every portlet on the page, so the loop ends after the
                    // first module that needs it.
                    request.getSession(true);
                    break;
                }
            }
        } else {
            if (logger.isLogging(112)) {
                logger.text(112, "createSessionIfRequired",
                        "Session exists already");
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "createSessionIfRequired");
        }
    }

    /*
     * Allows the direct invocation of a portlet method.
     *
     * @see com.ibm.wps.pe.pc.DirectPortletInvocation#invoke(com.ibm.wps.pe.om.window.PortletWindow, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, java.lang.reflect.Method, java.lang.Object[])
     */
    public Object invoke(com.ibm.wps.pe.om.window.PortletWindow portletWindow, HttpServletRequest request,
                         HttpServletResponse response, Method m, Object[] args)
        throws PortletException, PortletContainerException {
        
        PortletContainerServices.prepare(uniqueContainerName);
        if (logger.isLogging(111)) {
            logger.entry(111, "invoke", portletWindow.getId());
        }
        // This stays null only if the invoker itself returns null; an exception skips the return
        // entirely.
        Object result = null;
        try {
        PortletInvoker portletInvoker = PortletInvokerAccess.getPortletInvoker(
                                            portletWindow.getPortletEntity().getPortletDefinition());

        // The invoker for the definition must be the container's own invoker type for this cast to
        // succeed; the method and arguments pass through unchanged, and its return value becomes
        // the result.
        result = ((com.ibm.wps.pe.pc.std.invoker.PortletInvoker) portletInvoker).invoke(request, response, m, args);
        } finally {
            PortletContainerServices.release();
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "invoke", result);
        }
        return result;
    }
}
