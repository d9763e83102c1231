/*
 * Adapts a ServletConfig to the FilterConfig interface so that filters hosted inside a servlet can
 * be initialized with it. Every method passes the call on to the wrapped servlet configuration.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FilterConfigOnServlet implements FilterConfig, DebugParser {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Not checked for null; a null config makes every forwarding method throw
     * NullPointerException.
     */
    protected final ServletConfig cfg;
    
    public FilterConfigOnServlet (final ServletConfig aCfg) {
        cfg = aCfg;
    }

    public XMLReader getDumpReader (final Map aParameters) {
        return new DebugParserBase(this, aParameters) {
            public void dump (final Object aHolder) throws SAXException, IOException {
                // Only the wrapped configuration is dumped.
                dumpObject("cfg", cfg);
            }
        };
    }

    /* (non-Javadoc)
     * @see javax.servlet.FilterConfig#getFilterName()
     */
    public String getFilterName() {
        // The filter name is the servlet's name, so every filter sharing one instance reports the
        // same name.
        return cfg.getServletName();
    }

    /* (non-Javadoc)
     * @see javax.servlet.FilterConfig#getInitParameter(java.lang.String)
     */
    public String getInitParameter(final String aName) {
        // These are the servlet's own init parameters; filters get no separate parameters through
        // this config.
        return cfg.getInitParameter(aName);
    }

    /* (non-Javadoc)
     * @see javax.servlet.FilterConfig#getInitParameterNames()
     */
    public Enumeration getInitParameterNames() {
        return cfg.getInitParameterNames();
    }

    /* (non-Javadoc)
     * @see javax.servlet.FilterConfig#getServletContext()
     */
    public ServletContext getServletContext() {
        return cfg.getServletContext();
    }
    
    public String toString () {
        return Helper.toString(this);
    }
}
