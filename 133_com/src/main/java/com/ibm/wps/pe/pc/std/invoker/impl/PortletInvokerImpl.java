package com.ibm.wps.pe.pc.std.invoker.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.cache.common.CacheHelper;
import com.ibm.wps.pe.pc.std.cache.CacheRequestDispatcherWrapper;
import com.ibm.wps.pe.pc.std.core.InternalPortletRequest;
import com.ibm.wps.pe.pc.std.core.InternalPortletResponse;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.std.invoker.PortletInvoker;
import com.ibm.wps.servlet.response.ServletResponseWrapper;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.Constants;
import org.apache.pluto.PortletContainerException;
import org.apache.pluto.om.portlet.PortletDefinition;
import org.apache.pluto.om.servlet.ServletDefinition;

/**
 * This is the IBM enhanced PortletInvoker 
 * 
 */
public class PortletInvokerImpl implements PortletInvoker
{

    /** Request attribute under which the Portlet Definition is set. */
    public final static String PORTLET_DEFINITION =
        "com.ibm.wps.pe.pc.std.invoker." +
        "definition";

    /** Request attribute under which the user Method is set. */
    public final static String INVOKE_METHOD =
        "com.ibm.wps.pe.pc.std.invoker." +
        "invoke_method";

    /** Request attribute under which the method invoke argument list is set. */
    public final static String INVOKE_ARGS =
        "com.ibm.wps.pe.pc.std.invoker." +
        "invoke_args";

    /** Request attribute under which the output of the method invocation is set. */
    public final static String INVOKE_RESULT =
        "com.ibm.wps.pe.pc.std.invoker." +
        "invoke_result";

    /**
     * Method id stored in "org.apache.pluto.core.method" for a direct method call. After the
     * dispatch, invoke(HttpServletRequest, ...) reads the result from INVOKE_RESULT.
     */
    public final static Integer METHOD_INVOKE_DIRECT = new Integer(64);
    
    /** Portlet definition reference. */
    private PortletDefinition portletDefinition;

