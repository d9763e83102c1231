/*
 * Servlet that relays each request it receives into the portal's web application. At init it looks
 * up the portal's servlet context by its configured context path, and on every request it forwards
 * to the same servlet path inside that context. Since forward hands over the original request and
 * response, the portal produces the whole reply; when any lookup fails, this servlet writes
 * nothing itself.
 */
package com.ibm.wps.auth;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AuthFacadeServlet extends HttpServlet
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
                                                              AuthFacadeServlet.class );

    /**
     * The portal's context.
     */
    private ServletContext portalContext;

    /*
     * <p>Public constructor.</p>
     */
    public AuthFacadeServlet()
    {
    }

    /**
     * <p>Servlet initialization method, which saves a reference to the portal context instance.</p>
     * 
     * @throws ServletException
     */    
    public void init ()
    throws ServletException
    {
        super.init(); 

        // getContext returns null when no such context exists or the container does not allow
        // cross-context access; service then only logs a message.
        portalContext = getServletContext().getContext (Config.URI_CONTEXT_PATH);                        
    }


    /**
     * <p>Servlet service method, which forwards requests to the portal.</p>
     *
     * @param request The request to forward.
     * @param response The forwarded request's response.
     * @throws ServletException
     * @throws IOException
     */
    public void service(HttpServletRequest request,
                        HttpServletResponse response )
    throws ServletException, IOException 
    {            
        // portalContext is set only in init, so this check gives the same result on every request.
        if (portalContext != null )
        {
            // The incoming servlet path is reused unchanged as the target path inside the portal
            // context, so the target there must be mapped under the same path.
            String servletPath = request.getServletPath();
            if( servletPath != null )
            {
                RequestDispatcher dispatcher = portalContext.getRequestDispatcher( servletPath );
                // Without a dispatcher the request ends with no output and no log entry, unlike
                // the null-context case.
                if (dispatcher != null)                                    
                    dispatcher.forward(request, response);
            }
        }
        else 
            LOGGER.text( 101, "service()", "Unable to find portal context." );
    }
}
