package com.ibm.wps.services.dispatcher;

import com.ibm.wps.services.Service;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * The Dispatcher helps to reroute the processing flow. A common use is
 * to include a UI object when drawing the screen or to redirect a request
 * URI to another URI.
 *
 */
public abstract class DispatcherService extends Service {

    /**
     * Delegate a call to RequestDispatcher.include()
     *
     * @param context Servlet context
     * @param request Servlet request
     * @param response Servlet response
     * @param path the path to include
     * @exception java.io.IOException if an IO error occurs.
     */
    public abstract void include(ServletContext context, ServletRequest request,
                                 ServletResponse response, String path) throws IOException;

    /**
     * Delegate a call to RequestDispatcher.forward()
     *
     * @param context Servlet context
     * @param request Servlet request
     * @param response Servlet response
     * @param path the path to use
     * @exception java.io.IOException if an IO error occurs.
     */
    public abstract void forward(ServletContext context, ServletRequest request,
                                 ServletResponse response, String path) throws IOException;
}
