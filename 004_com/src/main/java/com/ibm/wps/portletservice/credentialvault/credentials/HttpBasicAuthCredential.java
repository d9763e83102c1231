package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The credential connects to URLs that require HTTP basic authentication with userId and password.
 */
public class HttpBasicAuthCredential extends UserPasswordCredential 
{
    private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * @see UserPasswordCredential#init
     */
    public void init( Map parameters ) throws Exception
    {
        super.init( parameters );
    }

    /**
     * Connects to a URL that requires basic authentication.
     * 
     * @param url The URL to connect to.
     * @return the HttpURLConnection object.
     * @throws IOException if connecting fails.
     */
    public HttpURLConnection getAuthenticatedConnection( URL url ) throws IOException
    {
        String signature = "getAuthenticatedConnection";
        logger.entry(112, signature); 

        // openConnection does not connect yet, so the header can still be added below.
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();

        if (logger.isLogging(111))
        {
            logger.text(111, signature, "HttpFormBasedCredential.getAuthenticatedConnection adding basic auth header...");
        }
        // This has to happen before anything connects the connection, because request properties
        // cannot be set afterwards.
        addAuthenticationHeader( connection );
        
        logger.exit(112, signature);
        return connection;
    }

    /**
     * Connects to a URL that requires basic authentication.
     * 
     * @param url The URL to connect to.
     * @return the HttpURLConnection object.
     * @throws IOException if connecting fails.
     */
    public HttpURLConnection getAuthenticatedConnection( String url ) throws IOException
    {
        // A malformed string makes new URL throw MalformedURLException, which is an IOException.
        checkInitialized();

        URL loginURL = new URL(url);

        return getAuthenticatedConnection( loginURL );

    }

    /**
     * Creates and sets the basic authentication header in the provided connection object
     */
    private void addAuthenticationHeader( HttpURLConnection connection )
    {
        // The user id must not contain a colon, because the server splits user and password at the
        // first one.
        String signature = "addAuthenticationHeader";
        logger.entry(112, signature); 

        // Build basic authentication string like "Basic base64(user:password)"
        String basicAuth = "Basic " + Base64Coder.base64Encode( secret.getUserId() + ":" + new String( secret.getPassword() ) );

        // Set basic authentication header property like:
        // "authorization: Basic base64(user:password)"
        connection.setRequestProperty( "authorization", basicAuth );
        
        logger.exit(112, signature);
    }


    // Cached class object used to look up the logger
    static Class httpBasicAuthCredentialClass;

    
    /**
     * Runs during static initialization, while the cache field is still null, so the class is
     * always loaded by name. A failure propagates as NoClassDefFoundError and this class fails to
     * initialize.
     */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(
                (httpBasicAuthCredentialClass != null)
                ? httpBasicAuthCredentialClass
                : (httpBasicAuthCredentialClass =
                    classForName("com.ibm.wps.portletservice.credentialvault.credentials.HttpBasicAuthCredential")));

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
