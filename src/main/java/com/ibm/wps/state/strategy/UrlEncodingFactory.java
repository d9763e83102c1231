/*
 * Builds URL encoding contexts from secure and protected flags and a server context; creation may
 * throw IOException.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.state.accessors.url.ServerContext;

import java.io.IOException;

public interface UrlEncodingFactory
{
    UrlEncodingContext newUrlEncodingContext(boolean bIsSecure, boolean bIsProtected,
            ServerContext aServerCtx) throws IOException;
}
