package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Credential that logs in by posting an HTML login form. Later requests are authenticated either
 * with the cookies the server returned or with the query string from the login redirect. The login
 * state is kept per instance.
 */
public class HttpFormBasedAuthCredential extends UserPasswordCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.HttpFormBasedAuthCredential{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    static final long serialVersionUID = 5100L;

    /**
     * Logging
     */
    private static final Logger logger =
            LogManager.getLogManager().getLogger(HttpFormBasedAuthCredential.class);
    
    // attribute names to find the configuration
    /**
     * The name of the parameter to be passed into the init method to specify the name of 
     * the user id field 
     */
    public static final String KEY_USERID_ATTRIBUTE_NAME="USER_ID_ATTRIBUTE_KEY";
    
    /**
     * The name of the parameter to be passed into the init method to specify the name of 
     * the user password field
     */
    public static final String KEY_PASSWORD_ATTRIBUTE_NAME="PASSWORD_ATTRIBUTE_KEY";
    
    /**
     * The name of the parameter to be passed into the init method to specify the login URL 
     */
    public static final String KEY_LOGIN_URL="LOGIN_URL_KEY";
    
    /**
     * The name of the parameter to be passed into the init method to specify the logout URL
     */
    public static final String KEY_LOGOUT_URL="LOGOUT_URL_KEY";
    
    /**
     * The name of the parameter to be passed in into the init method to specify form data 
     * which needs to be posted additionally to user name and password
     */
    public static final String KEY_FORM_DATA="FORM_DATA_KEY";
    
    /**
     * The name of the parameter to to be passed into the init method to specify whether 
     * authentication is cookie or URL based.
     */
    public static final String KEY_USE_AUTH_COOKIES="USE_AUTH_COOKIES_KEY";
        
    
    // private properties
    /**
     * The userid attribute name as retrieved from the init map
     */
    private String userIdAttributeName;
    /**
     * The password attribute name as retrieved from the init map
     */
    private String passwordAttributeName;
    /**
     * The login URL String  as retrieved from the init map
     */
    private String loginUrl;
    /**
     * The logout URL String  as retrieved from the init map
     */
    private String logoutUrl;
    /**
     * The list of additional form data which will get posted with the login  
     * as retrieved from the init map
     */
    private List formData;
    /**
     * The list of cookies used for cookie authentication
     */
    private ArrayList cookies = new ArrayList();
    /**
     * The URL query string used during URL rewriting authentication
     */
    private String urlParameters = null;
    /**
     * Boolean flag whether to use cookie or URL rewriting.
     */
    private boolean cookieAuthentication = true;
        
    /**
     * The login state inicates whether authentication was successful or not.
     */
    private boolean loggedIn = false;
    
    /**
     * @see com.ibm.wps.portletservice.credentialvault.credentials.Credential#init(java.util.Map)
     * 
     * The init(Map) method retrieves and checks the additional properties which need to be
     * passed into init besides userId and password   
     */
    public void init(Map map) throws Exception {
        // Reset first, so that a re-init, even one that fails, leaves the credential not logged in
        // and the next authenticated request logs in again.
        loggedIn = false;
        
        // Required settings are checked in order. The first missing key raises an Exception, and
        // fields read after it keep their previous values. A value of the wrong type raises
        // ClassCastException instead.
        userIdAttributeName = (String) map.get(KEY_USERID_ATTRIBUTE_NAME);
        if (userIdAttributeName == null){
            throw new Exception("userId attribute name not set.");
        } 
        passwordAttributeName = (String) map.get(KEY_PASSWORD_ATTRIBUTE_NAME);
        if (passwordAttributeName == null){
            throw new Exception("password attribute name not set.");
        } 
        loginUrl = (String) map.get(KEY_LOGIN_URL);
        if (loginUrl == null){
            throw new Exception("loginUrl not set.");
        } 
        logoutUrl = (String) map.get(KEY_LOGOUT_URL);
        if (logoutUrl == null){
            throw new Exception("logoutUrl not set.");
        } 
        // Must be a Boolean object; a String such as "true" fails the cast.
        Boolean useCookies = (Boolean) map.get(KEY_USE_AUTH_COOKIES);
        if (useCookies == null){
            throw new Exception("cookieAuthentication flag not set.");
        }
        cookieAuthentication = useCookies.booleanValue();
            
        // Optional; null means only user id and password are posted. Entries are appended to the
        // body as they are, so each must already be in name=value form.
        formData = (List) map.get(KEY_FORM_DATA);
        
        // init super class
        super.init(map);        
    }

    /**
     * Log-in with this credential.
     * 
     * @return the connection used for the login
     * @throws IOException thrown when anything went wrong during connection. 
     */
    public HttpURLConnection login() throws IOException {
        
        checkInitialized();
        
        logger.entry(112, "login");            
        URL url = new URL( this.loginUrl );
        if (logger.isLogging(111))
            logger.text(111, "login","connecting to "+loginUrl);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // The returned connection has already been used for the POST. Callers can read the login
        // status and headers from it but cannot send another request on it.
        login(connection);
        
        logger.exit(112, "login");
        
        return connection;
        
    }
        
