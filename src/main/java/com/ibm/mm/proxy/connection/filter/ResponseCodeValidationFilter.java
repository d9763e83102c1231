/*
 * Validates the status code returned by the filter chain and, when the code is not acceptable,
 * reports a replacement status through setHttpStatus. The constructor reads two metadata switches
 * once: forward-http-errors lets every status through, and rewriteStatusOnUnauth controls turning
 * a 401 into a 403 when the policy lacks basic auth support. getResponseCode runs the check once
 * and caches the result in responseCode. getResponseMessage, getInputStream and getErrorStream
 * call it first, so the check happens before response data is read, and the inFlight flag stops
 * the stream getters from starting a second check inside a running one.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.MetaConstants;
import com.ibm.mashups.proxy.connection.PolicyHandlingConnectionFilter;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;
import com.ibm.mm.proxy.util.FilterHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResponseCodeValidationFilter extends PolicyHandlingConnectionFilter implements Constants,
        MetaConstants {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Inc., , " + //
            "(C) 5724-U69 Copyright Acme Inc. 2008, 2010, 2012 - All Rights reserved. " + //
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //
            "by GSA ADP Schedule Contract with Acme Inc.";

    private static final String LOG_CLASS = ResponseCodeValidationFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This flag is true only while getResponseCode is consulting the chain.
     */
    private boolean inFlight = false;
    private boolean forwardHttpStatusCodes = false;
    private boolean rewriteStatusOnUnauth = true;

    /**
     * Constructor.
     * 
     * @param _url
     *            the url to request
     * @param _appCtx
     *            the application Context
     * @param _proxyConfig
     *            the specific ProxyConfiguration
     */
    public ResponseCodeValidationFilter(URL _url, Context _appCtx, AjaxProxyConfiguration _proxyConfig) {
        super(_url, _appCtx, _proxyConfig);
        // The value is looked up by FilterHelper across all configuration levels. Only a
        // case-insensitive "true" turns forwarding on, so "TRUE" enables it, while null, "yes" or
        // "1" keep the default false.
        final String forwardHttpErrors = FilterHelper.getMetaDataFromAllLevels("forward-http-errors",_url, _appCtx, _proxyConfig);
        if(forwardHttpErrors != null && forwardHttpErrors.toLowerCase(Locale.ENGLISH).equals("true") ){
            forwardHttpStatusCodes = true;
        }
        
        final String rewriteStatusOnUnauthStr = FilterHelper.getMetaDataFromAllLevels("rewriteStatusOnUnauth", _url, _appCtx, _proxyConfig);
        // The mirror rule applies here: only a case-insensitive "false" disables the rewrite, and
        // any other value, or none, keeps it on.
        if(rewriteStatusOnUnauthStr != null && rewriteStatusOnUnauthStr.toLowerCase(Locale.ENGLISH).equals("false")){
           rewriteStatusOnUnauth = false; 
        }
    }

    /**
     * Example: with forwarding off, 204 and 302 pass, 401 passes as a special case, and 100, 403,
     * 404 and 500 fail.
     */
    private boolean isStatusCodeAllowed(final int statusCode) {
        if (forwardHttpStatusCodes) {
            return true;
        }
        if (statusCode == 401) {
            // Client must authenticate (that's a 401)
            return true;
        } else if (statusCode < 200 || statusCode >= 400) {
            // Response code is outside the 2xx and 3xx range
            return false;
        } else {
            return true;
        }
    }

    private synchronized void setInFlight(final boolean _inFlight) {
        inFlight = _inFlight;
    }

    @Override
    public int getResponseCode() throws IOException {
        final boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(ResponseCodeValidationFilter.LOG_CLASS, "getResponseCode()", new Object[] {});
        }

        // responseCode is inherited, and -1 means the check has not yet run. Once it is set, the
        // cached value is returned without validating again or asking the chain.
        if (responseCode != -1) {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Response code already set, returning");
            }
            if (traceOn) {
                LOGGER.exiting(ResponseCodeValidationFilter.LOG_CLASS, "getResponseCode()", responseCode);
            }
            return responseCode;
        }
        // The flag is set before the chain is asked. The finally block clears it even when the
        // chain throws, which leaves responseCode at -1 so the next call tries again.
        setInFlight(true);
        try {

        if (traceOn) {
            LOGGER.log(LOG_LEVEL, "Getting response code from delegate.");
        }
        final int statusCode = super.getResponseCode();
        // A "true" value in the EnpointConnectionAvailable response header, spelled exactly as
        // here, exempts a disallowed code from the 404 replacement below.
        final boolean magicHeaderFound = "true".equals(super.getHeaderField("EnpointConnectionAvailable"));
        if (traceOn && magicHeaderFound) {
            LOGGER.log(LOG_LEVEL, "The lookup for the Magic Enpoint header succeeded forward-http-errors.");
        }
        if (traceOn) {
            LOGGER.log(LOG_LEVEL, "Got status code {0} from delegate", statusCode);
        }
        
        // Example: a 500 with forwarding off and no such header produces a 404 status event for
        // the connection's current URL.
        if (!isStatusCodeAllowed(statusCode) && !magicHeaderFound) {
            final URL url = getURL();
            setHttpStatus(new ConnectionStatusEventImpl(404, url, getRuntimeContext(),
                null), this);
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Unexpected response from target resources");
            }
        }
        
        // Because 401 always passes isStatusCodeAllowed, only this step acts on it. With no
        // policy, or a policy without basic auth support, a 403 event is reported; with basic auth
        // support the 401 is kept.
        if(rewriteStatusOnUnauth && statusCode == 401 ){
            //if basic auth is supported keep the 401, otherwise return a 403
            if(getPolicy() == null || !getPolicy().basicAuthSupport()){
                setHttpStatus(new ConnectionStatusEventImpl(403, this.url, getRuntimeContext(),
                    null), this);
            }
        }
        
        if (traceOn) {
            LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
        }
        // The code is read from the chain a second time, after any setHttpStatus call above, and
        // this second value is the one cached and returned.
        responseCode = super.getResponseCode();
        } finally {
            setInFlight(false);
        }

        if (traceOn) {
            LOGGER.exiting(ResponseCodeValidationFilter.LOG_CLASS, "getResponseCode()", Integer
                .valueOf(responseCode));
        }
        return responseCode;
    }

    @Override
    public String getResponseMessage() throws IOException {
        // The check runs first so that the message is read after any status replacement.
        getResponseCode();
        return super.getResponseMessage();
    }
    
    @Override
    public InputStream getInputStream() throws IOException {
      // The check is skipped while one is in progress, so reading the stream from inside
      // getResponseCode does not recurse into it.
      if(!inFlight){
          getResponseCode();
      }
      return super.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        if(!inFlight){
            // getErrorStream cannot throw IOException, so a failed check is swallowed and the
            // chain's error stream is returned regardless.
            try {
            	getResponseCode();
            } catch (IOException e) {
                // Ignore the exception and delegate to the target to return what it wants.
            }
       }
       return super.getErrorStream();
    }
}
