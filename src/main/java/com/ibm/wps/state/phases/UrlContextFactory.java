package com.ibm.wps.state.phases;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.accessors.url.UrlContext;

import java.io.IOException;

/**
 * Interface for factory which creates the url context instances.
 */
public interface UrlContextFactory 
{
    /**
     * Factory method which creates the url context instance.
     * 
     * @param       aIsHttps
     *                  signals if the use of https is required
     * @param       aIsProtected
     *                  signals if the content is protected
     * @param       aSvrCtx
     *                  server context
     * @return      the newly created url context instance
     * 
     * @throws      IOException
     *                  signals i/o errors
     */
    public UrlContext newUrlContext(boolean aIsHttps, boolean aIsProtected, ServerContext aSvrCtx)
        throws IOException;
}
