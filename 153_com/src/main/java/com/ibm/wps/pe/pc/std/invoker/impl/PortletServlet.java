/*
 * Serves as the wrapper servlet through which PortletInvokerImpl reaches a portlet: the invoker
 * includes this servlet with request attributes naming a method, its arguments and a portlet
 * definition, and dispatch reads them, finds or creates the portlet instance for that definition,
 * and calls the method reflectively, storing the return value in the request under INVOKE_RESULT.
 * Portlet instances are created lazily under this servlet's monitor, one per definition ObjectID,
 * each with its own PortletConfig over a PortletContext shared through a ServletContext attribute.
 * All definitions handled by one servlet instance must name the same servlet definition ID. On
 * destroy, every created instance is destroyed and listeners are told.
 */
package com.ibm.wps.pe.pc.std.invoker.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.PortletLifecycleEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.services.events.EventBroker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.Portlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.UnavailableException;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.core.impl.PortletConfigImpl;
import org.apache.pluto.core.impl.PortletContextImpl;

public class PortletServlet extends HttpServlet {

    /** Logger */
    static final Logger logger = LogManager.getLogManager().getLogger(PortletServlet.class);

    // ServletContext attribute under which the portlet context is cached
    private static final String CONTEXT_ATTR = "javax.portlet.context";

    /**
     * Loaded by the first call to getPortletClass and returned by every later call, whatever
     * definition is passed then.
     */
    private Class portletClass;

    //  Check that each invocation (with its servlet referenced
    // in the portlet definition) used the same servlet definition
    private ObjectID servletOID;

    /**
     * Maps a portlet definition ObjectID to its PortletClone; the synchronized map lets
     * getPortletClone read without the lock, while inserts happen only under this servlet's
     * monitor.
     */
    private Map portletClones;

    /**
     * Any failure in the constructor, including from the portlet's init or the lifecycle listener,
     * is rethrown, so a failed clone is never put into portletClones and the next request tries
     * again.
     */
    private class PortletClone {
        Portlet portletObject;

        PortletConfig portletConfig;

        PortletClone(PortletDefinition definition) throws ServletException {
            try {
                ServletContext servletContext = getServletContext();

                // Lazily cache the context on the servlet engine object.
                PortletContext portletContext = (PortletContext) servletContext.getAttribute(CONTEXT_ATTR);

                // Created on first use; once stored, later clones in this servlet context reuse
                // the same PortletContext.
                if (portletContext == null) {
                    if (logger.isLogging(112))
                        logger.text(112, "getPortletContext", "Creating new portlet context for " + servletContext);
                    portletContext = new PortletContextImpl(servletContext, null);
                    servletContext.setAttribute(CONTEXT_ATTR, portletContext);
                }

                this.portletConfig = new PortletConfigImpl(getServletConfig(), portletContext, definition);

                if (logger.isLogging(111))
                    logger.text(111, "<init>", "Creating portlet object");

                // newInstance needs an accessible no-argument constructor, and the cast fails
                // unless the class implements Portlet; both failures land in the catch below.
                this.portletObject = (Portlet) getPortletClass(definition).newInstance();

                if (logger.isLogging(111))
                    logger.text(111, "<init>", "Initializing portlet " + definition.getObjectID() +
                            " with configuration " + this.portletConfig);
                // The listener is notified only after init returns normally.
                portletObject.init(portletConfig);
                
                ((PortletLifecycleEventListener) EventBroker.getTrigger(PortletLifecycleEventListener.class)).portletInitialized(this.portletConfig);
            } catch (Throwable t) {
                // Built with only a message, this servlet UnavailableException reports itself as
                // permanent; PortletInvokerImpl turns it into a portlet UnavailableException, and
                // the real cause is kept through initCause.
                javax.servlet.UnavailableException e = new javax.servlet.UnavailableException("Exception during portlet initialization");
                e.initCause(t);
                throw e;
            }
        }
    }

    public PortletServlet() {
        super();
        // Synchronized so the unlocked get in getPortletClone is consistent with puts made under
        // the lock.
        portletClones = Collections.synchronizedMap(new HashMap());
    }

