/*
 * One link of a singly linked filter chain: each element pairs a filter with the chain that
 * follows it. Invoking an element runs its filter and passes the follower in as that filter's
 * chain. A filter moves the request on by calling doFilter on the chain it receives, or ends it by
 * not calling it. In FilterChainServlet the last follower is FilterChainLeaf.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FilterChainElement implements FilterChain, DebugParser {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(FilterChainElement.class);

    protected final Filter filter;
    protected final FilterChain next;
    
    public FilterChainElement (final Filter aFilter, final FilterChain aNext) {
        filter = aFilter;
        next = aNext;
    }
    
    public void doFilter (final ServletRequest aRequest, final ServletResponse aResponse) throws IOException, ServletException {
        // Passing next rather than this moves the request one link forward; the element keeps no
        // state between calls.
        filter.doFilter(aRequest, aResponse, next);
    }
    
    public XMLReader getDumpReader(final Map aParameters) {
        return new DebugParserBase(this, aParameters) {
            public void dump(final Object aHolder) throws SAXException, IOException {
                dumpObject("filter", filter);
                dumpObject("next", next);
            }
        };
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
