package com.ibm.mashups.proxy.connection;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.ext.ConnectionStatusEvent;
import com.ibm.mashups.proxy.ext.FlowControl;
import com.ibm.mm.proxy.CaseInsensitiveMap;
import com.ibm.mm.proxy.extension.ErrorStatusHandler;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ResponseHeaderHandlingConnectionFilter is the base class controlling the header validation based on the resolved policy.
 *
 */
public abstract class ResponseHeaderHandlingConnectionFilter extends PolicyHandlingConnectionFilter implements ErrorStatusHandler {

	protected static final String COPYRIGHT =  "Licensed Materials - Property of Nordwind Software, "
			+ ", (C) 5724-U69 Copyright Nordwind Software 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Nordwind Software.";

	private static final String LOG_CLASS = ResponseHeaderHandlingConnectionFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Null means the headers are not built yet. The first header accessor builds them, and
	 * setHttpStatus() resets them to null.
	 */
	private java.util.Map<java.lang.String, java.util.List<java.lang.String>> responseHeaders;
	private boolean isConnected = false;
	private boolean isError = false;
	
	/**
	 * Constructs the connection instance on the given URL, runtime context and proxy configuration. 
	 * 
	 * @param url the URL to connect to
	 * @param appCtx the runtime context of the request
	 * @param proxyConfig the proxy configuration
	 * 
	 */
	public ResponseHeaderHandlingConnectionFilter(URL url, Context appCtx, AjaxProxyConfiguration proxyConfig ) {
		super( url, appCtx, proxyConfig );
	}

	/**
	 * Initializes the response headers stored together with the connection.
	 * Depending on whether the headers got retrieved successfully (i.e. no HTTP status error happened), the processResponseHeaders() method
	 * is invoked.
	 */
	private void initializeResponseHeaders() {
		
		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering( LOG_CLASS, "initializeResponseHeaders()", new Object[] {} );
		}

		// initialize and copy headers
		if ( loggable ) {
			LOGGER.log( LOG_LEVEL, "Initializing map and transfering headers" );
		}
		
		// assigned before processing, so that getHeaderField() or getHeaderFields() calls
		// from processResponseHeaders() don't trigger another initialization
		responseHeaders = new CaseInsensitiveMap<List<String>>();
		
		// check whether the connection status permitted to call getHeaderFields()
		if ( isError || !isConnected ) {
			// there was an error or no connection yet, hence we don't need to try to get any headers
			if ( loggable ) {
				// The map stays empty, not null, so later accessors do not rebuild it. Headers
				// read before connect() stay empty until setHttpStatus() resets the map.
				LOGGER.log( LOG_LEVEL, "Http status has already been set, do not initialize fields." );
			}
			if ( loggable ) {
				LOGGER.exiting( LOG_CLASS, "initializeResponseHeaders()" );
			}
			return;
		}
		
		// retrieve and store the response headers
		java.util.Map<java.lang.String, java.util.List<java.lang.String>> headers = super.getHeaderFields();
		// processResponseHeaders() is not called for an empty header set, nor on the early return
		// above.
		if ( headers.isEmpty() ) {
			if ( loggable ) {
				LOGGER.log( LOG_LEVEL, "No headers found" );
			}
			if ( loggable ) {
				LOGGER.exiting( LOG_CLASS, "initializeResponseHeaders()" );
			}
			return;
		}

		// transfer the response headers into the case insensitive map
		for ( String key : headers.keySet() ) {
			// Each value list is copied, so processResponseHeaders() can change the lists without
			// touching the ones returned by the underlying connection.
			final java.util.List<java.lang.String> value = new java.util.LinkedList<String> ( headers.get( key ) );
		    responseHeaders.put( key, value );
		}	
		
		// validate/verify the response headers...
		processResponseHeaders( responseHeaders );
		
