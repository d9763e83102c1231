/*
 * Adapts a ServletDataSource to the servlet RequestDispatcher interface: forward and include both
 * pass the given request and response unchanged to the wrapped source's service method. reset must
 * run before forward, include or getDispatcher, because it stores the wrapped source and builds a
 * DispatcherImpl from that source's context. dispose releases the dispatcher through Disposer and
 * drops the source reference, so the instance is unusable until the next reset. The dump reader
 * exposes both fields for debug output, and entry and exit are logged at FINER.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.helper.AbstractDataSource;
import com.ibm.portal.resolver.servlet.Dispatcher;
import com.ibm.portal.resolver.servlet.ServletDataSource;
import com.ibm.wps.resolver.servlet.DispatcherImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Disposer;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base class for data sources that wrap a ServletDataSource and adapt it to
 * the RequestDispatcher interface by forwarding the calls to it.
 */
public abstract class AbstractServletDataSource extends AbstractDataSource
        implements RequestDispatcher, DebugParser {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final String LOG_CLASS = AbstractServletDataSource.class.getName();
    private static final Level LOG_LEVEL =  Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private Dispatcher dispatcher;
    private ServletDataSource servletDataSource;
    /**
     * Cached logging check, refreshed on each reset so that a reused instance picks up a changed
     * logger level from its next reset on.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public void dispose()
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }   
        // The field takes whatever Disposer.dispose returns, rather than being cleared separately.
        this.dispatcher = (Dispatcher)Disposer.dispose( this.dispatcher );
        // After this, forward and include throw NullPointerException until reset supplies a new
        // source.
        this.servletDataSource = null;
        super.dispose();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }   
    }

    /* (non-Javadoc)
     * @see javax.servlet.RequestDispatcher#forward(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
     */
    final public void forward( final ServletRequest aRequest, final ServletResponse aResponse ) throws ServletException, IOException {
        // A local flag shadows the field, so this method follows the current logger level even
        // without a fresh reset.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "forward(request, response)", 
                    new Object[] { toString(aRequest), toString(aResponse) });
        }

        // Same call as in include: this class draws no distinction between forward and include,
        // and the wrapped source writes to the response directly.
        servletDataSource.service(aRequest, aResponse);
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "forward(request, response)");
        }
    }

    /**
     * Gets a servletDispatcher for forwarding or including servlets 
     *
     * @return servletDispatcher
     */
    protected final Dispatcher getDispatcher()
    {
        // Null before the first reset; afterwards it holds the DispatcherImpl built from the
        // source's context.
        return this.dispatcher;
    }
    

    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map aHandlerMap )
    {
        // The anonymous parser reads the fields when dump runs, so it shows the state at dump
        // time, not at creation.
        return new DebugParserBase( this, aHandlerMap ) {
            public void dump( final Object aObject ) throws SAXException, IOException
            {
                dumpObject("delegate", servletDataSource);
                dumpObject("dispatcher", dispatcher);
            }
        };
    }

    /* (non-Javadoc)
     * @see javax.servlet.RequestDispatcher#include(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
     */
    final public void include( final ServletRequest aRequest, final ServletResponse aResponse ) throws ServletException, IOException {
        // Checked afresh on each call for the same reason as in forward.
        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "include(request, response)", 
                    new Object[] { toString(aRequest), toString(aResponse) });
        }   
        servletDataSource.service(aRequest, aResponse);
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "include(request, response)");
        }   
    }

    /**
     * Reset the streams with the actual instance.
     * 
     * @param aServletDataSource - servletDataSource the Interface to connect to
     */
    public void reset(final ServletDataSource aServletDataSource) {
        // Only an assertion; with assertions disabled, a null source fails at the getContext call
        // below at the latest.
        assert aServletDataSource != null;
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aDelegate)", new Object[]{toString(aServletDataSource)});
        }   
        super.reset(aServletDataSource);
        this.servletDataSource = aServletDataSource;
        // A new dispatcher bound to the source's context is built on every reset.
        this.dispatcher = new DispatcherImpl(aServletDataSource.getContext());
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aDelegate)");
        }   
    }

    public String toString() {
        return Helper.toDebugString( this );
    }

    /**
     * Shortcut method.
     */
    protected String toString(final DataSource aSink) {
        // Delegates to Helper so log lines format data sources the same way across classes.
        return Helper.toString(aSink);
    }

    /**
     * Shortcut method.
     */
    protected String toString(final ServletRequest aSink) {
        return Helper.toString(aSink);
    }

    /**
     * Shortcut method.
     */
    protected String toString(final ServletResponse aSink) {
        return Helper.toString(aSink);
    }
}
