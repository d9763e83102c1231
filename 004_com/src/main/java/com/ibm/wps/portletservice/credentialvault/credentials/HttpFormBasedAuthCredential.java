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
 * This is a {@link UserPasswordCredential} needed to interface to servers using form
 * based authentication.
 * 
 * In this case the credential is used to gain access to a web resource for which the
 * web application or server uses HTML form based authentication.<br>
 * In order to initialize this credential, a number of parameters need to be specified:
 * <ul>
 * <li> Login and logout urls.<br>
 * This puts in flexibility. Although login and logout urls are usually somewhat
 * different, it is frequently the case where a change in the web server results
 * in a change in the login or logout urls. But in most cases one can infer the
 * other from the one known. Hence, by specifying the parameters here, you gain
 * the ability to control these urls externally.
 * </li>
 * <li> How to handle the authentication cookie after login. You have 2 options:
 * <ul>
 * 		<li> Use cookie authentication for any further interaction with this 
 * 		     web application
 * 		<li> Use URL Rewriting for any further interaction 
 * </ul>
 * Each approach works different and has its advantages and drawbacks. You can
 * specify this behaviour via the flag useAutenticationCookies.
 *  </li>
 * <li>Identification parameters<br>
 * These are the name of the userid parameter and the name of the password
 * parameter. Typically the job site uses some kind of authentication. This information might
 * be different between different sites. In order to be able to handle this case, 
 * configure these parameters.
 * In theory you could add even more parameters here. These would be part of the form data.
 * </li>
 * <li>Data<br>
 * The data of the different form fields typically consists of hidden form fields or software
 * generated values. These you can pass by a list.
 * If forexample a the userid value has to prefixed by the value c&sc= you can add this as a form data
 * parameter. If you cannot guess the hidden fields having a value you need, view the html source
 * of the page.
 * </li>
 * </ul>
 * 
 * Example code: <br>
 * Suppose you have a website to access which needs authentication and uses form based authentication.
 * In this case the server behind the website is a Lotus Domino server.
 * 
 * <br>
 * <code>Map parameters = new HashMap();<br>
 * parameters.put( Credential.KEY_CREDENTIAL_SECRET, secret );<br>
 * // Lotus Domino server, hence use userid="Name" and password="Password"<br>
 * // alternatively use a simple query like "http://server.example/greeting.nsf/?openform" to
 * // get an overview of all url names on the server<br>
 * parameters.put( HttpFormBasedAuthCredential.KEY_USERID_ATTRIBUTE_NAME,"Name"); <br>
 * parameters.put( HttpFormBasedAuthCredential.KEY_PASSWORD_ATTRIBUTE_NAME,"Password");<br>
 * parameters.put( HttpFormBasedAuthCredential.KEY_LOGIN_URL,"http://host.example/greeting.nsf?Login");<br>
 * parameters.put( HttpFormBasedAuthCredential.KEY_LOGOUT_URL,"http://host.example/greeting.nsf?Logout");<br>
 * // use cookie based authentication<br>
 * parameters.put( HttpFormBasedAuthCredential.KEY_USE_AUTH_COOKIES, Boolean.TRUE );<br>
 * // Domino uses some additional hidden fields, we add these as the "Data" parameter<br>
 * ArrayList formData = new ArrayList();<br>
 * formData.add("RedirectTo=%2Fgreeting.nsf%2F%3Fopendatabase");<br>
 * formData.add("Login=Login");<br>
 * parameters.put( HttpFormBasedAuthCredential.KEY_FORM_DATA, formData );<br>
 * <br>
 * HttpFormBasedAuthCredential cred = new HttpFormBasedAuthCredential();<br>
 * cred.init( parameters );<br>
 * HttpURLConnection connection = cred.getAuthenticatedConnection( "https://host.example/greeting.nsf/CurrentTime?ReadForm" );<br>
 * connection.connect();<br>
 * <br>
 * cred.logout();
 * <br>
 * </code>
 * 
 * @see com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret
 */
public class HttpFormBasedAuthCredential extends UserPasswordCredential
{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The key for looking up the attribute name for the user id
     */
    public static final String KEY_USERID_ATTRIBUTE_NAME = "USER_ID_ATTRIBUTE_KEY";

    /**
     * The key for looking up the attribute name for the password
     */
    public static final String KEY_PASSWORD_ATTRIBUTE_NAME = "PASSWORD_ATTRIBUTE_KEY";
    /**
     * The key for looking up the login URL.
     */
    public static final String KEY_LOGIN_URL = "LOGIN_URL_KEY";

