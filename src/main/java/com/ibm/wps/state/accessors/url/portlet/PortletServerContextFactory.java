/*
 * Wraps another server context factory so that each server context it hands out points at a
 * portlet application's web root rather than the server root. It does this by putting a
 * parent-directory step in front of the delegate's context.
 */
package com.ibm.wps.state.accessors.url.portlet;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.strategy.ConcatServerContext;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PortletServerContextFactory implements ServerContextFactory, DebugParser {
    private final ServerContextFactory delegate;
    
    public PortletServerContextFactory(ServerContextFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * Provides a {@link ServerContext} which refers the web application root of a portlet application
     * (and not the root of the server).
     */
    public ServerContext newServerContext(final HttpServletRequest request) throws ServerContextException {
        // A new delegate context is built for each request, and "/.." is concatenated with it by
        // ConcatServerContext; exceptions from the delegate pass through unchanged.
        return new ConcatServerContext("/..", delegate.newServerContext(request));
    }

    public XMLReader getDumpReader(final Map cacheHits) {
        return new DebugParserBase(this, cacheHits) {
            // The only state is the delegate, so nothing is dumped.
            public void dump(Object output) throws SAXException, IOException {
                // nothing to say
            }
        };
    }
    
    public String toString() {
        return Helper.toString(this);
    }

}
