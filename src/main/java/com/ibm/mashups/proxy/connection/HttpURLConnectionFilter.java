/*
 * Wraps a java.net.HttpURLConnection delegate and forwards most getters and setters to it, falling
 * back to the inherited HttpURLConnection state when no delegate is set. The forwarding setters
 * write to both the delegate and the inherited fields, while the getters read from the delegate
 * when one is present. Each instance registers itself in the ConnectionStatusHandlerList for its
 * context. handleError passes status events along that list until setError or setRedirect swaps in
 * a canned EndpointConnection response and marks the list completed. The header getters first
 * force a connect and open the input stream, and they drop any IOException.
 */
package com.ibm.mashups.proxy.connection;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.ext.ConnectionStatusEvent;
import com.ibm.mashups.proxy.ext.FlowControl;
import com.ibm.mm.proxy.connection.base.EndpointConnection;
import com.ibm.mm.proxy.extension.ConnectionStatusHandlerList;
import com.ibm.mm.proxy.extension.ErrorStatusHandler;
import com.ibm.mm.proxy.util.LocaleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownServiceException;
import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import java.security.AllPermission;

/**
 * A filter HttpURLConnection.
 */
public abstract class HttpURLConnectionFilter extends java.net.HttpURLConnection 
    implements FlowControl, ErrorStatusHandler {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	/*
	 * Class/Interface References
	 */
	private static final String LOG_CLASS = HttpURLConnectionFilter.class.getName();
	
	/*
	 * Formatting Constants
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	/**
	 * All tracing in this class is at FINER, and each method checks isLoggable once and reuses
	 * that flag for its entry, detail and exit records.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");
	
	/*
	 * Member Variables
	 */
	private HttpURLConnection delegateConnection;
	
	/**
	 * The context selects which ConnectionStatusHandlerList this connection registers in and later
	 * walks; the field is final, so the context stays the same for the object's life.
	 */
	private final Context runtimeCtx ;

	/**
	 * Matched case-sensitively in addRequestProperty and setRequestProperty, so only the
	 * all-lowercase key is captured; a key written Accept-Language passes through without updating
	 * msgLocale.
	 */
	private static final String HEADER_ACCEPT_LANGUAGE ="accept-language";
	/**
	 * Holds the last matching value seen; a later call overwrites it rather than appending to it.
	 */
	private String acceptLanguageHeader;
	
    // constants
    public static final String [] EXCLUDE_HEADERS = new String [] { "Proxy-Authorization", "Authorization" };
    /**
     * Replaces the value of any header listed in EXCLUDE_HEADERS when secureHeaderValue renders it
     * for logs.
     */
    public final static String SECURE_VALUE = "****";
    

    /**
     * When set, getTargetURL returns this in place of getURL; no code in this class assigns it.
     */
    protected URL targetURL = null;


    /**
     * Stays null until a lower-case accept-language header is added or set.
     */
    protected Locale msgLocale = null;


	/**
	 * Creates a new HttpURLConnectionFilter.
	 */
	protected HttpURLConnectionFilter(URL url, Context runtimeCtx) {
		// The URL is stored in the inherited url field, which setError and setRedirect hand to the
		// canned responses they build.
		super(url);
        
        this.runtimeCtx = runtimeCtx;
        // Registering here puts every instance into its context's status handler chain before any
        // request is made, so handleError can later reach it.
        ConnectionStatusHandlerList.getList(runtimeCtx).register(this);
	}


    /**
     * @return Returns the delegateConnection.
     */
    public HttpURLConnection getDelegateConnection() {
        return delegateConnection;
    }

	/**
	 * @param delegateConnection The delegateConnection to set.
	 */
	public void setDelegateConnection(HttpURLConnection delegateConnection) {
		// Only replaces the reference: properties, method and timeouts already set on this object
		// or on an earlier delegate are not copied to the new one, so the delegate has to be
		// installed before the connection is configured through this filter.
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, "setDelegateConnection(delegate)",
					new Object[] { delegateConnection });
		}

		if (loggable)
			LOGGER.log(
					LOG_LEVEL,
					"{0} setting delegate to {1}",
					new Object[] { getClass().getName(),
							delegateConnection.getClass().getName() });
		this.delegateConnection = delegateConnection;

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "setDelegateConnection(delegate)");
		}
	}

	/**
	 * Sets an HTTP error status.
	 *
	 * @param sc The status code of the response.
	 * @param msg The status message of the response.
	 */
   @Override
   public final void setError(int sc, String msg) {
   	// Turns this connection into a fixed error response: connected is set to true first, and the
   	// old delegate is disconnected so no request to the real endpoint continues.
   	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
		LOGGER.entering(LOG_CLASS, "setError(sc, msg)",
				new Object[] { sc, msg });
	}

		// connection has been established
		connected = true;
		
		// make sure no existing connection can continue
		HttpURLConnection delegate = getDelegateConnection();
		if (delegate != null) {
			delegate.disconnect();
		}
		// The replacement delegate is built from the original url together with sc and msg, and
		// all later reads through this filter forward to it.
		EndpointConnection errorConnection = new EndpointConnection(url, sc, msg);
		
		// Read before the swap, so the method comes from the old delegate when one was set and
		// from the inherited method field otherwise.
		String requestMethod = getRequestMethod();
		try {
			
			if (loggable)
				LOGGER.log(LOG_LEVEL,
						"Setting request method on error filter to {0}",
						requestMethod);
			errorConnection.setRequestMethod(requestMethod);			

		} catch (ProtocolException pe) {
			// On failure the error connection is still installed, just without the copied request
			// method.
			LOGGER.log(Level.WARNING, "An error occurred while setting while setting the request method on the error connection!", pe);
		}

		// Because connected is already true, connect on this filter returns early and never calls
		// connect on the new delegate. Marking the list completed right after this stops
		// handleError from passing the event further along the chain.
		setDelegateConnection(errorConnection);

		// mark the status handling as completed
		ConnectionStatusHandlerList.getList(getRuntimeContext()).setCompleted();

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "setError(sc, msg)");
		}
	}
   
   /**
    * Sets an HTTP 302 redirect status.
    *
    * @param location The redirect target.
    */
   @Override
   public final void setRedirect(String location) {
   	// Follows the same sequence as setError, but the canned response has status 302
   	// (HTTP_MOVED_TEMP), an empty message and a Location header holding the target.
   	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
	if (loggable) {
		LOGGER.entering(LOG_CLASS, "setRedirect(sc, msg)",
				new Object[] { location });
	}

		// connection has been established
		connected = true;
		
		// make sure no existing connection can continue
		HttpURLConnection delegate = getDelegateConnection();
		if (delegate != null) {
			delegate.disconnect();
		}
		EndpointConnection redirectConnection = new EndpointConnection(url, HttpURLConnection.HTTP_MOVED_TEMP,"");
		
		// Adds the target as a one-element list under Location in the header map returned by the
		// redirect connection, which becomes the source of this filter's header reads after the
		// swap.
		redirectConnection.getHeaderFields().put("Location",Collections.singletonList(location));
		
		// Read before the swap, as in setError.
		String requestMethod = getRequestMethod();
		try {
			
			if (loggable)
				LOGGER.log(LOG_LEVEL,
						"Setting request method on error filter to {0}",
						requestMethod);
			redirectConnection.setRequestMethod(requestMethod);			
			

		} catch (ProtocolException pe) {
			LOGGER.log(Level.WARNING, "An error occurred while setting while setting the request method on the error connection!", pe);
		}

		setDelegateConnection(redirectConnection);

		// mark the status handling as completed
		ConnectionStatusHandlerList.getList(getRuntimeContext()).setCompleted();

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "setRedirect(sc, msg)");
		}
	}

    /**
     * Masks credentials for logging. Names are compared ignoring case, so ("authorization", "Basic
     * abc") returns **** while ("Accept", "text/html") returns text/html; a null name matches
     * nothing and returns the value unchanged.
     */
    public static String secureHeaderValue(String p_name, String p_value) { 
        
        // search ignore case headers names to return special value if sensitive data.
        for (String header : EXCLUDE_HEADERS) {
            if (header.equalsIgnoreCase(p_name)) {
                return SECURE_VALUE;
            }
        }
        
        // return value otherwise
        return p_value;
    }
    

    /* Implement these methods as the HttpURLConnection would */

    @Override
	public void connect() throws IOException {
    	
    	//connect was already called and completed
    	if ( connected ) {
    		// Returning early keeps repeated calls from checkConnection and the stream getters
    		// from connecting the delegate again.
    		return;
    	}
    	
    	if (delegateConnection != null) {
    		// If the delegate's connect throws, connected stays false, so the next checkConnection
    		// tries again.
    		delegateConnection.connect();
    	}
    	// With no delegate the filter still counts as connected, and reads fall back to inherited
    	// or empty values.
    	connected = true;
    	
    }

	/**
     * Mark the connection as connected. This should be used when there is no delegate set (such as for an error response)
	 */
	public void setConnected() {
		connected = true;
	}
	

    /**
     * Called at the start of the header, stream and response getters, so a plain read triggers
     * connect without an explicit call.
     */
    protected void checkConnection() throws IOException {
        if( ! connected ) {
            connect();
        }
    }


    @Override
	public void disconnect() {
        // After this, connected is false, so a later read through checkConnection calls connect on
        // the same delegate again.
        if (delegateConnection != null) {
            delegateConnection.disconnect();
        }
        connected = false;
    }

    @Override
	public void addRequestProperty(String key, String value) {
        
        // The name includes the runtime subclass name, so log entries show which filter class
        // handled the call.
        String methodName = getClass().getName() + ".addRequestProperty(key, value)";
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        
        if (loggable) {
        	// Sensitive values are masked only in this entry record; the raw value still goes to
        	// the delegate and to the inherited map.
        	LOGGER.entering(LOG_CLASS,methodName, new Object[]{key, secureHeaderValue(key, value)});
        }
        if (HEADER_ACCEPT_LANGUAGE.equals(key)) {
        	if (loggable) {
        		LOGGER.log(LOG_LEVEL, "Found Accept-Language header, saving it for later use.");
        	}
        	this.acceptLanguageHeader = value;
        	// Whatever LocaleUtils.parseLocale returns replaces the previous msgLocale.
        	this.msgLocale = LocaleUtils.parseLocale(this.acceptLanguageHeader);
        }
        
        if (delegateConnection != null) {
            // The delegate is updated first and the inherited map second. Once connected,
            // URLConnection.addRequestProperty throws IllegalStateException, and by then the
            // delegate has already taken the value.
            delegateConnection.addRequestProperty(key, value);
        }
        super.addRequestProperty(key, value);
        
        if (loggable) {
        	LOGGER.exiting(LOG_CLASS,methodName);
        }
    }

    @Override
	public void setRequestProperty(String key, String value) {
    	
    	String methodName = getClass().getName() + ".setRequestProperty(key, value)";
    	final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
    	
    	if (loggable) {
    		LOGGER.entering(LOG_CLASS,methodName, new Object[]{key, secureHeaderValue(key, value)});
    	}
    	if (HEADER_ACCEPT_LANGUAGE.equals(key)) {
    		if (loggable) {
    			LOGGER.log(LOG_LEVEL, "Found Accept-Language header, saving it for later use.");
    		}
    		this.acceptLanguageHeader = value;
        	this.msgLocale = LocaleUtils.parseLocale(this.acceptLanguageHeader);
    	}
    	
        
        if (delegateConnection != null) {
            // Unlike addRequestProperty, which appends, this replaces earlier values for the key
            // on both targets, in the same delegate-first order.
            delegateConnection.setRequestProperty(key, value);
        }
        super.setRequestProperty(key, value);
        
    	if (loggable) {
    		LOGGER.exiting(LOG_CLASS,methodName);
    	}
    }

    @Override
	public Map<String, List<String>> getRequestProperties() {
        // Reads only the delegate when one is present, so properties set on this object before
        // setDelegateConnection are not visible here.
        if (delegateConnection != null) {
            return delegateConnection.getRequestProperties();
        } else {
            return super.getRequestProperties();
        }
    }

    @Override
	public String getRequestProperty(String key) {
        if (delegateConnection != null) {
            return delegateConnection.getRequestProperty(key);
        } else {
            return super.getRequestProperty(key);
        }
    }

    @Override
	public boolean usingProxy() {
        if (delegateConnection != null) {
            return delegateConnection.usingProxy();
        } else {
            // With no delegate there is no underlying connection, so no proxy is reported.
            return false;
        }
    }

    @Override
	public String getHeaderField(int n) {
        // Connecting and opening the input stream first means the delegate has received the
        // response before its headers are read; an IOException is dropped, and the read below
        // returns whatever the delegate then holds.
        try {
            checkConnection();
            getInputStream();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getHeaderField(n);
        } else {
            // URLConnection's own getHeaderField(int) returns null, so without a delegate this
            // yields null for every index.
            return super.getHeaderField(n);
        }
    }

    @Override
	public String getHeaderFieldKey(int n) {
        try {
            checkConnection();
            getInputStream();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getHeaderFieldKey(n);
        } else {
            return null; // even super class returns null here
        }
    }

    @Override
	public String getHeaderField(String key) {
        try {
            checkConnection();
            getInputStream();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getHeaderField(key);
        } else {
            return null; // even super class returns null here
        }
    }

    @Override
	public Map<String, List<String>> getHeaderFields() {
        try {
            checkConnection();
            getInputStream();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getHeaderFields();
        } else {
            // This is the shared immutable empty map, so callers cannot add entries to it when no
            // delegate is set.
            return Collections.EMPTY_MAP;
        }
    }

    @Override
	public InputStream getErrorStream() {
        // Only connects; unlike the header getters, it does not open the input stream first.
        try {
            checkConnection();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getErrorStream();
        } else {
            return null;
        }
    }

    @Override
	public InputStream getInputStream() throws IOException {
        // A connect failure is dropped here, so any IOException the caller sees comes from the
        // delegate's getInputStream instead.
        try {
            checkConnection();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getInputStream();
        } else {
            // With no delegate, input is refused with UnknownServiceException, which the header
            // getters catch and ignore.
            throw new UnknownServiceException("protocol doesn't support input");
        }
    }

    @Override
	public OutputStream getOutputStream() throws IOException {
        try {
            checkConnection();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getOutputStream();
        } else {
            throw new UnknownServiceException("protocol doesn't support output");
        }
    }

    @Override
	public Permission getPermission() throws IOException {
        if (delegateConnection != null) {
            return delegateConnection.getPermission();
        } else {
            // With no delegate, the reported permission is AllPermission, the broadest possible
            // requirement.
            return new AllPermission();
        }
    }

    @Override
	public int getResponseCode() throws IOException {
        // if responseCode has been set, use it
        if (responseCode!=-1) {
        	// responseCode is the inherited field and starts at -1; any other value returns at
        	// once, skipping all connecting and forwarding.
        	return responseCode;
        }
    	
        try {
            checkConnection();
        	/* call getHeaderFields instead of just getInputStream, so that a response code
        	   is available even when no delegate is set */
            getHeaderFields();
        } catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getResponseCode();
        } else {
            return super.getResponseCode();
        }
    }


    @Override
	public String getResponseMessage() throws IOException {
    	
        // if responseMessage has been set, use it
        if (responseMessage!=null) {
        	// responseMessage is the inherited field and starts as null; once it is non-null, it
        	// takes precedence over the delegate's message.
        	return responseMessage;
        }
    	
        try {
            checkConnection();
            getHeaderFields();
        }  catch( IOException ioe ) {
            // ignore
        }
        
        if (delegateConnection != null) {
            return delegateConnection.getResponseMessage();
        } else {
            return super.getResponseMessage();
        }
    }

    @Override
	public String getRequestMethod() {
        // Without a delegate this falls back to the inherited method field, which is GET by
        // default and is kept in step by setRequestMethod.
        if (delegateConnection != null) {
            return delegateConnection.getRequestMethod();
        } else {
            return method;
        }
    }

    @Override
	public boolean getDoInput() {
        if (delegateConnection != null) {
            return delegateConnection.getDoInput();
        } else {
            return  super.getDoInput();
        }
    }

    @Override
	public boolean getDoOutput() {
        if (delegateConnection != null) {
            return delegateConnection.getDoOutput();
        } else {
            return super.getDoOutput();
        }
    }

    @Override
	public void setRequestMethod(String method) throws ProtocolException {
        if (delegateConnection != null) {
            // The delegate is changed first, so if super then rejects the call with
            // ProtocolException, for instance after this filter counts as connected, the delegate
            // keeps the new method.
            delegateConnection.setRequestMethod(method);
        } 
        super.setRequestMethod(method);
    }

    @Override
	public void setDoInput(boolean doInput) {
        // This setter and the ones below write the delegate first and the inherited field second.
        // URLConnection setters that refuse changes after connecting, such as setDoInput, throw
        // IllegalStateException only after the delegate has already taken the value.
        if (delegateConnection != null) {
            delegateConnection.setDoInput(doInput);
        }
        super.setDoInput(doInput);
    }

    @Override
	public void setDoOutput(boolean doOutput) {
        if (delegateConnection != null) {
            delegateConnection.setDoOutput(doOutput);
        }
        super.setDoOutput(doOutput);
    }

    @Override
	public long getHeaderFieldDate(String key, long o) {
        if (delegateConnection != null) {
            return delegateConnection.getHeaderFieldDate(key, o);
        } else {
            return super.getHeaderFieldDate(key, o);
        }
    }

    @Override
	public boolean getInstanceFollowRedirects() {
        if (delegateConnection != null) {
            return delegateConnection.getInstanceFollowRedirects();
        } else {
            return super.getInstanceFollowRedirects();
        }
    }

    @Override
	public void setInstanceFollowRedirects(boolean followRedirects) {
        if (delegateConnection != null) {
            delegateConnection.setInstanceFollowRedirects(followRedirects);
        }
        super.setInstanceFollowRedirects(followRedirects);
    }

    @Override
	public void setChunkedStreamingMode(int size) {
        if (delegateConnection != null) {
            // HttpURLConnection refuses chunked mode once connected or once a fixed-length mode is
            // set, and here that refusal comes after the delegate has already switched.
            delegateConnection.setChunkedStreamingMode(size);
        }
        super.setChunkedStreamingMode(size);
    }

    @Override
	public void setFixedLengthStreamingMode(int size) {
        if (delegateConnection != null) {
            delegateConnection.setFixedLengthStreamingMode(size);
        }
        super.setFixedLengthStreamingMode(size);
    }

    @Override
	public boolean getAllowUserInteraction() {
        if (delegateConnection != null) {
            return delegateConnection.getAllowUserInteraction();
        } else {
            return super.getAllowUserInteraction();
        }
    }

    @Override
	public void setAllowUserInteraction(boolean allowUserInteraction) {
        if (delegateConnection != null) {
            delegateConnection.setAllowUserInteraction(allowUserInteraction);
        }
        super.setAllowUserInteraction(allowUserInteraction);
    }

    @Override
	public int getConnectTimeout() {
        if (delegateConnection != null) {
            return delegateConnection.getConnectTimeout();
        } else {
            return super.getConnectTimeout();
        }
    }

    @Override
	public void setConnectTimeout(int timeoutMillis) {
        // A negative timeout makes the delegate's call throw IllegalArgumentException before super
        // is reached; zero means no timeout.
        if (delegateConnection != null) {
            delegateConnection.setConnectTimeout(timeoutMillis);
        }
        super.setConnectTimeout(timeoutMillis);
    }

    @Override
	public boolean getDefaultUseCaches() {
        if (delegateConnection != null) {
            return delegateConnection.getDefaultUseCaches();
        } else {
            return super.getDefaultUseCaches();
        }
    }

    @Override
	public void setDefaultUseCaches(boolean defaultUseCaches) {
        if (delegateConnection != null) {
            delegateConnection.setDefaultUseCaches(defaultUseCaches);
        }
        super.setDefaultUseCaches(defaultUseCaches);
    }

    @Override
	public int getReadTimeout() {
        if (delegateConnection != null) {
            return delegateConnection.getReadTimeout();
        } else {
            return super.getReadTimeout();
        }
    }

    @Override
	public void setReadTimeout(int timeoutMillis) {
        if (delegateConnection != null) {
            delegateConnection.setReadTimeout (timeoutMillis);
        }
        super.setReadTimeout(timeoutMillis);
    }

    @Override
	public boolean getUseCaches() {
        if (delegateConnection != null) {
            return delegateConnection.getUseCaches();
        } else {
            return super.getUseCaches();
        }
    }

    @Override
	public void setUseCaches(boolean useCaches) {
        if (delegateConnection != null) {
            delegateConnection.setUseCaches(useCaches);
        }
        super.setUseCaches(useCaches);
    }

    @Override
	public String getContentEncoding() {
        if (delegateConnection != null) {
            return delegateConnection.getContentEncoding();
        } else {
            return super.getContentEncoding();
        }
    }

    @Override
	public int getContentLength() {
        if (delegateConnection != null) {
            return delegateConnection.getContentLength();
        } else {
            return super.getContentLength();
        }
    }

    @Override
	public String getContentType() {
        if (delegateConnection != null) {
            return delegateConnection.getContentType();
        } else {
            return super.getContentType();
        }
    }

    @Override
	public long getDate() {
        if (delegateConnection != null) {
            return delegateConnection.getDate();
        } else {
            return super.getDate();
        }
    }

    @Override
	public long getExpiration() {
        if (delegateConnection != null) {
            return delegateConnection.getExpiration();
        } else {
            return super.getExpiration();
        }
    }

    @Override
	public long getIfModifiedSince() {
        if (delegateConnection != null) {
            return delegateConnection.getIfModifiedSince();
        } else {
            return super.getIfModifiedSince();
        }
    }

    @Override
	public long getLastModified() {
        if (delegateConnection != null) {
            return delegateConnection.getLastModified();
        } else {
            return super.getLastModified();
        }
    }

    @Override
	public void setIfModifiedSince(long ifModifiedSince) {
        if (delegateConnection != null) {
            delegateConnection.setIfModifiedSince(ifModifiedSince);
        }
        super.setIfModifiedSince(ifModifiedSince);
    }

    @Override
	public URL getURL () {
        // Reports the delegate's URL when one is set, which after setError or setRedirect is the
        // URL the canned response was built with.
        if (delegateConnection != null) {
        	return delegateConnection.getURL();
        }
        return super.getURL();
    }
    
    public URL getTargetURL () {
    	// targetURL takes precedence, so a subclass that sets it can report a different
    	// destination than getURL without touching the delegate.
    	if (targetURL == null) {
    		return getURL();
    	}
    	return targetURL;
    }

	/**
	 * @return the runtimeCtx
	 */
	protected Context getRuntimeContext() {
		return runtimeCtx;
	}
    
    /**
     * Passes the status event to the first handler of the connection status handler list.
     */
    public boolean setHttpStatus(final ConnectionStatusEvent ev, final FlowControl fc) {
		final String method = getClass().getName() + ".setHttpStatus";
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, method,
					new Object[] { ev, fc });
		}

		// Starts the walk at the first handler on this context's list, and the method returns true
		// no matter what the handlers did.
		ConnectionStatusHandlerList.getList(getRuntimeContext()).getFirst().handleError(ev, fc);

		if (loggable ) {
			LOGGER.exiting(LOG_CLASS,method);
		}
		return true;
    }

	@Override
	public void handleError(final ConnectionStatusEvent ev, final FlowControl fc) {
		final String method = getClass().getName() + ".handleError";
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(LOG_CLASS, method,
					new Object[] { ev, fc });
		}
		
		ConnectionStatusHandlerList list = ConnectionStatusHandlerList.getList(getRuntimeContext());
		// Each handler passes the event to the next one until some handler marks the list
		// completed, as setError and setRedirect do, after which the walk stops here.
		if (!list.isCompleted()) {
			if (loggable) {
				LOGGER.log(LOG_LEVEL, "processing ConnectionStatusHandlerList " + list);
			}
			list.getNext().handleError(ev, fc);
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS,method);
		}
		
	}
}
