package com.ibm.portal.resolver.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;

/**
 * The server context of the URLs that address resolver (POC) content: host, ports, context
 * path and the public and protected home paths of the content servlet.
 */
public interface PocServerContext extends ServerContext {
}
