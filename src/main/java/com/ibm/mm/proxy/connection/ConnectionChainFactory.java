/*
 * Builds a linked chain of connection filters for one request URL from an ordered list of filter
 * factories. Each factory receives a URL, the proxy configuration and the runtime context. Each
 * non-null filter it returns becomes the delegate of the filter before it, and the head of the
 * chain is returned to the caller as the connection. Factory order therefore sets both the
 * delegation order and which URL later factories are given.
 */
package com.ibm.mm.proxy.connection;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionChainFactory
{
	protected static final String COPYRIGHT =
		  "Licensed Materials - Property of Example Vendor, "
		+ ", "
		+ "(C) 5724-U69 Copyright Example Vendor Corp. 2008, 2010, 2012"
		+ " - All Rights reserved. US Government Users Restricted Rights"
		+ " - Use, duplication or disclosure restricted by"
		+ " GSA ADP Schedule Contract with Example Vendor Corp.";

	private static final String LOG_CLASS = ConnectionChainFactory.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
	private static final int DEFAULT_CAPACITY = 10;
    
	final List<HttpURLConnectionFilterFactory> instantiators = new ArrayList<HttpURLConnectionFilterFactory>(DEFAULT_CAPACITY);
	
	private final Context runtimeCtx;
	private final AjaxProxyConfiguration proxyConfig;
    /**
     * Stored by reference and read on every createChain call, so changes the caller makes to this
     * list affect later chains.
     */
    private final List<HttpURLConnectionFilterFactory> factories;
    
    public ConnectionChainFactory(final Context runtimeCtx, 
        final AjaxProxyConfiguration proxyConfig,
        final List<HttpURLConnectionFilterFactory>chainFactories)
    {
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
        if (trace)
        {
            LOGGER.entering(LOG_CLASS, "ConnectionChain()", new Object[] {});
        }
    
        this.runtimeCtx = runtimeCtx;
        this.proxyConfig = proxyConfig;
        this.factories = chainFactories;
        
        if (trace)
        {
            LOGGER.exiting(LOG_CLASS, "ConnectionChain()");
        }
    }
    
    public HttpURLConnection createChain(final URL requestURL) throws IOException
    {
        final boolean trace = LOGGER.isLoggable(LOG_LEVEL);
		if (trace)
		{
			LOGGER.entering(LOG_CLASS, "createChain(url)", new Object[] {requestURL});
		}
		
		HttpURLConnectionFilter firstConn = null;
		HttpURLConnectionFilter lastConn = null;
        Object instance = null;
        URL reducedUrl = null;
        // With no factories the method returns null instead of a connection, so callers must check
        // the result. A null factory list would throw a NullPointerException here.
        if (factories.isEmpty())
		{
			if(trace)
			{
				LOGGER.log(LOG_LEVEL, "No element found in chain, returning");
			}
			if(trace)
			{
				LOGGER.exiting(LOG_CLASS, "createChain(url)", null);
			}
			return null;
		}
		for (final HttpURLConnectionFilterFactory arg : factories)
		{
		    // Factories that run before any filter is linked get the original request URL. Later
		    // factories get the target URL reported by the most recently linked filter, which lets
		    // a filter change the URL seen by those after it.
		    URL relevantURL = requestURL;
            if(trace)
            {
                LOGGER.log(LOG_LEVEL, "Chain member for class {0}", arg.getClass().getName());
            }
            
            if (lastConn != null)
            {
                if (trace)
                {
                    LOGGER.log(LOG_LEVEL, "Using URL of parent connection for further processing: ");
                }
                relevantURL = lastConn.getTargetURL();
            }
            
            if(trace)
            {
                LOGGER.log(LOG_LEVEL, "Instantiating connection");
            }
            HttpURLConnectionFilter conn = arg.newConnectionFilter(relevantURL, proxyConfig, runtimeCtx);
            
            // A factory returning null is skipped without breaking the chain, and the next
            // non-null filter becomes the delegate of the last linked one. Example: for factories
            // A, B, C where B returns null, A delegates to C, and C is built from A's target URL.
            if (conn != null)
                if (firstConn == null)
                {
                    firstConn = conn;
                    lastConn = firstConn;
                }
                else
                {
                    lastConn.setDelegateConnection(conn);
                    lastConn = conn;
                }
		}
		
		if (trace)
		{
			LOGGER.exiting(LOG_CLASS, "createChain(url)", firstConn);
		}
		// This is null when every factory returned null.
		return firstConn;
    }
}