    /** Internal logger reference. */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            (PortletInvokerImpl.portletInvokerImplClass == null ? (PortletInvokerImpl.portletInvokerImplClass =
                                                                      classForName("com.ibm.wps.pe.pc.std.invoker.impl.PortletInvokerImpl"))
                                                               : PortletInvokerImpl.portletInvokerImplClass));

    /**
      * Create new portlet invoker instance.
      *
      * @param portletDefinition the portlet definition
      *
      */
    public PortletInvokerImpl(PortletDefinition portletDefinition) {
        super();
        // Fail at construction, because every dispatch dereferences portletDefinition.
        if (portletDefinition == null)
        {
            throw new IllegalStateException(
                "Portlet invoker requested with portletDefinition == null");
        }
        this.portletDefinition = portletDefinition;        
    }


    /**
     * Invokes Action (Servlet) portlet.
     *
     * @param request  Action portlet request.
     * @param response Action portlet response.
     * @throws javax.portlet.PortletException Portlet specific exception.
     * @throws java.io.IOException            Servlet output exception.
     */
    public void action(ActionRequest request, ActionResponse response)
        throws PortletException, IOException {
        if (logger.isLogging(111))
            logger.entry(111, "action", new Object[] 
                        {request,response}); 
        // Delegates with METHOD_ACTION. Only METHOD_RENDER can turn on the caching dispatcher.
        invoke((PortletRequest) request, (PortletResponse) response, Constants.METHOD_ACTION);
        if (logger.isLogging(111))
            logger.exit(111, "action"); 
    }

    /**
     * Invokes Render (Servlet) portlet.
     *
     * @param request Render portlet request.
     * @param response Render portlet response.
     * @throws javax.portlet.PortletException Portlet specific exception.
     * @throws java.io.IOException            Servlet output exception.
     */
    public void render(RenderRequest request, RenderResponse response)
        throws PortletException, IOException 
    {
        if (logger.isLogging(111))
            logger.entry(111, "render", new Object[] 
                {request,response}); 
        invoke((PortletRequest) request, (PortletResponse) response, Constants.METHOD_RENDER);
        if (logger.isLogging(111))
            logger.exit(111, "render"); 
    }

    /**
     * Invokes an arbitrary user java.lang.reflect.Method on the portlet application.
     * 
     * @param request the HttpServletRequest 
     * @param response the HttpServletResponse
     * @param method The portlet method being invoked
     * @param args The arguments to the method
     * @return Object The method's return value (can be null)
     * @exception PortletException
     * @exception PortletContainerException
     */
    public Object invoke(HttpServletRequest request, HttpServletResponse response, java.lang.reflect.Method method, Object[] args)
        throws PortletException, PortletContainerException
    {
        if (logger.isLogging(111))
            logger.entry(111, "invoke", new Object[] 
                {request,response}); 
        
        Object retval = null;
        // Method and arguments travel as request attributes, because include() passes only a
        // request and a response. The finally block removes them even when the dispatch fails, so
        // they never stay on the request for a later dispatch.
        request.setAttribute(INVOKE_METHOD, method);
        request.setAttribute(INVOKE_ARGS, args);
        try
        {
            // The servlet casts select the servlet-level overload. That overload skips storing
            // "javax.portlet.request" and "javax.portlet.response", since no portlet request
            // exists here.
            this.invoke((ServletRequest) request, (ServletResponse) response, METHOD_INVOKE_DIRECT);
            // The result must be read here, before the finally block removes INVOKE_RESULT. If the
            // dispatcher is null or nothing set the attribute, the result is null.
            retval = request.getAttribute(INVOKE_RESULT);
        }
        catch (IOException e)
        {
           // IOException is wrapped because this method declares only PortletException and
           // PortletContainerException.
           throw new PortletException(e);
        }
        finally
        {
            request.removeAttribute(INVOKE_RESULT);
            request.removeAttribute(INVOKE_METHOD);
            request.removeAttribute(INVOKE_ARGS);
        }
        if (logger.isLogging(111))
            logger.exit(111, "render");
        return retval;
    }    	

    /**
     * Invokes a portlet either on render, or on action.
     * @param request  Portlet request.
     * @param response Portlet response.
     * @param methodID Identifier of the method to invoke.
     * @throws javax.portlet.PortletException Portlet specific exception.
     * @throws java.io.IOException            Servlet output exception.
     */
    private void invoke(PortletRequest request,
                        PortletResponse response,
                        Integer methodID)
        throws PortletException, IOException {
        // Read once so that entry and exit tracing follow the same decision.
        boolean isTraceOn = logger.isLogging(112);
        
        if (isTraceOn) {
            logger.entry(112, 
                         "invoke", new Object[] {request, response, methodID});
        }
        
        // Get Internal PortletRequest
        InternalPortletRequest internalRequest =
                PortletUtils.getInternalRequest(request);

        // Get Internal PortletResponse
        InternalPortletResponse internalResponse =
                PortletUtils.getInternalResponse(response);

        // Get underlying http servlet request object
        ServletRequest servletRequest = (ServletRequest)
                internalRequest.getHttpServletRequest();
        // Get underlying http servlet response object
        ServletResponse servletResponse = (ServletResponse)
                internalResponse.getHttpServletResponse();
        // Store portlet request & response in the servlet request
        Object oldRequest =
                servletRequest.getAttribute("javax.portlet.request");
        // The previous value is saved so that an enclosing dispatch on the same servlet request
        // gets its own portlet request back afterwards.
        servletRequest.setAttribute("javax.portlet.request", request);
        Object oldResponse =
                servletRequest.getAttribute("javax.portlet.response");
        servletRequest.setAttribute("javax.portlet.response", response);
        
        try
        {
            invoke(servletRequest, servletResponse, methodID);        
        }
        finally
        {
            // Restored even when the dispatch throws. A null old value removes the attribute, as
            // the Servlet API defines setAttribute with null.
            servletRequest.setAttribute("javax.portlet.request", oldRequest);
            servletRequest.setAttribute("javax.portlet.response", oldResponse);
        }
        
        if (isTraceOn) {
            logger.exit(112, "invoke");
        }
    }
    
    /**
     * Invokes a portlet either on render, or on action.
     * @param servletRequest  Servlet request.
     * @param servletResponse Servlet response.
     * @param methodID        Identifier of the method to invoke.
     * @throws javax.portlet.PortletException Portlet specific exception.
     * @throws java.io.IOException            Servlet output exception.
     */
    private void invoke(ServletRequest servletRequest,
                        ServletResponse servletResponse,
                        Integer methodID)
        throws PortletException, IOException {
        boolean isTraceOn = logger.isLogging(112);
        
        if (isTraceOn) {
            logger.entry(112, 
                         "invoke", new Object[] {servletRequest,
                                                 servletResponse,
                                                 methodID});
        }
        
        // Get servlet definition
        ServletDefinition servletDefinition = 
                portletDefinition.getServletDefinition();

        // Get servlet request dispatcher
        RequestDispatcher servletDispatcher =
                servletDefinition.getRequestDispatcher();

        // With no dispatcher, the portlet is not called and nothing is thrown; the method only
        // logs a message.
        if (servletDispatcher != null) {
            // Saved and restored in finally, like the portlet request attributes.
            // PORTLET_DEFINITION, by contrast, is removed rather than restored.
            Object oldMethodId = servletRequest.getAttribute("org.apache.pluto.core.method");
            servletRequest.setAttribute("org.apache.pluto.core.method",
                                        methodID);
            servletRequest.setAttribute(PortletInvokerImpl.PORTLET_DEFINITION,
                               portletDefinition);
            try {
                if (isTraceOn) {
                    logger.text(112,
                                "invoke",
                                "dispatch servlet request...",
                                new Object[] {servletDispatcher,                                                    servletRequest,
                                              servletResponse});
                }
                
                // Wrap the servlet response before dispatching
                ServletResponse tmpServletResponse = 
                    new ServletResponseWrapper(
                               (HttpServletResponse)servletResponse);
                
                // Use the caching dispatcher wrapper when rendering a cached portlet
                if ((methodID == Constants.METHOD_RENDER) && 
                        CacheHelper.isPortletCached(portletDefinition)){
                    // Applies only to rendering a cached portlet. Action and direct method calls
                    // always use the plain dispatcher.
                    servletDispatcher = 
                              new CacheRequestDispatcherWrapper (servletDispatcher);
                }
                // With include, the target writes into the wrapped response, and under the Servlet
                // API it cannot change the status code or headers.
                servletDispatcher.include(servletRequest,
                                             tmpServletResponse);
            }
            catch (IOException exception) {
                if (logger.isLogging(110))
                    logger.message(110,
                                   "invoke",
                                   PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                                   new Object[] {portletDefinition},
                                   exception);
                // The IOException is rethrown unchanged after logging, since this method declares
                // it.
                throw exception;
            }
            catch (UnavailableException e)
            {
                // This catch must stay ahead of ServletException, because UnavailableException is
                // a subclass of it.
                Throwable rootCause = e.getRootCause();
                if (rootCause == null)
                    rootCause = e;
                logger.message(100, "invoke", PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1, new Object[]{portletDefinition}, rootCause);

                // A portlet UnavailableException carried as the root cause is passed through as it
                // is. Any other cause is converted and keeps its seconds: a servlet exception
                // reporting 30 seconds becomes a portlet UnavailableException with 30 seconds.
                if (rootCause instanceof javax.portlet.UnavailableException)
                    throw (javax.portlet.UnavailableException)rootCause; 

                javax.portlet.UnavailableException uaex = null;
                uaex = new javax.portlet.UnavailableException(e.getMessage(), e.getUnavailableSeconds());
                uaex.initCause(e);
                throw uaex;
            }
            catch (ServletException exception) {
                // A PortletException thrown by the portlet arrives wrapped in a ServletException,
                // so the root cause is unwrapped. It is rethrown as is, and any other cause is
                // wrapped in a PortletException.
                Throwable rootCause = exception.getRootCause();
                if (rootCause == null)
                    rootCause = exception;
                if (logger.isLogging(110))
                    logger.message(110,
                                   "invoke",
                                   PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                                   new Object[] {portletDefinition},
                                   rootCause);
                if (rootCause instanceof PortletException)
                    throw (PortletException)rootCause;
                else
                    throw new PortletException(rootCause);
            }
            catch (Throwable throwable) {
                // This catches runtime exceptions and errors as well, so every failure reaches the
                // caller as a PortletException.
                if (logger.isLogging(110))
                    logger.message(110,
                                   "invoke",
                                   PortletContainerMessages.COULD_NOT_DISPATCH_PORTLET_1,
                                   new Object[] {portletDefinition},
                                   throwable);
                throw new PortletException(throwable);
            }
            finally {
                // Runs on success and on every exception path.
                servletRequest.setAttribute("org.apache.pluto.core.method",
                                            oldMethodId);
                servletRequest.removeAttribute(PortletInvokerImpl.PORTLET_DEFINITION);
            }
        }
        else {
            logger.message(100,
                           "invoke",
                           PortletContainerMessages.UNABLE_FIND_REQUEST_DISPATCHER_0);
        }
        
        if (isTraceOn) {
            logger.exit(112, "invoke");
        }
    }
    
    static Class portletInvokerImplClass;

    /**
     * Resolves the class for the logger lookup and caches it in portletInvokerImplClass. A
     * ClassNotFoundException becomes a NoClassDefFoundError with the original exception as its
     * cause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
    
}