		if ( loggable ) {
			LOGGER.exiting( LOG_CLASS, "initializeResponseHeaders()" );
		}
	}
	
	/* (non-Javadoc)
	 * @see java.net.URLConnection#connect()
	 */
	@Override
	public void connect() throws IOException {
		
		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering( LOG_CLASS, "connect" );
		}
		
		super.connect();
		
		// Set only after super.connect() returns. If it throws, the connection counts as not
		// connected and no headers are fetched.
		isConnected = true;
		
		if ( loggable ) {
			LOGGER.exiting( LOG_CLASS, "connect" );
		}
		
		return;
	}
	
	/**
	 * Method to be implemented by subclasses to process and verify the response headers.
	 * 
	 * @param responseHeaders
	 */
	abstract protected void processResponseHeaders( java.util.Map<java.lang.String, java.util.List<java.lang.String>> responseHeaders );

	/**
	 * Returns the value of the n-th response header. See {@link java.net.URLConnection#getHeaderField(int)}.
	 * 
	 * @param n  the index of the header field.
	 *
	 * @return  the value of the n-th response header associated with the underlying connection.
	 */
	@Override
	public String getHeaderField(int n) {

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering( LOG_CLASS, "getHeaderField(int)", new Object[] { Integer.valueOf( n ) } );
		}

		if ( responseHeaders == null ) {
			initializeResponseHeaders();
		}
		
		try {

			int count = 0;

			// Position n follows the key iteration order of responseHeaders. If the key at n has
			// no values, later keys never match and null is returned.
			for ( final String key : responseHeaders.keySet() ) {

				if ( count == n ) {

					final java.util.List<String> values = responseHeaders.get( key );
					if ( !values.isEmpty() ) {
						
						if ( loggable ) {
							LOGGER.exiting( LOG_CLASS, "getHeaderField(int)", values.get( 0 ) );
						}
						
						return values.get( 0 );
					}
				}

				count++;
			}
		} catch ( IndexOutOfBoundsException e ) { }

		if ( loggable ) {
			LOGGER.exiting( LOG_CLASS, "getHeaderField(int)" );
		}
		
		return null;
	}

	/**
	 * Returns the value of the response header for the given name. See {@link java.net.URLConnection#getHeaderField(java.lang.String)}.
	 * 
	 * @param name
	 *          the name of the header field.
	 * 
	 * @return the value of the response header for the given name.
	 */
	@Override
	public String getHeaderField(String name) {

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering( LOG_CLASS, "getHeaderField", new Object[] { name } );
		}

		if ( responseHeaders == null ) {
			initializeResponseHeaders();
		}
		
		// Only the first value is returned when a header has several.
		if ( responseHeaders.containsKey( name ) ) {
			java.util.List<java.lang.String> values = responseHeaders.get( name );
			if ( !values.isEmpty() ) {
				
				if ( loggable ) {
					LOGGER.exiting( LOG_CLASS, "getHeaderField", values.get( 0 ) );
				}
				
				return values.get( 0 );
			}
		}

		if ( loggable ) {
			LOGGER.exiting( LOG_CLASS, "getHeaderField" );
		}
		
		return null;
	}

	/**
	 * Returns the key for the n-th response header. See {@link java.net.URLConnection#getHeaderFieldKey(int)}.
	 * 
	 * @param n
	 *          the index of the header field.
	 * 
	 * @return the key for the n-th response header associated with the underlying connection.
	 */
	@Override
	public String getHeaderFieldKey(int n) {

		if ( responseHeaders == null ) {
			initializeResponseHeaders();
		}

		int count = 0;
		
		// Uses the same key order as getHeaderField(int), so a key and value at the same n belong
		// together.
		for ( String key : responseHeaders.keySet() ) {

			if ( count == n ) {
				return key;
			}
			count++;
		}

		return null;
	}

	/**
	 * Returns the Map of the header fields. See {@link java.net.URLConnection#getHeaderFields()}.
	 * 
	 * @return a Map of header fields specific to the underlying connection.
	 */
	@Override
	public java.util.Map<java.lang.String, java.util.List<java.lang.String>> getHeaderFields() {

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering( LOG_CLASS, "getHeaderFields" );
		}

		if ( responseHeaders == null ) {
			initializeResponseHeaders();
		}
		
		if ( loggable ) {
			LOGGER.exiting( LOG_CLASS, "getHeaderFields", responseHeaders );
		}
		
		// The returned map is the internal one, so changes made by callers show in later header
		// lookups.
		return responseHeaders;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.mm.proxy.extension.ErrorStatusHandler#setHttpStatus(com.ibm.mashups.proxy.ext.ConnectionStatusEvent, com.ibm.mashups.proxy.ext.FlowControl)
	 */
	@Override
	public boolean setHttpStatus(ConnectionStatusEvent event, FlowControl electedFlow) {

		// clean already stored response headers in case already initialized
    	if ( responseHeaders != null ) {
    		// Dropping the map forces the headers to be rebuilt, so they reflect the status just
    		// set.
    		responseHeaders.clear();
    		responseHeaders = null;
    	}

		final boolean loggable = LOGGER.isLoggable( LOG_LEVEL );
		if ( loggable ) {
			LOGGER.entering( LOG_CLASS, "setHttpStatus" );
		}

		final boolean statusSet = super.setHttpStatus( event, electedFlow );

		// in case we are already connected, we initialize the response headers
		if ( isConnected ) {
	    	// Must run before isError is set. Otherwise initialization would skip fetching the
	    	// headers and leave the map empty. A second call to setHttpStatus() finds isError
	    	// already true and always gets an empty map.
	    	initializeResponseHeaders();
		}
		
		// setHttpStatus() was called, i.e. an error occurred on application level, so we don't need to try the getHeaderXXX() invocation
		isError = true;
		
		if ( loggable ) {
			LOGGER.exiting( LOG_CLASS, "setHttpStatus", Boolean.valueOf( statusSet ) );
		}

		return statusSet;
	}
}