    /**
     * The key for looking up the logout URL.
     */
    public static final String KEY_LOGOUT_URL = "LOGOUT_URL_KEY";

    /**
     * The key for looking up the form data. Note that this is a List of Strings of the form
     * <code>parametername=parametervalue</code>.
     */
    public static final String KEY_FORM_DATA = "FORM_DATA_KEY";

    /**
     * The key for looking up the flag whether to use authentication cookies or tracking.
     * This is a Boolean and must be set.
     */
    public static final String KEY_USE_AUTH_COOKIES = "USE_AUTH_COOKIES_KEY";

    private String userIdAttributeName;
    private String passwordAttributeName;
    private String loginUrl;
    private String logoutUrl;
    private List formData;

    /**
     * Starts empty, so addCookies sends no Cookie header until a login has stored some.
     */
    private ArrayList cookies = new ArrayList();
    /**
     * Holds the query string taken from the login redirect; it is appended to URLs only in URL
     * rewriting mode.
     */
    private String urlParameters = null;
    private boolean cookieAuthentication = true;

    /**
     * Set only when a login succeeds and cleared only when a logout succeeds.
     */
    private boolean loggedIn = false;


    /**
     * @see UserPasswordCredential#init
     */
    public void init(Map parameters) throws Exception
    {
        // Reset first so that re-initializing forces a fresh login with the new settings. Cookies
        // and URL parameters from an earlier login remain until the next login overwrites them.
        loggedIn = false;

        // The required keys are checked in this order, and the first missing one aborts init with
        // an Exception naming it. A value of the wrong type fails with ClassCastException.
        userIdAttributeName = (String) parameters.get(KEY_USERID_ATTRIBUTE_NAME);
        if (userIdAttributeName == null) throw new Exception("userId attribute name not set.");

        passwordAttributeName = (String) parameters.get(KEY_PASSWORD_ATTRIBUTE_NAME);
        if (passwordAttributeName == null) throw new Exception("password attribute name not set.");

        loginUrl = (String) parameters.get(KEY_LOGIN_URL);
        if (loginUrl == null) throw new Exception("loginUrl not set.");

        logoutUrl = (String) parameters.get(KEY_LOGOUT_URL);
        if (logoutUrl == null) throw new Exception("logoutUrl not set.");

        // This flag must be a Boolean and has no default here, even though the field starts as
        // true.
        Boolean tmp = (Boolean) parameters.get(KEY_USE_AUTH_COOKIES);
        if (tmp == null) throw new Exception("cookieAuthentication flag not set.");

        cookieAuthentication = tmp.booleanValue();
        // Optional: null means the login body carries only the user id and password fields.
        formData = (List) parameters.get(KEY_FORM_DATA);

        // The parent init runs only after every parameter here has been validated.
        super.init(parameters);
    }

    /**
     * Login to the specified website
     */
    public HttpURLConnection login() throws IOException
    {
        // Each call posts a fresh login on a new connection, even when already logged in. The
        // returned connection has already received its response.
        checkInitialized();
        
        String signature = "login";
        logger.entry(112, signature); 
        URL loginURL = new URL(loginUrl);
        if (logger.isLogging(111))
        {
            logger.text(111,signature,"connecting to " + loginUrl);
        }
        HttpURLConnection connection = (HttpURLConnection) loginURL.openConnection();

        login(connection);
        
        logger.exit(112, signature);
        return connection;
    }

    /**
     * Attempt to log out the credential in the website.
     */
    public HttpURLConnection logout() throws IOException
    {
        String signature = "logout";
        logger.entry(112, signature); 

        // Being logged in implies that init has run, since login() checks it before loggedIn can
        // become true.
        if (!loggedIn)
        {
            throw new IOException("Not logged in yet!");
        }

        String logoutUrlString = logoutUrl;
        if (!cookieAuthentication)
        {
            logoutUrlString += (logoutUrlString.indexOf("?") == -1 ? "?" : "&") + urlParameters;
        }
        URL logoutURL = new URL(logoutUrlString);
        HttpURLConnection connection = (HttpURLConnection) logoutURL.openConnection();
        if (logger.isLogging(111))
        {
            logger.text(111, signature, "connecting to " + logoutUrl);
        }

        logout(connection);
        
        logger.exit(112, signature);
        return connection;
    }

