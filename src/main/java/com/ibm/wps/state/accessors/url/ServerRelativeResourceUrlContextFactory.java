/*
 * A UrlContextFactory that produces no URL context: every call returns null, whatever its
 * arguments.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.UrlContextFactory;

import java.io.IOException;

/**
 * Code receiving the result of newUrlContext gets null and has to cope with that; the secure,
 * protected and server context arguments are ignored.
 */
public class ServerRelativeResourceUrlContextFactory implements UrlContextFactory {

    private static final Logger LOGGER = 
        LogManager.getLogManager().getLogger(ServerRelativeResourceUrlContextFactory.class);
    
    // @see com.ibm.wps.state.phases.UrlContextFactory#newUrlContext
    //          (boolean, boolean, com.ibm.portal.state.accessors.url.ServerContext)
    @Override
    public UrlContext newUrlContext(boolean isSecure, boolean isProtected, ServerContext svrCtx)
            throws IOException {
        // This factory provides no URL context.
        return null;
    }

}
