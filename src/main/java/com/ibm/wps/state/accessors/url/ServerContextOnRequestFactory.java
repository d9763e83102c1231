/*
 * Creates a plain request-based ServerContext for each request, with no configured overrides and
 * the default charset as fallback.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.ServerContextFactory;

import javax.servlet.http.HttpServletRequest;

public class ServerContextOnRequestFactory implements ServerContextFactory, Constants {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(ServerContextOnRequestFactory.class);
    
    // @see com.ibm.wps.state.phases.ServerContextFactory#newServerContext
    //             (javax.servlet.http.HttpServletRequest)
    @Override
    public ServerContext newServerContext(final HttpServletRequest request) {
        final ServerContext sc = new ServerContextOnRequest(request);
        // The level check skips the exit trace call when that logging is off; the new context is
        // returned either way.
        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "newServerContext()", sc);
        return sc;
    }

}