    /**
     * Log-out with this credential.
     * 
     * @return the connection used for the logout
     * @throws IOException thrown when not logged in or anything went wrong during connection. 
     */
    public HttpURLConnection logout() throws IOException {

        logger.entry(112, "logout");            
        if ( !loggedIn ){
            throw new IOException("Not logged in yet!");
        }
        String logoutUrlString = this.logoutUrl;
        if (!cookieAuthentication){
            logoutUrlString = logoutUrlString + (logoutUrlString.indexOf("?")==-1 ? "?" : "&") + urlParameters;
        }
        URL url = new URL( logoutUrlString );
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (logger.isLogging(111))
            logger.text(111, "logout","connecting to "+logoutUrl);
        logout(connection);
        logger.exit(112, "logout");
        return connection;
    }

    
    /**
     * @param url The URL pointing to the resource
     * @return a HttpUrlConnection to the requested URL, authenticated by cookies
     * or by appended URL parameters
     */
    public HttpURLConnection getAuthenticatedConnection(String url) throws IOException {

        checkInitialized();
        
        logger.entry(112, "getAuthenticatedConnection");
        
        // Logs in lazily on first use. After that the stored cookies or URL parameters are reused
        // until logout or re-init.
        if ( !loggedIn ){
            if (logger.isLogging(111))
                logger.text(111, "getAuthenticatedConnection","Not logged in yet, calling login()...");
            
            login().disconnect();
        }
        
        if (!cookieAuthentication){
            if (logger.isLogging(111))
                logger.text(111, "getAuthenticatedConnection"," adding URL parameters");

            if ( url.indexOf("?")==-1){
                url = url+"?";
            } else {
                url = url + "&";
            }
            url = url+urlParameters;
        }

        URL connectURL = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) connectURL.openConnection();

        if (logger.isLogging(111))
            logger.text(111, "getAuthenticatedConnection", "adding cookies" );
        // Cookies are added in both modes. If the list is empty, no Cookie header is set.
        addCookies(connection);
        
        logger.exit(112, "getAuthenticatedConnection");