    /**
     * @see javax.servlet.Servlet#service(ServletRequest, ServletResponse)
     */
    public void service(ServletRequest req, ServletResponse res)
            throws ServletException, IOException {
        // Only HTTP requests are expected; anything else fails here with ClassCastException.
        HttpServletRequest httpReq = (HttpServletRequest) req;
        HttpServletResponse httpResp = (HttpServletResponse) res;

        dispatch(httpReq, httpResp);
    }

    private void dispatch(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        if (logger.isLogging(112))
            logger.entry(112, "dispatch", request, response);

        // PortletInvokerImpl sets this before the include and restores the prior value afterwards,
        // so null means the servlet was requested without the invoker.
        Object methodId = request.getAttribute("org.apache.pluto.core.method");
        if (methodId == null) {
            // method ID is not set, so this is just a direct call to the wrapper
            response.getWriter().print("<h3>This is the dynamic wrapper servlet<h3>");
            return;
        }
        
        // The invoker also removes this attribute after the include, so it is only present during
        // an invoker call.
        PortletDefinition portletDefinition =
            (PortletDefinition) request.getAttribute(PortletInvokerImpl.PORTLET_DEFINITION);
        if (portletDefinition == null) {
            throw new IllegalStateException("No portlet definition available for processing method " + methodId +
                    " in request " + request);
        }
        
        // May create and initialize the portlet on first use; initialization failures propagate
        // out of the include as ServletException.
        final PortletClone pclone = getPortletClone(portletDefinition);

        // This portlet definition has already been used, so remove it from
        // the request.  Otherwise, any servlet included or forwarded code
        // *might* evoke this wrapper servlet, causing some confusion.  This
        // also keeps the wrapper servlet stack clean!
        
        request.removeAttribute(PortletInvokerImpl.PORTLET_DEFINITION);

        
        // Always set the portlet config
        final Object oldConfig = request.getAttribute("javax.portlet.config");
        // The enclosing value is saved and put back in the finally block, so a nested wrapper call
        // does not leave its own config in the request.
        request.setAttribute("javax.portlet.config", pclone.portletConfig);
        try {
            // Compared by identity, so the caller must pass the very Integer held in
            // METHOD_INVOKE_DIRECT; for any other ID no method is called and only the config is
            // set and restored.
            if (methodId == PortletInvokerImpl.METHOD_INVOKE_DIRECT) {
                // Just call the requested method
                final Method method =
                    (Method) request.getAttribute(PortletInvokerImpl.INVOKE_METHOD);
                final Object[] methodParms =
                    (Object[]) request.getAttribute(PortletInvokerImpl.INVOKE_ARGS);
                
                // Removed before the call so that code included by the portlet method cannot pick
                // up the same method and arguments again.
                request.removeAttribute(PortletInvokerImpl.INVOKE_METHOD);
                request.removeAttribute(PortletInvokerImpl.INVOKE_ARGS);


                if (logger.isLogging(112))
                    logger.text(112, "dispatch", "Calling " + method.getName());

                try {
                    // A void method stores null here; PortletInvokerImpl reads this attribute
                    // after the include and then removes it.
                    request.setAttribute(PortletInvokerImpl.INVOKE_RESULT,
                            method.invoke(pclone.portletObject, methodParms));
                } catch (InvocationTargetException e1) {
                    // ServletException, IOException and unchecked exceptions pass through
                    // unchanged; other checked ones such as PortletException are wrapped by
                    // convertException, and PortletInvokerImpl rethrows a PortletException root
                    // cause as is.
                    final Throwable target = e1.getTargetException();
                    if (target instanceof ServletException)
                        throw (ServletException) target;
                    else if (target instanceof IOException)
                        throw (IOException) target;
                    else if (target instanceof RuntimeException)
                        throw (RuntimeException) target;
                    else
                        throw convertException(portletDefinition, target);
                } catch (IllegalAccessException e) {
                    // Raised when the Method is not accessible on the portlet object.
                    throw convertException(portletDefinition, e);
                }
            }
        } finally {
            // Runs even when the method throws, restoring the config of any enclosing call.
            request.setAttribute("javax.portlet.config", oldConfig);
        }

        if (logger.isLogging(112))
            logger.exit(112, "dispatch");
    }

