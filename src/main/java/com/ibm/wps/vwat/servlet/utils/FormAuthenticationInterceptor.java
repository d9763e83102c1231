package com.ibm.wps.vwat.servlet.utils;

import com.ibm.sdcommons.net.http.BasicHttpClientFormTrustInterceptor;
import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientState;
import com.ibm.sdcommons.net.http.HttpClientTrustInterceptor;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.PasswordAuthenticationProvider;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.net.URI;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class is designed for performing session auto refresh.
 * 
 * A wrapper around the basic class so we cache the last time it updated
 * 
 *
 */
public class FormAuthenticationInterceptor extends BasicHttpClientFormTrustInterceptor implements HttpClientTrustInterceptor
{

    // ------------------------------------------------------------------
    // Public instance methods
    // ------------------------------------------------------------------

    /**
     * Creates an instance of FormAuthenticationInterceptor
     * <br>
     * @param sessionLengthInMilliSeconds the end point services intercept interval information
     * @param request the current servlet request 
     * @param contextRoot the context root used to key the last update time in the session
     * @param httpClient the HTTP client to use
     * @param pageURI the pag to get before filling the form
     * @param actionURI the action URI to call to log in
     * @param fields the names of the form fields to fill in
     * @param passwordProvider the provider that knows the credential
     * @param defaults the defaults to set in any fields
     */
    public FormAuthenticationInterceptor(  HttpServletRequest request, 
                                           String contextRoot,
                                           HttpClient httpClient,
                                           URI pageURI,
                                           String actionURI,
                                           String[] fields,
                                           PasswordAuthenticationProvider passwordProvider,
                                           String defaults[],
                                           int sessionLengthInMilliSeconds){
    
        // The base class needs the client, pages, form fields and credential provider to perform
        // the form login itself.
        super(httpClient, pageURI, actionURI, fields, passwordProvider, defaults);
        // Every session lookup goes through the request given here.
        this.request = request;
        // The context root becomes part of the session key. Each proxied application in the same
        // HTTP session therefore keeps its own login timestamp.
        this.contextRoot = contextRoot;
        this.sessionLengthInMilliSeconds = sessionLengthInMilliSeconds;
        
    }

    // --------------------------------------------------------------------
    //
    // Protected instance methods
    //
    // --------------------------------------------------------------------

    /**
     * Get the last time an update happened regardless of if there is a user logged in
     * 
     * @return a long with the last update time
     */
    protected long getLastUpdatedTime() {
        // 0 means "never logged in". With any positive session length, currentTime - 0 exceeds it,
        // so the first dialog always logs in.
        long lastUpdateTime = 0;
        // getSession(false) never creates a session. Without one, no time is stored, so every
        // dialog repeats the login.
        HttpSession session = request.getSession(false);
        if (session != null)
        {
            // Key example: contextRoot "/app" gives "SessionLastUpdated./app".
            Long lastUpdateTimeLong = (Long) session.getAttribute(SESSION_LAST_UPDATED+"."+this.contextRoot);
            if (lastUpdateTimeLong != null)
                lastUpdateTime = lastUpdateTimeLong.longValue();
        }
        return lastUpdateTime;
    }

    // ------------------------------------------------------------------
    // Protected instance methods
    // ------------------------------------------------------------------

    /**
     * Set a new value for the last time a credential was updated
     * 
     * @param newLastUpdatedTime - the long of the new time
     */
    protected void setLastUpdatedTime(long newLastUpdatedTime) {
        String methodName = "setLastUpdatedTime";
        if (isDebugEnabled)
            LOGGER.text(112, methodName, "Form Authentication Interceptor -> Context Root - " + this.contextRoot);
        // With no existing session the new time is silently dropped.
        HttpSession session = request.getSession(false);
        if (session != null)
            session.setAttribute(SESSION_LAST_UPDATED+"."+this.contextRoot, new Long(newLastUpdatedTime));
    }

    // --------------------------------------------------------------------
    //
    // Public instance methods (from HttpClientTrustInterceptor)
    //
    // --------------------------------------------------------------------
    /**
     * Begin the session for the current request 
     * 
     * @param requestMethod String with the request method type
     * @param requestURI the parameter indicates the request URI
     * @param requestHeaders the parameter indicates the request headers
     * @param requestBody the request body
     * @param requestState the current request state that we are going to intercept the reply on
     * 
     * @return the suggested next state
     * @exception HttpClientException if an error occurs
     */
    public int startDialog(final String requestMethod, final URI requestURI, final HttpHeaders requestHeaders, 
        final byte[] requestBody, final HttpClientState requestState) throws HttpClientException {
        String methodName = "startDialog";
        // Example: length 1800000 ms and last login at 1000000. At 2800000 the gap equals the
        // length, so no login happens. At 2800001 the form is posted again.
        long currentTime = System.currentTimeMillis();
        long lastUpdated = getLastUpdatedTime();
        
        if (isDebugEnabled)
            LOGGER.text(112, methodName, "Form Authentication Interceptor -> Last Updated Time - "+lastUpdated);
        
        int nextState = 0;
        // The comparison is strict. A negative length therefore forces a login on every dialog,
        // while zero needs at least 1 ms to pass.
        if( currentTime - lastUpdated > sessionLengthInMilliSeconds){
            // log in first
            nextState = super.startDialog(requestMethod, requestURI, requestHeaders, requestBody, requestState);
            // 0 is also returned when the login is skipped. Either way the caller sees the same
            // state when the session is considered current.
            if (nextState==0)
            {
                // only record the time after a successful login, so a failed one is retried next time
                setLastUpdatedTime(currentTime);
            }
        }
        return nextState;
    }

    
    // ------------------------------------------------------------------
    // Fields
    // ------------------------------------------------------------------
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FormAuthenticationInterceptor.class);
    
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);
    private static final String SESSION_LAST_UPDATED = "SessionLastUpdated";
    private HttpServletRequest request = null;
    private String contextRoot = null;
    
    /**
     * -1 is always replaced by the constructor argument.
     */
    private int sessionLengthInMilliSeconds = -1;
}
