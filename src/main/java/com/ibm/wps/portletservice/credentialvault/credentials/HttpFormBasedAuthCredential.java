package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stub for a deprecated class of the old Credential Vault API.
 * <P>
 * This class should never be used by new development.
 */
public class HttpFormBasedAuthCredential
	extends UserPasswordCredential
	implements com.ibm.portal.portlet.service.credentialvault.credentials.HttpFormBasedAuthCredential
{
	private static final String COPYRIGHT =
	  "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
	  "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with Example Vendor.";

	static final long serialVersionUID = 5100L;

	/** Logging support */
	private static final Logger logger = LogManager.getLogManager ().getLogger (com.ibm.wps.portletservice.credentialvault.credentials.HttpFormBasedAuthCredential.class);

	/** Key to lookup value for userIdAttributeName */
	public static final String KEY_USERID_ATTRIBUTE_NAME = "USER_ID_ATTRIBUTE_KEY";

	/** Key to lookup value for passwordAttributeName */
	public static final String KEY_PASSWORD_ATTRIBUTE_NAME = "PASSWORD_ATTRIBUTE_KEY";

	/** Key to lookup value for loginUrl */
	public static final String KEY_LOGIN_URL = "LOGIN_URL_KEY";

	/** Key to lookup value for logoutUrl */
	public static final String KEY_LOGOUT_URL = "LOGOUT_URL_KEY";

	/** Key to lookup the values for additional form input data provided as "name=value" pair strings in the List that is found */
	public static final String KEY_FORM_DATA = "FORM_DATA_KEY";

	/** Key to lookup the value for the flag whether authentication should work by cookies or URL Rewriting  */
	public static final String KEY_USE_AUTH_COOKIES = "USE_AUTH_COOKIES_KEY";

	/** The attribute name in the web login form containing the user-ID. */
	private String userIdAttributeName;

	/** The attribute name in the web login form containing the password. */
	private String passwordAttributeName;

	/** The external web server resource describing where to issue the login request. */
	private String loginUrl;

	/** The external web server resource describing where to issue the logout request. */
	private String logoutUrl;

	/** Provides the optional additional form data sent during login. The "name=value" pairs are provided by the following
	 * List elements in the order they appear in the list. */
	private List formData;

	/**
	 * Initialize the credential.
	 * @param parameters The parameters the credential should use. 
	 */
	public void init (Map parameters) throws CredentialVaultException
	{
		// Reset first, so a re-init forces a fresh login on next use, even if a later check
		// throws.
		loggedIn = false;

		// Required values are checked in this order, and the first missing one is named in the
		// exception. A non-String value fails with ClassCastException.
		userIdAttributeName = (String) parameters.get (KEY_USERID_ATTRIBUTE_NAME);
		if (userIdAttributeName == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1,
			new Object[] {KEY_USERID_ATTRIBUTE_NAME}, null);
		}

		passwordAttributeName = (String) parameters.get (KEY_PASSWORD_ATTRIBUTE_NAME);
		if (passwordAttributeName == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1,
			new Object[] {KEY_PASSWORD_ATTRIBUTE_NAME}, null);
		}

		loginUrl = (String) parameters.get (KEY_LOGIN_URL);
		if (loginUrl == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1,
			new Object[] {KEY_LOGIN_URL}, null);
		}

		logoutUrl = (String) parameters.get (KEY_LOGOUT_URL);
		if (logoutUrl == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1,
			new Object[] {KEY_LOGOUT_URL}, null);
		}

		// Must be a Boolean object: true selects cookies, false selects URL rewriting.
		Boolean b = (Boolean) parameters.get (KEY_USE_AUTH_COOKIES);
		if (b == null)
		{
			throw new CredentialVaultExceptionImpl(CredentialVaultMessages.MISSING_PARAMETER_EXCEPTION_1,
			new Object[] {KEY_USE_AUTH_COOKIES}, null);
		}
		cookieAuthentication = b.booleanValue();

		// Optional; null means no extra fields. Elements are appended as given, so they must
		// already be name=value text.
		formData = (List) parameters.get (KEY_FORM_DATA);

		// Runs last, so initialized becomes true only if every required key was present.
		super.init (parameters);
	}

	/**
	 * Explicit login for form-based authentication: posts the login form to the login URL
	 * and keeps the returned cookies or url-parameters for following requests.
	 */
	public HttpURLConnection login () throws IOException
	{
		// Always posts the form, even when already logged in, and replaces the stored cookies and
		// url parameters on success.
		checkInitialized();

		logger.entry (112, "login");

		// HTTP WEB Login
		URL url = new URL (loginUrl);
		if (logger.isLogging (111))
		logger.text(111, "login", "connecting to " + loginUrl);

		HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		// The private overload sends the post and sets loggedIn only when every check passes.
		login(connection);

		logger.exit(112, "login");
		
		return connection;
	}

	/**
	 * Explicit logout for form-based authentication: calls the logout URL with the cookies, or
	 * without cookie authentication the url-parameters, received at login.
	 */
	public HttpURLConnection logout ()
		throws IOException
	{
		// No checkInitialized is needed: loggedIn can only be true after a login, which already
		// checked it.
		logger.entry (112, "logout");

		if (!loggedIn)
		{
			throw new IOException ("Not logged in yet!");
		}

		HttpURLConnection connection = null;

		String logoutUrlString = logoutUrl;
		if (!cookieAuthentication)
		{
			logoutUrlString += (logoutUrlString.indexOf("?") == -1 ? "?" : "&") + urlParameters;
		}

		URL url = new URL (logoutUrlString);

		connection  = (HttpURLConnection)url.openConnection();

		if (logger.isLogging (111))
		{
			logger.text(111, "logout", "connecting to " + logoutUrl);
		}

		// On success loggedIn becomes false, so the next authenticated connection logs in again.
		this.logout(connection);

		logger.exit(112, "logout");

		return connection;
	}
	
	/**
	 * Connects to an external web server, logging in first if needed. Without cookie authentication
	 * the url-parameters received at login are appended to the url.
	 */
	public HttpURLConnection getAuthenticatedConnection(String url)
        throws IOException
    {
        checkInitialized();

        logger.entry (112, "getAuthenticatedConnection");

        // Login happens lazily on first use. A failed login throws IOException before the target
        // connection is opened.
        if (!loggedIn)
        {
            if (logger.isLogging (111))
			{
				logger.text(111, "getAuthenticatedConnection", "Not logged in yet, calling login()...");
			}
            login().disconnect();
        }

        String myUrl ;
        if (!cookieAuthentication)
        {
            if (logger.isLogging (111))
			{
				logger.text(111, "getAuthenticatedConnection", " adding URL parameters");
			}

            // Joins with ? or & depending on whether the url already has a query. For example,
            // "x?a=1" with parameters "sid=9" gives "x?a=1&sid=9".
            if (url.indexOf("?") == -1)
                myUrl = url + "?";
            else
                myUrl = url + "&";
            // Not null here: in URL-rewriting mode, login fails unless the redirect carried a
            // query.
            myUrl += urlParameters;
        }
        else
        {
            myUrl = url;
        }

        HttpURLConnection connection = (HttpURLConnection)new URL (myUrl).openConnection();

        if (logger.isLogging (111))
		{
			logger.text(111, "getAuthenticatedConnection", "adding cookies");
		}

        // Runs in both modes. If the list is empty, no Cookie header is set.
        addCookies(connection);

        logger.exit(112, "getAuthenticatedConnection");

        return connection;
     }

  	/**
	 * Connects to an external web server using session cookies, logging in first if needed.
	 * Cannot be used with URL Rewriting.
	 */
	public HttpURLConnection getAuthenticatedConnection(URL url	)
        throws IOException
    {
        checkInitialized();

        logger.entry (112, "getAuthenticatedConnection");

        // A URL object cannot take the rewriting parameters here, so this mode is refused before
        // any login.
        if (!cookieAuthentication)
        {
            throw new IOException ("getAuthenticatedConnection(URL) cannot be used together with URL Rewriting");
        }

        if (!loggedIn)
        {
			if (logger.isLogging (111))
			{
				logger.text(111, "getAuthenticatedConnection", "Not logged in yet, calling login()...");
			}
            login().disconnect();
        }

        HttpURLConnection connection = (HttpURLConnection)url.openConnection();

        if (logger.isLogging (111))
        {
			logger.text(111, "getAuthenticatedConnection", "adding cookies");
        }
        
        addCookies(connection);

        logger.exit(112, "getAuthenticatedConnection");

        return connection;
    }

    /** Cookies or url-parameters received at login */
    private ArrayList cookies = new ArrayList ();
    private String urlParameters = null;

    /** Using cookie based authentication or URL Rewriting */
    private boolean cookieAuthentication = true;

    /** Telling if login has already been successfully completed */
    private boolean loggedIn = false;

    /** Posting the login-form */
    private void login(HttpURLConnection connection)
        throws IOException
    {
        loggedIn = false;

        // For example, attribute names user and pw with user ID u1 and password p1 give
        // "user=u1&pw=p1".
        String postData = this.userIdAttributeName + "=" + URLEncoder.encode(secret.getUserId(), "UTF-8") +
          "&" + this.passwordAttributeName + "=" + URLEncoder.encode(new String(secret.getPassword()), "UTF-8");

        // add additional form data if present
        if (formData != null)
        {
          // Extra fields follow the credentials in list order.
          for (int i=0; i<formData.size(); i++)
          {
              postData += "&" + formData.get(i);
          }
        }

        try
        {
            if (logger.isLogging(111))
            {
				logger.text(111, "login", "setting connection properties...");
            }

            // Prepare connection for post.
            connection.setRequestMethod("POST");
            // Redirects are not followed, so the 302 response and its Location header stay
            // readable below.
            connection.setInstanceFollowRedirects(false);
            connection.setAllowUserInteraction(false);
            // Must be set before writing a request body.
            connection.setDoOutput(true);

            // Post data.
            HttpUtil.httpPost(connection, postData);

            if (logger.isLogging(111))
            {
				logger.text(111, "login", "receiving response...");
            }

            // Proceed if response code is 200 or 302. Otherwise, throw exception.
            int responseCode = connection.getResponseCode();

            // Only 200 or 302 counts as success; other codes, including 301 and 303, fail the
            // login.
            if (responseCode != HttpURLConnection.HTTP_OK &&
                responseCode != HttpURLConnection.HTTP_MOVED_TEMP)
            {
                throw new Exception("HTTP Response code is " + responseCode);
            }

            if (logger.isLogging(111))
            {
                logger.text(111, "login", "response code is: " + responseCode);
            }

            // Get all cookies sent from target server.
            if (logger.isLogging(111))
            {
				logger.text(111, "login", "extracting coockies...");
            }

            // Replaces any cookies kept from an earlier login.
            cookies = HttpUtil.extractCookies(connection);

            // get the parameters to pass to the resource page
            this.urlParameters = connection.getHeaderField("Location");
            // If there is no Location header, urlParameters stays null.
            if (urlParameters != null)
            {
                int pos = urlParameters.indexOf("?");
                if (pos >= 0)
                {
                    urlParameters = urlParameters.substring(pos+1);
                }
                else
                {
                    urlParameters = null;
                }
            }

            // Each mode requires its own token, so an empty result fails the login even with
            // status 200.
            if (cookieAuthentication)
            {
                if (cookies.size() < 1)
                {
                    throw new Exception("No cookies were sent back from the server.");
                }
            }
            else
            {
                if (this.urlParameters == null)
                {
                    throw new Exception("No url parameters found in redirect url.");
                }
            }

        }
        catch (Exception ce)
        {
            // Every failure above is logged and rethrown as IOException with only the message
            // text. loggedIn stays false.
            logger.message(100, "login", CredentialVaultMessages.ERROR_DURING_LOGIN_0, ce);

            throw new IOException ("Login failed. Nested exception is: " + ce.toString());
        }

        // Reached only when the status and the token checks have all passed.
        loggedIn = true;
    }

    /** Calling the logout-url  */
    private void logout(HttpURLConnection connection)
        throws IOException
    {
        if (logger.isLogging(111))
		{
			logger.text(111, "logout", "adding cookies...");
		}

        // Added before connect(), because request headers cannot be set once connected.
        addCookies(connection);

        try
        {
            // Do it!
            if (logger.isLogging(111))
            {
				logger.text(111, "logout", "connecting...");
            }

            connection.connect();

            // Any status other than 200 fails and leaves loggedIn true.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
            {
                throw new Exception("Got no HTTP_OK");
            }

            if (logger.isLogging(111))
            {
				logger.text(111, "logout", "response code is: " + connection.getResponseCode());
            }

            loggedIn = false;
        }
        catch (Exception ce)
        {
            logger.message(100, "logout", CredentialVaultMessages.ERROR_DURING_LOGOUT_0, ce);

            throw new IOException ("Logout failed. Nested exception is: " + ce);
        }
    }

    /**
     * Add a cookies header to this connection.
     */
    private void addCookies(HttpURLConnection connection)
        throws IOException
    {
        logger.entry (112, "addCookies");

        // Merge all cookies
        String cookieString = "";
        // Joined with "; " in list order. For example, "a=1" and "b=2" give "a=1; b=2".
        for (int i=0; i<cookies.size(); i++)
        {
            if (i > 0)
            {
                cookieString += "; ";
            }
            cookieString += cookies.get(i);
        }

        // Set cookie-header to the connection
        if (cookies.size() > 0)
        {
			if (logger.isLogging(111))
            {
				logger.text(111, "addCookies", "adding cookies: " + cookies.size());
            }
            connection.setRequestProperty("Cookie", cookieString);
        }
        else
        {
			if (logger.isLogging(111))
			{
				logger.text(111, "addCookies", "no cookies to add");
			}
        }

        logger.exit(112, "addCookies");    
    }

    private static int httpGetResponseCode(String sURL, HttpFormBasedAuthCredential credential)
         throws Exception
    {
         HttpURLConnection connection = httpGet(sURL, credential);

         return connection.getResponseCode();
    }

    private static HttpURLConnection httpGet(String sURL, HttpFormBasedAuthCredential credential)
         throws Exception
    {
         HttpURLConnection con = null;

         if (credential == null)
         {
             con = (HttpURLConnection)new URL(sURL).openConnection();
         }
         else
         {
             con = credential.getAuthenticatedConnection(sURL);
         }

         con.connect();
         con.getInputStream();
         return con;
    }
}