    /**
     * Logs the failure and wraps it, with the original throwable as both root cause and cause.
     */
    private ServletException convertException(final PortletDefinition portletDefinition, final Throwable t) {
        if (logger.isLogging(110)) {
            logger.text(110, "dispatch", "exception in portlet", t);
        }

        final ServletException e = new ServletException(t);
        e.initCause(t);
        return e;
    }
    

    /**
     * @see javax.servlet.Servlet#destroy()
     */
    public synchronized void destroy() {
        if (logger.isLogging(112)) {
            logger.entry(112, "destroy");
        }
        // Holding this servlet's monitor keeps getPortletClone from adding clones while the values
        // are walked.
        for (PortletClone clone : (Collection<PortletClone>) portletClones.values()) {
            if (logger.isLogging(111)) {
                logger.text(111, "destroy", "Calling destroy for " + clone.portletObject);
            }
            // portletDestroying is fired after the portlet's own destroy returns.
            clone.portletObject.destroy();
            ((PortletLifecycleEventListener) EventBroker.getTrigger(PortletLifecycleEventListener.class)).portletDestroying(clone.portletConfig);
        }
        super.destroy();
        if (logger.isLogging(112)) {
            logger.exit(112, "destroy");
        }
    }

    /**
     * Checks the map without locking, then checks again under the monitor, so concurrent first
     * requests for one definition create only one clone.
     */
    private PortletClone getPortletClone(PortletDefinition portletDef) throws ServletException {
        PortletClone clone = (PortletClone) portletClones.get(portletDef.getObjectID());
        if (clone == null) {
            // lazy initialization: synch because of double access
            synchronized (this) {
                clone = (PortletClone) portletClones.get(portletDef.getObjectID());
                if (clone == null) {
                    clone = initPortletDefinition(portletDef);
                }
            }
        }
        return clone;
    }
    
    /**
     * Returns the cached class without looking at portletDef once a class has been loaded.
     */
    private Class getPortletClass(PortletDefinition portletDef) 
    	throws ClassNotFoundException, UnavailableException {
        if (portletClass != null) {
            return portletClass;
        }
        final String className = portletDef.getClassName();
        final ClassLoader classLoader = portletDef.getPortletClassLoader();
        if (logger.isLogging(111))
            logger.text(111, "init", "Loading portlet class " + className + " using classloader " + classLoader);
        // ClassNotFoundException from the definition's class loader reaches the PortletClone catch
        // and becomes an UnavailableException.
        portletClass = classLoader.loadClass(className);
        return portletClass;
    }

    /**
     * Called only from getPortletClone with this servlet's monitor held, so the sharing check,
     * creation and put happen as one step.
     */
    private PortletClone initPortletDefinition(PortletDefinition portletDef) throws ServletException {
        if (logger.isLogging(111))
            logger.entry(111, "initPortletDefinition", portletDef);

         //	 We have to make sure that the portlet that handles this call uses the same
        // servlet definition as any before. Otherwise, writing correct data, header etc.
        // to the response would be impossible.
        this.checkServletSharing(portletDef);

        // Create a new portlet cloning this one...
        PortletClone clone = new PortletClone(portletDef);
        // Add to list
        this.portletClones.put(portletDef.getObjectID(), clone);
        if (logger.isLogging(111))
            logger.exit(111, "initPortletDefinition", clone);

        return clone;
    }

    /**
     * The first definition fixes servletOID; a later definition with another servlet definition ID
     * is rejected, for example IDs A then B throws on B while A, A is accepted.
     */
    private synchronized void checkServletSharing(PortletDefinition portletDef)
            throws ServletException {
        ObjectID oid = portletDef.getServletDefinition().getObjectID();

        if (this.servletOID == null) {
            this.servletOID = oid;
        } else if (!servletOID.equals(oid)) {
            throw new ServletException("Wrapper servlet " + this.servletOID +
                    " called for portlet " + portletDef +
                    " with different servlet definition");
        }
    }
}
