package com.ibm.wps.services.dispatcher;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.ServiceManager;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Convenience class that wraps the DispatcherService.
 *
 */

public class Dispatcher {

    /**
    * A convenience factory service instance pointer.
    */
    private static final DispatcherService cService =
        (DispatcherService) ServiceManager.getService(DispatcherService.class);

    /**
     * Delegate a call to RequestDispatcher.include.
     *
     * @param context Servlet context
     * @param request Servlet request
     * @param response Servlet response
     * @param path the path to include
     * @exception java.io.IOException if an IO error occurs.
     */
    public static void include(ServletContext context, ServletRequest request,
                               ServletResponse response, String path) throws IOException {
        // cService is looked up once, when this class is initialized. DispatcherService must
        // therefore be registered with the ServiceManager before any Dispatcher method is first
        // called.
        cService.include(context, request, response, path);
    }

    /**
     * Delegate a call to RequestDispatcher.include.
     *
     * @param runData the current request context
     * @param url the path to include
     * @exception java.io.IOException if an IO error occurs.
     */
    public static void include(RunData runData, String url) throws IOException {
        // runData must be non-null. Context, request and response are all taken from it, so they
        // always belong to the same request.
        cService.include(runData.getContext(), runData.getRequest(), runData.getResponse(), url);
    }

    /**
     * Delegate a call to RequestDispatcher.forward.
     *
     * @param context Servlet context
     * @param request Servlet request
     * @param response Servlet response
     * @param path the path to use
     * @exception java.io.IOException if an IO error occurs.
     */
    public static void forward(ServletContext context, ServletRequest request,
                               ServletResponse response, String path) throws IOException {
        // Same delegation as include, but hands the request on to path instead of embedding its
        // output.
        cService.forward(context, request, response, path);
    }

    /**
     * Delegate a call to RequestDispatcher.forward.
     *
     * @param runData the current request context
     * @param url the url to use
     * @exception java.io.IOException if an IO error occurs.
     */
    public static void forward(RunData runData, String url) throws IOException {
        // runData must be non-null, as for the RunData include overload.
        cService.forward(runData.getContext(), runData.getRequest(), runData.getResponse(), url);
    }

}