        return connection;        
    }
    
    
    /**
     * @param url the URL pointing to the resource
     * @return a HttpUrlConnection to the requested URL. 
     */
    public HttpURLConnection getAuthenticatedConnection( URL url ) throws IOException {              
        
        checkInitialized();
        
        logger.entry(112, "getAuthenticatedConnection");
        // A URL object is not rewritten here, so this variant works only with cookie
        // authentication. It fails before any login attempt.
        if (!cookieAuthentication){
            throw new IOException("getAuthenticatedConnection(URL) cannot be used together with URL Rewriting");
        }
        
        if ( !loggedIn ){
            if (logger.isLogging(111))
                logger.text(111, "getAuthenticatedConnection","Not logged in yet, calling login()...");
            
            login().disconnect();
        }
                
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        if (logger.isLogging(111))
            logger.text(111, "getAuthenticatedConnection", "adding cookies" );
        addCookies(connection);
        
        logger.exit(112, "getAuthenticatedConnection");

        return connection;        
    }

        
    /**
     * Perform login with this Credential.
     * 
     * @param conn An HttpUrlConnection object to the login URL. It is configured
     * here for a POST of the login form.
     * @throws IOException Wraps any error that occurred during login.
     */
    private void login(HttpURLConnection conn) throws IOException {
        
        // The user ID and password are URL-encoded. For example, fields "uid" and "pw" with form
        // data ["lang=en"] give "uid=u1&pw=p1&lang=en".
        loggedIn=false;
        String login_string=userIdAttributeName+"="+java.net.URLEncoder.encode(secret.getUserId(), "UTF-8")+"&"+
            passwordAttributeName+"="+java.net.URLEncoder.encode(new String(secret.getPassword()), "UTF-8");
        
        if (formData!=null){
            for (int i=0; i<formData.size(); i++){
                login_string=login_string+"&"+formData.get(i);
            }
        }
        
        try {
        
            // Set the request method
            if (logger.isLogging(111))
                logger.text(111, "login","setting connection properties...");

            conn.setRequestMethod("POST");
            // Redirects are not followed, so the 302 response itself, with its Set-Cookie and
            // Location headers, is what gets inspected below.
            conn.setInstanceFollowRedirects(false); 
            conn.setAllowUserInteraction(false);
            conn.setDoOutput(true);

            HttpUtil.httpPost( conn, login_string);

            // now get the HTTP response code, waiting until we
            // get it in full.
            if (logger.isLogging(111))
                logger.text(111, "login","receiving response...");

            int response = conn.getResponseCode();
            // Only 200 and 302 are accepted. Any other code, including other redirects such as 301
            // or 303, fails the login.
            if( response!=HttpURLConnection.HTTP_OK && response!=HttpURLConnection.HTTP_MOVED_TEMP ) {
                throw new Exception( "HTTP Response code is "+response );
            }
            
            if (logger.isLogging(111))
                logger.text(111, "login","response code is: "+response);

            // extract the cookies to be used for future authentication.
            // also, store url parameters, in case the auherntication needs
            // to be based on that later on...
            if (logger.isLogging(111))
                logger.text(111, "login","extracting coockies...");

            // Replaces the cookies from any earlier login rather than adding to them.
            cookies = HttpUtil.extractCookies( conn );
            
            // try to extract the url parameters from the header
            urlParameters=conn.getHeaderField("Location");
            if (urlParameters!=null){
                int index = urlParameters.indexOf("?");
                if (index >= 0){
                    // there is something
                    urlParameters = urlParameters.substring(index+1);
                } else {
                    // nothing?
                    urlParameters = null;
                }
            }
            
            
            
            // Only what the configured mode needs is required; the other may be empty or null.
            if (cookieAuthentication){
                if (cookies.size()<1){
                    throw new Exception("No cookies were sent back from the server.");
                }
            } else {
                if (urlParameters==null){
                    throw new Exception("No url parameters found in redirect url.");
                }
            }                

        } catch (Exception e){
            logger.message(100, "logout",CredentialVaultMessages.ERROR_DURING_LOGIN_0,e);
            // Every failure, including a rejected response code, is rethrown as IOException. The
            // loggedIn flag stays false.
            throw new IOException("Login failed. Nested exception is: "+e.toString());
        }
        
        // Set only after every check above has passed.
        loggedIn=true;
    }
    
    private void logout(HttpURLConnection conn) throws IOException {  
        
        // add all the cookies.
        
        if (logger.isLogging(111))
            logger.text(111, "logout","adding cookies...");

        // Sends the stored session cookies with the logout request.
        addCookies(conn);
        
        try{
    
            if (logger.isLogging(111))
                logger.text(111, "logout","connecting...");
            conn.connect();
            
            int response = conn.getResponseCode();
            // Only 200 counts as success here, whereas login also accepts 302. The flag below is
            // cleared only on success, so after a failed logout the stored session stays in use.
            if( response!=HttpURLConnection.HTTP_OK ) {
                throw new Exception( "Got no HTTP_OK" );
            }
            
            if (logger.isLogging(111))
                logger.text(111, "logout","response code is: "+conn.getResponseCode());
            loggedIn = false;
        } catch (Exception e){
            logger.message(100, "logout",CredentialVaultMessages.ERROR_DURING_LOGOUT_0,e);
            throw new IOException("Logout failed. Nested exception is: "+e);
        }
    }
        
    
    /**
     * Utility function to add cookies for a given connection.
     * @param conn The HTTPURL connection object
     */
    private void addCookies( HttpURLConnection conn ) throws IOException {
        logger.entry(112, "addCookies");        
        // Joins cookies as "a=1; b=2". An empty list leaves the connection without a Cookie
        // header.
        String cookieString = "";
        for( int i=0; i<cookies.size(); i++ ){
            if( i>0 ){
                cookieString += "; ";
            }
            cookieString += cookies.get(i);           
        }
        if (cookies.size()>0){
            if (logger.isLogging(111))
                logger.text(111, "addCookies","adding cookies: "+cookies.size());

            conn.setRequestProperty("Cookie", cookieString );
        } else {
            if (logger.isLogging(111))
                logger.text(111, "addCookies","no cookies to add");                       
        }
        logger.exit(112, "addCookies");                      
    }
    


    
    
    /**
     * Returns the status code of a GET, with or without this credential.
     */
    private static int httpGetResponseCode( String url,
            HttpFormBasedAuthCredential credential )
            throws Exception {             
        return httpGet( url, credential).getResponseCode();
	}
    
    /**
     * Perform an HTTP GET into the body of a page at the specified URL.
     *
     * @param url Any valid HTTP or HTTPS URL to be accessed with GET.
     * @return the http connection used, can be interrogated to retrieve additional information
     * @throws Exception Any unexpected error.
     */
    private static HttpURLConnection httpGet( String url,
    											   HttpFormBasedAuthCredential credential
    											   )
        throws Exception {

        HttpURLConnection conn;
        
        // A null credential means a plain GET; otherwise the credential's login and URL handling
        // apply.
        if( credential == null ){
            // open the connection without authentication
            conn = (HttpURLConnection) new URL(url).openConnection();
        }else{
            // open the connection with authentication
            conn = credential.getAuthenticatedConnection(url);
        }

        // trigger HTTP from server to ourselves
        conn.connect();
        // Make sure response code is HTTP_OK, act on it (throw exception).
        conn.getInputStream();
                
        // Getting here means getInputStream did not throw, which for HttpURLConnection rules out a
        // 4xx or 5xx status. The body itself is not read.
        return conn;
    }
    
    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so callers need not handle
     * ClassNotFoundException.
     */
    static Class classForName(String name) {
        try {
            return Class.forName ( name );
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
