package com.ibm.wps.state.phases;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.phases.exceptions.ServerContextException;

import javax.servlet.http.HttpServletRequest;

/**
 * Factory which creates server context object via the http-request for 
 * the current request.
 */
public interface ServerContextFactory 
{
    /**
     * creates the server context instance for the current request.
     * 
     * @param       aRequest
     *                  http-servlet-request instance
     * @return      the server context instance
     * 
     * @throws      ServerContextException
     *                  signals the context object could not be created
     */
    public ServerContext newServerContext(HttpServletRequest aRequest)
        throws ServerContextException;
}
