/*
 * Pooled adapter that gives the portlet container a URL provider by forwarding each setter to a
 * DisposablePortletURL it holds. An instance cycles through reset, which creates that URL from a
 * factory, then setter calls and writes, then dispose, which disposes the URL, clears it and
 * returns this object to its pool. Writing streams a copy of the URL to a writer, optionally
 * through an XML-escaping writer, and toString renders it into a character buffer. The escaping
 * writer and the buffer are reused across calls without any locking, so one instance serves one
 * caller at a time.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.streams.Writable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.accessors.url.portlet.DisposablePortletURL;
import com.ibm.wps.state.accessors.url.portlet.PortletURLAccessorFactory;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Portlet URL provider that delegates to a pooled disposable portlet URL.
 */
public class SimplePortletURLProvider implements PortletResourceURLProvider, PortletURLProvider20, Disposable, Writable, DisposablePortletResourceURLProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SimplePortletURLProvider.class);

    public static final String ENABLE_SIMPLE_ENCODING = "enable.simple.portlet.URLs";

    /**
     * The escaping writer is reused for every escaped write, and write re-targets it at each
     * destination through reset.
     */
    private final ResettableWriter escapeXmlWriter = new ResettableXmlEscapeWriter(new LeafWriter());
    /**
     * The buffer is reused by every toString call and cleared at its start.
     */
    private final CharWriter buffer = new CharWriter();

    /**
     * The pool may be null, in which case dispose simply drops the instance.
     */
    private final ObjectPool<SimplePortletURLProvider> pool;
    /**
     * This field is null from construction or dispose until the next reset. Every setter and write
     * dereferences it, so they must be called only after reset.
     */
    private DisposablePortletURL portletURL;

    public SimplePortletURLProvider(ObjectPool<SimplePortletURLProvider> pool) {
        super();
        this.pool = pool;
    }

    public void setProperties(Map<String,String[]> properties) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(112, "setProperties", StringUtils.printParameters(properties));

        portletURL.setProperties(properties);
    }

    @Override
    public void setSecure(Boolean secure) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(112, "setSecure", secure);

        portletURL.setSecure(secure);
    }
    
    /**
     * Always reports true, because setSecure forwards the flag straight to the held URL.
     */
    public boolean isSecuritySupported() {
        if (LOGGER.isLogging(111))
            LOGGER.exit(112, "isSecuritySupported", true);
        
        return true;
    }

    @Override
    public void setParameters(Map<String,String[]> parameters) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(112, "setParameters", StringUtils.printParameters(parameters));
        portletURL.setParameters(parameters);
    }


    /**
     * This no-argument form always forces a secure link.
     */
    public void setSecure()
    {
        if (LOGGER.isLogging(111))
            LOGGER.entry(112, "setSecure");
        portletURL.setSecure(Boolean.TRUE);
    }

    @Override
    public void setAction() {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "setAction");

        portletURL.setAction();
    }

    @Override
    public void setPortletMode(PortletMode mode) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "setPortletMode", mode);

        portletURL.setPortletMode(mode);
    }

    @Override
    public void setWindowState(WindowState windowState) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "setWindowState", windowState);

        portletURL.setWindowState(windowState);
    }

    @Override
    public void write(Writer dest, boolean escapeXml) throws IOException 
    {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "write", Boolean.valueOf(escapeXml) );
        
        // Without escaping, the URL goes straight to dest.
        Writer out = dest;

        if (escapeXml)
        {
            out = escapeXmlWriter;
            // The shared escaping writer is pointed at dest, so escaped output still lands in the
            // caller's writer.
            escapeXmlWriter.reset(dest);
        }

        write(out);
    }


    @Override
    public void write(Writer out) throws IOException {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "write");

        try {
            // A StateException is wrapped so that callers see only the IOException this method
            // declares.
            portletURL.writeCopy(out);
        } catch (StateException ex) {
            throw new NlsStateIOException(ex);
        }

        if (LOGGER.isLogging(111))
            LOGGER.exit(111, "write");
    }

    @Override
    public String toString() {
        if (LOGGER.isLogging(110))
            LOGGER.entry(110, "toString()");

        try {
            // Clears output left by a previous call; the URL is then rendered without escaping.
            buffer.reset();
            write(buffer, false);
            buffer.close();
            String str = buffer.toString();
            
            if (LOGGER.isLogging(110))
                LOGGER.exit(110, "toString()", str);

            return str;

        } catch (IOException e) {
            LOGGER.text(100, "toString()", "URL could not be serialized.", e);
            // A serialization failure is logged and an empty string is returned, so toString never
            // throws IOException.
            return "";
        }
    }

    public void reset(PortletWindow portletWindow,
                      HttpServletRequest request,
                      HttpServletResponse response,
                      Boolean actionScope,
                      PortletURLAccessorFactory portletURLAccessorFactory) throws StateException {
        // Delegates with a null secure flag, which leaves the URL's default security in place.
        reset(portletWindow, request, response, actionScope, portletURLAccessorFactory, null);
    }

    public void reset(PortletWindow portletWindow,
                      HttpServletRequest request,
                      HttpServletResponse response,
                      Boolean actionScope,
                      PortletURLAccessorFactory portletURLAccessorFactory,
                      Boolean secureLink) throws StateException {

        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "reset", 
                new Object[] {
                    portletWindow,
                    actionScope,
                    portletURLAccessorFactory,
                    secureLink });

        // With assertions enabled, this catches a second reset on an instance that was not
        // disposed since its last use.
        assert this.portletURL == null;

        // A null scope uses the factory's default URL, TRUE allows relative URLs, and FALSE
        // disallows them.
        if ( actionScope == null) {
            portletURL = portletURLAccessorFactory.newURL(portletWindow, request, response);
        } else {
            if (actionScope.equals(Boolean.TRUE))
                portletURL =
                    portletURLAccessorFactory.newURL(portletWindow, request, response, URLContextConstants.ALLOW_RELATIVE_URLS);
            else if (actionScope.equals(Boolean.FALSE))
                portletURL =
                    portletURLAccessorFactory.newURL(portletWindow, request, response, URLContextConstants.DISALLOW_RELATIVE_URLS);
        }

        // A null link security leaves the URL's default.
        portletURL.setSecure(secureLink);

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, "reset", "Portlet URL: " + logPortletURLInternals());
        }
    }

    @Override
    public void dispose() {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "dispose");

        // With assertions enabled, this catches a dispose without a prior reset or a double
        // dispose.
        assert this.portletURL != null;

        this.portletURL.dispose();
        // The field is cleared so the next reset's assertion holds, and only then is the instance
        // returned to the pool, if there is one.
        this.portletURL = null;

        if (this.pool != null)
            pool.put(this);
    }

    final String logPortletURLInternals() {
        String portletURLString;
        // URLs that can describe themselves for debugging are dumped in full; any other URL is
        // identified only by its class name.
        if (portletURL instanceof DebugParser) {
            DebugParser parser = (DebugParser) portletURL;
            portletURLString = Helper.toString(parser.getClass().getName(), parser);
        } else {
            portletURLString = portletURL.getClass().getName();
        }
        return portletURLString;
    }

    /**
     * Like every setter, this needs a prior reset; the level string is handed to the URL
     * unchanged.
     */
    public void setCacheability(String cacheLevel) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "setCacheability",cacheLevel);
        
        portletURL.setCacheability(cacheLevel);        
    }

    public void setResourceID(String resourceID) {
        if (LOGGER.isLogging(111))
            LOGGER.entry(111, "setResourceID",resourceID);
        
        portletURL.setResourceID(resourceID);

    }

    public void setResource()
    {
        // Unlike the other setters, this one logs nothing, but it still requires reset to have
        // created the URL.
        portletURL.setResource();
    }

}