    /**
     * Connects to a URL that requires authentication as indicated by this credential.
     * 
     * The url that is given as an argument is modified according to the mode used to
     * handle the authentication cookie. If <tt>useAuthenticationCookies</tt> is set to
     * <code>true</code>, the returned connection does not contain any modifications in the url.
     * If, however, cookies are not used, the url is modified by adding the cookie replacement
     * parameters.<br>
     * For example: suppose the original url string is
     * <code>http://myserver/mydb.nsf/mypage?ReadForm</code>. The URL Rewriting will add the
     * authentication parameters (received from the server on login) of the form
     * <code>&ltparameters&gt</code>. The resulting url will be
     * <code>http://myserver/mydb.nsf/mypage?ReadForm&&ltparameters&gt</code> or if no
     * original parameters exist
     * <code>http://myserver/mydb.nsf/mypage?&ltparameters&gt</code>.<br>
     * 
     * @param url The URL to connect to.
     * @return the HttpURLConnection object.
     * @throws IOException if connecting fails.
     */
    public HttpURLConnection getAuthenticatedConnection(String url) throws IOException
    {
        checkInitialized();

        String signature = "getAuthenticatedConnection";
        logger.entry(112, signature); 

        // Logs in lazily on the first authenticated request. A failed login surfaces here as an
        // IOException.
        if (!loggedIn)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "Not logged in yet, calling login()...");
            }
            login().disconnect();
        }

        if (!cookieAuthentication)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, signature, " adding URL parameters");
            }
            if (url.indexOf("?") == -1)
            {
                url = url + "?";
            }
            else
            {
                url = url + "&";
            }
            url = url + urlParameters;
        }
        
        URL loginURL = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) loginURL.openConnection();

        if (logger.isLogging(111))
        {
            logger.text(111, signature, "adding cookies");
        }
        // Cookies are sent in both modes. In rewriting mode the list may be empty, in which case
        // no header is added.
        addCookies(connection);
        
        logger.exit(112, signature);
        return connection;
    }

    /**
     * Connects to a URL that requires authentication as indicated by this credential.
     * The method only works if the <tt>useAuthenticationCookies</tt> flag is true.
     * 
     * @param url The URL to connect to.
     * @return the HttpURLConnection object.
     * @throws IOException if connecting fails.
     */
    public HttpURLConnection getAuthenticatedConnection(URL url) throws IOException
    {
        checkInitialized();

        String signature = "getAuthenticatedConnection";
        logger.entry(112, signature); 

        // A URL object cannot get the rewriting parameters appended here, so this overload
        // supports only cookie mode. The check comes before login, so no login is attempted in
        // rewriting mode.
        if (!cookieAuthentication)
        {
            throw new IOException("getAuthenticatedConnection(URL) cannot be used together with URL Rewriting");
        }

        if (!loggedIn)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "Not logged in yet, calling login()...");
            }
            login().disconnect();
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        if (logger.isLogging(111))
        {
            logger.text(111, signature, "adding cookies");
        }
        addCookies(connection);
        
        logger.exit(112, signature);
        return connection;
    }

    private void login(HttpURLConnection connection) throws IOException
    {
        String signature = "login";

        // With the Domino keys from the class comment, this yields
        // "Name=user&Password=pw&RedirectTo=...&Login=Login". Form data entries are appended
        // verbatim, so they must already be URL-encoded, as in that example.
        loggedIn = false;
        String body = userIdAttributeName + "=" + java.net.URLEncoder.encode(secret.getUserId(), "UTF-8") + "&" + passwordAttributeName + "=" + java.net.URLEncoder.encode(new String(secret.getPassword()), "UTF-8");

        if (formData != null)
        {
            for (int i = 0; i < formData.size(); i++)
            {
                body = body + "&" + formData.get(i);
            }
        }

        try
        {
            // set connection properties
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "setting connection properties...");
            }
            connection.setRequestMethod("POST");
            // Redirects must not be followed, because a successful login may answer with 302. The
            // cookies and the Location header have to be read from that response, not from the
            // redirect target.
            connection.setInstanceFollowRedirects(false);
            connection.setAllowUserInteraction(false);
            // Needed to write the POST body, and it must be set before the connection connects.
            connection.setDoOutput(true);

            HttpUtil.httpPost(connection, body);

            // receive response
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "receiving response...");
            }
            int responseCode = connection.getResponseCode();

            // Only 200 and 302 count as success; other redirects such as 301 or 303 are treated as
            // failed logins.
            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_MOVED_TEMP)
            {
                throw new Exception("HTTP Response code is " + responseCode);
            }
            
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "response code is: " + responseCode);
            }

            // extract cookies
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "extracting coockies...");
            }
            // Replaces the cookies from any earlier login, in both modes.
            cookies = HttpUtil.extractCookies(connection);

            // with URL rewriting the session parameters are the query of the redirect location
            urlParameters = connection.getHeaderField("Location");
            if (urlParameters != null)
            {
                int index = urlParameters.indexOf("?");
                if (index >= 0)
                {
                    urlParameters = urlParameters.substring(index + 1);
                }
                else
                {
                    urlParameters = null;
                }
            }

            // Each mode requires only its own token; the other one may be empty or null.
            if (cookieAuthentication)
            {
                if (cookies.size() < 1)
                {
                    throw new Exception("No cookies were sent back from the server.");
                }
            }
            else
            {
                if (urlParameters == null)
                {
                    throw new Exception("No url parameters found in redirect url.");
                }
            }

        }
        catch (Exception e)
        {
            // Every failure, including the explicit checks above, is logged and rethrown as
            // IOException. loggedIn stays false, but cookies and urlParameters may already hold
            // this attempt's values.
            logger.message(100, signature, CredentialVaultMessages.ERROR_DURING_LOGIN_0, e);
            throw new IOException("Login failed. Nested exception is: " + e.toString());
        }

        loggedIn = true;
    }

    private void logout(HttpURLConnection connection) throws IOException
    {
        String signature = "logout";
        
        // Cookies are added before connect, because request properties cannot be set once the
        // connection is open.
        if (logger.isLogging(111))
        {
            logger.text(111, signature, "adding cookies...");
        }
        // add cookies
        addCookies(connection);

        try
        {
            // connect
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "connecting...");
            }
            connection.connect();

            // Logout accepts only 200, unlike login, which also accepts 302. Redirect following
            // was not disabled on this connection.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new Exception("Got no HTTP_OK");
            }
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "response code is: " + connection.getResponseCode());
            }
        }
        catch (Exception e)
        {
            logger.message(100, signature, CredentialVaultMessages.ERROR_DURING_LOGOUT_0, e);
            throw new IOException("Logout failed. Nested exception is: " + e);
        }

        // On failure loggedIn stays true, so logout can be retried. Cookies are kept either way,
        // and the next authenticated request logs in again and replaces them.
        loggedIn = false;
    }

    private void addCookies(HttpURLConnection connection) throws IOException
    {
        String signature = "addCookies";
        logger.entry(112, signature);

        // Entries are joined with "; ". For example, ["A=1", "B=2"] gives "A=1; B=2".
        String cookie = "";

        for (int i = 0; i < cookies.size(); i++)
        {
            if (i > 0)
            {
                cookie = cookie + "; ";
            }
            cookie = cookie + cookies.get(i);
        }

        // set the cookies
        if (cookies.size() > 0)
        {
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "adding cookies: " + cookies.size());
            }
            connection.setRequestProperty("Cookie", cookie);
        }
        else
        {
            if (logger.isLogging(111))
            {
                logger.text(111, signature, "no cookies to add");
            }
        }
        
        logger.exit(112, signature);
    }


    private static int httpGetResponseCode(String url, HttpFormBasedAuthCredential cred) throws Exception
    {
        HttpURLConnection con = httpGet(url, cred);

        return con.getResponseCode();
    }

    private static HttpURLConnection httpGet(String url, HttpFormBasedAuthCredential auth) throws Exception
    {
        HttpURLConnection con;
        if (auth == null)
        {
            URL u = new URL(url);
            con = (HttpURLConnection) u.openConnection();
        }
        else
        {
            con = auth.getAuthenticatedConnection(url);
        }
        con.connect();
        con.getInputStream();

        return con;
    }

    
    
    // Cached class object used to look up the logger
    static Class httpFormBasedAuthCredentialClass;

    /**
     * Runs during static initialization, while the cache field is still null, so the class is
     * always loaded by name. A failure propagates as NoClassDefFoundError and this class fails to
     * initialize.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
                (httpFormBasedAuthCredentialClass != null)
                ? httpFormBasedAuthCredentialClass
                : (httpFormBasedAuthCredentialClass =
                    classForName("com.ibm.wps.portletservice.credentialvault.credentials.HttpFormBasedAuthCredential")));

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // An Error needs no throws clause, so it can be raised from the static initializer of
            // the logger.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    
    
    
}
