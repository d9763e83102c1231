/*
 * Runs standard portlets inside a servlet by unwrapping portlet invocations that arrive as servlet
 * requests. doGet, doPost and doPut all hand off to dispatch. dispatch reads the method id and
 * portlet definition from request attributes, then gets or lazily creates a PortletClone (one
 * initialized portlet instance and its config per definition id). It then sends render or action
 * calls through a filter chain, or reflectively calls a given method for direct invocations.
 * Clones are created under the servlet's monitor and destroyed together in destroy. Every
 * definition served by one instance must share the servlet definition recorded on the first
 * initialization.
 */
package com.ibm.wps.pe.pc.std.invoker.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletLifecycleEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.cache.CacheablePortlet;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterChainImpl;
import com.ibm.wps.pe.pc.std.cmpf.impl.PortletFilterDefinition;
import com.ibm.wps.services.events.EventBroker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.core.CoreUtils;
import org.apache.pluto.core.InternalPortletRequest;
import org.apache.pluto.core.InternalPortletResponse;
import org.apache.pluto.factory.PortletObjectAccess;
import org.apache.pluto.om.portlet.PortletDefinition;

public class PortletServlet extends CacheablePortlet
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, " +
            "5724-E77, and 5655-M44, " + "(C) Copyright Acme Corp. 2001, 2005 " +
            "- All Rights reserved. US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Acme Corp.";

    /** Logger for this class and subcomponents. */
    static final Logger logger = LogManager.getLogManager().getLogger(
            PortletServlet.portletServletClass == null ? (PortletServlet.portletServletClass = classForName(
                    "com.ibm.wps.pe.pc.std.invoker.impl.PortletServlet")) : PortletServlet.portletServletClass);

    /**
     * Loaded on the first clone creation and then reused for every later definition, whatever
     * class name that definition names.
     */
    private Class portletClass;

    /**
     * Id of the servlet definition this instance is bound to; set by the first checkServletSharing
     * call and compared on each later one.
     */
    private ObjectID servletOID;

    /**
     * Maps a portlet definition's id to its PortletClone. The synchronized wrapper allows the
     * unlocked first lookup in getPortletClone; inserts happen only while holding this servlet's
     * monitor.
     */
    private Map portletClones = Collections.synchronizedMap(new HashMap());

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
        IOException
    {
        this.dispatch(req, resp);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
        IOException
    {
        this.dispatch(req, resp);
    }

    protected void doPut(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
        IOException
    {
        this.dispatch(req, resp);
    }

    /**
     * Dispatches a portlet invocation. This method checks the type of request to be processed and
     * invokes the corresponding method on the portlet.
     * 
     * @param request Incoming servlet request. Must be an internal portlet request.
     * @param response Outgoing servlet response. Must be an internal portlet response.
     */
    private void dispatch(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "dispatch", request, response);
        }

        // The invoker marks dispatched requests with this attribute; a plain HTTP request to the
        // servlet lacks it and only gets a placeholder heading.
        Object methodId = request.getAttribute("org.apache.pluto.core.method");
        if (methodId == null)
        {
            //
            //  This WrapperServlet was not invoked from the PortletInvoker.
            //
            response.getWriter().print("<h3>This is the dynamic wrapper servlet<h3>");
            return;
        }

        PortletDefinition portletDefinition = (PortletDefinition) request
                .getAttribute("com.ibm.wps.pe.pc.std.invoker.definition");
        if (portletDefinition == null)
        {
            // Thrown before the try block, so it reaches the container unconverted and no config
            // attribute has been replaced yet.
            throw new IllegalStateException("No portlet definition available for processing method "
                    + methodId + " in request " + request);
        }

        // extract portlet configuration and object from cache. This also initializes
        // the portlet if it is called for the first time.
        PortletClone clone = getPortletClone(portletDefinition);

        // remove the definition as it is not needed anymore
        request.removeAttribute("com.ibm.wps.pe.pc.std.invoker.definition");

        // The previous config is saved so the finally block can restore it. This keeps a nested or
        // outer portlet invocation on the same request from seeing this portlet's config
        // afterward.
        Object oldPortletConfig = request.getAttribute("javax.portlet.config");
        request.setAttribute("javax.portlet.config", clone.portletConfig);
        try
        {
            // A new chain is built on every request around the cached portlet object, using the
            // filters listed for the definition.
            PortletFilterChainImpl filterChain = getFilterChain(portletDefinition, clone);

            // Method ids are compared by reference, so the invoker must set the exact constant
            // objects. An id matching none of the three branches does nothing and returns
            // normally.
            if (methodId == org.apache.pluto.Constants.METHOD_RENDER)
            {

                RenderRequest renderRequest = (RenderRequest) request
                        .getAttribute("javax.portlet.request");
                RenderResponse renderResponse = (RenderResponse) request
                        .getAttribute("javax.portlet.response");

                // The request and response must be late-initialized with the current servlet
                // objects before the chain runs, otherwise they are not bound to this dispatched
                // request.
                prepareRenderRequest(renderRequest, request);
                prepareRenderResponse(renderResponse, request, response);
                if (logger.isLogging(112))
                {
                    logger.text(112, "dispatch", "Calling portlet.render with "
                            + renderRequest + ", " + renderResponse);
                }

                filterChain.render(renderRequest, renderResponse);

            }
            else if (methodId == org.apache.pluto.Constants.METHOD_ACTION)
            {

                ActionRequest actionRequest = (ActionRequest) request
                        .getAttribute("javax.portlet.request");
                ActionResponse actionResponse = (ActionResponse) request
                        .getAttribute("javax.portlet.response");

                prepareActionRequest(actionRequest, request);
                prepareActionResponse(actionResponse, request, response);
                if (logger.isLogging(112))
                {
                    logger.text(112, "dispatch", "Calling portlet.action with "
                            + actionRequest + ", " + actionResponse);
                }

                filterChain.processAction(actionRequest, actionResponse);

            }
            else if (methodId == PortletInvokerImpl.METHOD_INVOKE_DIRECT)
            {
                // Extract the method and args that need to be invoked
                Method method = (Method) request.getAttribute("com.ibm.wps.pe.pc.std.invoker.invoke_method");
                // The invoke method and argument attributes are removed right after reading. A
                // later dispatch on the same request then cannot reuse them, and the result
                // travels back only through the invoke_result attribute.
                Object[] invokerArgs = (Object[]) request.getAttribute("com.ibm.wps.pe.pc.std.invoker.invoke_args");
                Object result;
                // If we had some attributes set, clear them
                request.removeAttribute("com.ibm.wps.pe.pc.std.invoker.invoke_method");
                request.removeAttribute("com.ibm.wps.pe.pc.std.invoker.invoke_args");

                if (logger.isLogging(112))
                {
                    logger.text(112, "dispatch", "Calling " + method.getName());
                }
                try
                {
                    // Runs on the cached portlet instance, so the target method must be callable
                    // on the portlet class. An exception thrown by the target arrives wrapped in
                    // InvocationTargetException and is converted with the wrapper as cause.
                    result = method.invoke(clone.portletObject, invokerArgs);
                    request.setAttribute("com.ibm.wps.pe.pc.std.invoker.invoke_result", result);
                }
                catch (InvocationTargetException e)
                {
                    // The ServletException built here leaves the inner try and is not caught by
                    // the outer PortletException or RuntimeException handlers.
                    throw convertException(portletDefinition, e);
                }
                catch (IllegalAccessException e)
                {
                    throw convertException(portletDefinition, e);
                }

            }
        }
        catch (UnavailableException e)
        {
            // This handler must precede the PortletException one because the portlet
            // UnavailableException is a subclass. It keeps the unavailability meaning for the
            // container instead of a generic ServletException.
            if( logger.isLogging(110) )
            {
                logger.message(110,"dispatch", PortletContainerMessages.PORTLET_ERROR_OCCURED_2,
                               new Object[] { portletDefinition.getName(), e.getMessage() }, e);
            }
            javax.servlet.UnavailableException uaex =
                new javax.servlet.UnavailableException(e.getMessage());
            uaex.initCause(e);
            throw uaex;           
        }
        catch (PortletException e)
        {
            throw convertException(portletDefinition, e);
        }
        catch (RuntimeException e)
        {
            throw convertException(portletDefinition, e);
        }

        finally
        {
            // Runs on success and on every exception path, so the config attribute is always put
            // back.
            request.setAttribute("javax.portlet.config", oldPortletConfig);
        }
        if (logger.isLogging(112))
        {
            logger.exit(112, "dispatch");
        }
    }

    /**
     * Converts an exception thrown by a called portlet to a servlet exception. The conversion
     * logs the error condition.
     * 
     * @param portletDefinition Definition of the portlet that caused the exception.
     * @param e Throwable to convert.
     * @return ServletException embedding the original Throwable.
     */
    private ServletException convertException(PortletDefinition portletDefinition, Throwable e)
    {
        // The log message is keyed under "dispatch" because dispatch is the only caller.
        if( logger.isLogging(110) )
        {
            logger.message(110,"dispatch", PortletContainerMessages.PORTLET_ERROR_OCCURED_2,
                           new Object[] { portletDefinition.getName(), e.getMessage() }, e);
        }

        // Wraps the original throwable so the container and callers can reach the portlet's
        // failure.
        ServletException sex = new ServletException(e);
        sex.initCause(e);
        return sex;
    }

    /**
     * Destroys this servlet. Also invokes destroy on its underlying portlet objects.
     * 
     * @see javax.servlet.Servlet#destroy()
     */
    public synchronized void destroy()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "destroy");
        }
        // The method is synchronized on this, the same monitor used when clones are created, so no
        // clone can be added during the iteration. The map is not cleared afterward.
        Iterator it = portletClones.values().iterator();
        while (it.hasNext())
        {
            PortletClone clone = (PortletClone) it.next();

            if (logger.isLogging(111))
            {
                logger.text(111, "destroy", "Calling destroy for "
                        + clone.portletObject);
            }
            // Each portlet is destroyed before the destroying event fires for its config, then
            // super.destroy runs once after all clones.
            clone.portletObject.destroy();
            PortletLifecycleEventListener trigger = (PortletLifecycleEventListener) EventBroker
                    .getTrigger(lifecycleListenerClass == null ? (lifecycleListenerClass = classForName("com.ibm.portal.events.PortletLifecycleEventListener"))
                            : lifecycleListenerClass);
            trigger.portletDestroying(clone.portletConfig);
        }

        super.destroy();

        if (logger.isLogging(112))
        {
            logger.exit(112, "destroy");
        }
    }

    /**
     * Builds the filter chain for the supplied portlet definition around the portlet object.
     * 
     * @param portletDefinition
     * @param clone
     * @return the filter chain ending in the portlet object of the clone
     */

    private PortletFilterChainImpl getFilterChain(PortletDefinition portletDefinition,
            PortletClone clone)
    {

        // Filters are read from the definition each time, so the chain reflects whatever
        // getFilters returns for this call.
        List filterList = PortletFilterDefinition.getFilters(portletDefinition);
        PortletFilterChainImpl fc = new PortletFilterChainImpl(clone.portletObject, filterList);
        return fc;

    }

    /**
     * Utility method to find or create the portlet configuration and portlet object for the supplied
     * portlet definition.
     * 
     * @param portletDefinition The definition to find the configuration for.
     */
    private PortletClone getPortletClone(PortletDefinition portletDefinition)
        throws ServletException
    {
        // Double-checked lookup: the first get is unlocked for the common cached case. The
        // repeated get under the lock ensures two concurrent first requests for the same id create
        // only one clone.
        PortletClone clone = (PortletClone) portletClones.get(portletDefinition.getId());
        if (clone == null)
        {
            synchronized (this)
            {
                clone = (PortletClone) portletClones.get(portletDefinition.getId());
                if (clone == null)
                {
                    clone = initPortletDefinition(portletDefinition);
                }
            }
        }
        return clone;
    }

    /**
     * Returns a Class object that is configured for the class name specified in the supplied portlet
     * definition. The class is loaded once and cached.
     * 
     * @param portletDefinition The definition to filter and dispatch on.
     * @return Class object corresponding to the class name of the supplied portlet definition.
     */
    private Class getPortletClass(PortletDefinition portletDefinition)
        throws ClassNotFoundException, UnavailableException
    {
        // Only the first definition's class name and class loader are ever used; later calls
        // return the cached class directly.
        if (portletClass != null)
        {   
            return portletClass;
        }
        String className = portletDefinition.getClassName();
        ClassLoader loader = portletDefinition.getPortletClassLoader();
        if (logger.isLogging(111))
        {
            logger.text(111, "init", "Loading portlet class " + className
                    + " using classloader " + loader);
        }
        // Loads through the definition's portlet class loader, so the class resolves within the
        // portlet application rather than from this servlet's own loader.
        portletClass = loader.loadClass(className);
        return portletClass;
    }

    /**
     * Initialize delegation to a given portlet. Synchronization is done by the caller.
     * 
     * @param portletDefinition Portlet definition specifying the portlet to delegate to.
     */
    private PortletClone initPortletDefinition(PortletDefinition portletDefinition)
        throws ServletException
    {
        if (logger.isLogging(111))
        {
            logger.entry(111, "initPortletDefinition", portletDefinition);
        }
        // The sharing check runs before any portlet object is built, so a mismatched servlet
        // definition fails without instantiating anything.
        checkServletSharing(portletDefinition);

        // If construction throws, nothing is stored and the next request for this definition
        // retries initialization.
        PortletClone clone = new PortletClone(portletDefinition);

        portletClones.put(portletDefinition.getId(), clone);

        if (logger.isLogging(111))
        {
            logger.exit(111, "initPortletDefinition", clone);
        }

        return clone;

    }

    /**
     * Perform a check whether the requested portlet can be shared on this servlet. 
     */
    private synchronized void checkServletSharing(PortletDefinition portletDefinition)
        throws ServletException
    {        
        // Example: the first portlet initialized records servlet definition S1; a later portlet
        // whose definition points to S2 fails with a ServletException and gets no clone.
        ObjectID newServletOID = portletDefinition.getServletDefinition().getId();

        if (servletOID == null)
        {
            servletOID = newServletOID;
        }
        else if (!servletOID.equals(newServletOID))
        {
            // Already held via getPortletClone's synchronized(this); the method's own
            // synchronization re-enters the same monitor.
            throw new ServletException("Wrapper servlet " + servletOID + " called for portlet " +
                                       portletDefinition + " with different servlet definition");
        }
    }

    /**
     * @param portletRequest
     * @param servletRequest
     */
    private void prepareActionRequest(ActionRequest portletRequest,
            HttpServletRequest servletRequest)
    {
        // Unwraps the public ActionRequest to the container's internal request so it can be bound
        // to the current servlet request.
        InternalPortletRequest internalPortletRequest = CoreUtils
                .getInternalRequest(portletRequest);

        internalPortletRequest.lateInit(servletRequest);
    }

    /**
     * @param portletRequest
     * @param servletRequest
     */
    private void prepareRenderRequest(RenderRequest portletRequest, HttpServletRequest servletRequest)
    {
        InternalPortletRequest internalPortletRequest = CoreUtils
                .getInternalRequest(portletRequest);

        internalPortletRequest.lateInit(servletRequest);
    }

    /**
     * @param portletResponse
     * @param servletRequest
     * @param servletResponse
     */
    private void prepareRenderResponse(RenderResponse portletResponse,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    {
        // The response needs both servlet objects: the request for context and the servlet
        // response for output.
        InternalPortletResponse internalPortletResponse = CoreUtils
                .getInternalResponse(portletResponse);

        internalPortletResponse.lateInit(servletRequest, servletResponse);
    }

    /**
     * @param portletResponse
     * @param servletRequest
     * @param servletResponse
     */
    private void prepareActionResponse(ActionResponse portletResponse,
            HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    {
        InternalPortletResponse internalPortletResponse = CoreUtils
                .getInternalResponse(portletResponse);

        internalPortletResponse.lateInit(servletRequest, servletResponse);
    }

    static Class portletServletClass;
    
    /**
     * Cached on first use by destroy or PortletClone, both through classForName.
     */
    static Class lifecycleListenerClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * original cause, so static initializers and lazy lookups need no try/catch.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException notFound)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(notFound);
        }
    }

    /**
     * Inner (non-static) class, so it reaches the servlet's context, config and the shared portlet
     * class cache. Instances stay in portletClones until the servlet is destroyed.
     */
    private class PortletClone
    {
        Portlet portletObject;

        PortletConfig portletConfig;

        PortletClone(PortletDefinition portletDefinition)
            throws ServletException
        {
            try
            {
                PortletContext portletContext =  PortletObjectAccess.getPortletContext(
                        PortletServlet.this.getServletContext(),
                        portletDefinition.getPortletApplicationDefinition());

                // The config combines this servlet's ServletConfig, the application's portlet
                // context and the definition; the same object is exposed through the
                // javax.portlet.config attribute during dispatch.
                portletConfig = PortletObjectAccess.getPortletConfig(getServletConfig(), portletContext,
                        portletDefinition);

                if( logger.isLogging(111) )
                    logger.text(111,"<init>", "Creating portlet object");
                // newInstance requires an accessible no-argument constructor on the portlet class.
                portletObject = (Portlet) getPortletClass(portletDefinition).newInstance();
                if( logger.isLogging(111) )                
                    logger.text(111,"<init>", "Initializing portlet " +
                            portletDefinition.getId() +
                            " with configuration " + portletConfig);
                portletObject.init(portletConfig);
                PortletLifecycleEventListener trigger = (PortletLifecycleEventListener) EventBroker.getTrigger(lifecycleListenerClass == null ? (lifecycleListenerClass = classForName("com.ibm.portal.events.PortletLifecycleEventListener")):lifecycleListenerClass);        	
                // The initialized event fires only after init succeeds; a failing init produces no
                // event.
                trigger.portletInitialized(portletConfig);

            }
            catch (Throwable t)
            {
                // Catches every Throwable, errors included, and reports it as servlet
                // unavailability so the container treats the portlet as not usable rather than
                // seeing a raw failure.
                javax.servlet.UnavailableException uvex =
                    new javax.servlet.UnavailableException("Exception during portlet initialization");
                uvex.initCause(t);
                throw uvex;
            }

        }
    }
}
