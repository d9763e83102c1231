package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.security.Base64Coder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.URL;
import java.util.Map;

/**
 * This class handles HTTP content access, using an HTTP proxy.
 */

public class HttpProxyContentAccess extends ContentAccess 
{
    /** Manage the HTTP socket connections. */
    private SocketManager socketManager;

    /**
     * If we are inside the proxy (e.g., the firewall for an
     * elevator-proxy) we need to send the "Proxy-Authorization" header.
     * We need to know if we have sent this header yet.
     */
    private boolean isAuthenticated = false;
    // Proxy credentials and address
    private String username = null;
    /**
     * The 407 retry and the Proxy-Authorization header both require username and password to be
     * non-null.
     */
    private String password = null;
    private String host = null;
    private int port = 0;


    /** constructor
     * @param host the host name of the proxy server
     * @param port the port number of the proxy server
     * @param username proxy username
     * @param password proxy password
     * @param socketManager the SocketManager instance to be used for carrying
     * the socket connections.
     */

    public HttpProxyContentAccess(String host, int port, String username, String password, SocketManager socketManager )
    {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.isAuthenticated = false;
        this.socketManager = socketManager;
        // A DefaultSocketManager always connects to the proxy host and port
        if (socketManager instanceof DefaultSocketManager) 
        	((DefaultSocketManager)socketManager).setSocketCreator(new DefaultSocketManager.SocketCreator(){
                public Socket createSocket(String host, int port) throws IOException 
                {
                    // The requested host and port are ignored; every socket this creator makes
                    // goes to the proxy.
                    return new Socket(HttpProxyContentAccess.this.host, HttpProxyContentAccess.this.port);
                }
            });
    }    
    /** returns the inputstream as read from the host with the possiblity of
     *   a redirect (the url will be updated to reflect the redirection.
     * @param url The requesting url, or if redirect is true, the result url is updated
     * @param requestHeaderFields a map of the request header fields.
     * @param redirect the result can be redirected (as determined by the return code of
     * the http response header)
     * @return the inputstream    
     */    
    
    public InputStream getInputStream(URL url, Map requestHeaderFields, boolean redirect, InputStream inputStream)
        throws IOException
    {
        if ( isDebugOn() )
            trace( "getInputStream", "Entry.  url is " + url );
        // A proxy is used whenever a proxy host was given.
        boolean useProxy = host != null;     
        InputStream is = null;
        int count = 0;
        // At most two attempts: a first IOException drops the cached socket for url and retries
        // once in case the pooled socket was stale; a second one is rethrown.
        while ( count < 2 ) 
        {
            count++;
            try {
                is = getInputStream0(url, requestHeaderFields, redirect, host, port, useProxy, inputStream);
                // Some servers always respond with "Connection: close", we can't reuse socket in that case
                if (getHttpResponseHeader().get("Connection") != null &&
                    getHttpResponseHeader().get("Connection").equalsIgnoreCase("close")) 
                {
                    // The server will close this connection, so the socket is removed from the
                    // manager and not handed out again.
                    socketManager.removeSocket( url, false );
                }
                return is;
            } catch ( InterruptedIOException e ) {
                // remove the socket if we had made the connection and read timeout occurred
                socketManager.removeSocket( url, false );
                
                throw e;            
            } catch ( IOException e ) {
                socketManager.removeSocket( url, false );
                if (count == 1) 
                {
                    LogManager.getLogManager().getLogger(HttpProxyContentAccess.class)
                       .text(102, "getInputStream", "Received SocketException, removing old socket and retrying to see if the exception is due to an old socket.");
                    LogManager.getLogManager().getLogger(HttpProxyContentAccess.class)
                       .text(112, "getInputStream", "Error, retrying", e);
                } else {
                    LogManager.getLogManager().getLogger(HttpProxyContentAccess.class)
                       .text(100, "getInputStream", "Received SocketException after a retry, removing socket from manager and rethrowing.");
                    throw e;
                }
            }
        }
        return null;
    }
    
    protected URL handleResponse(
        URL url, boolean redirect, HttpResponseHeader responseHeader, InputStream inputStream)
            throws IOException
    {
        if (isDebugOn()) 
            entry(
                "handleResponse",
                new Object[] { url, new Boolean(redirect), responseHeader, inputStream });        

        URL redirectURL = null;
        
        // The superclass redirect target is kept unless the 407 branch below replaces it.
        URL r = super.handleResponse( url, redirect, responseHeader, inputStream );
        if ( r != null )
            redirectURL = r;
        
        // Credentials are tried only once per instance: isAuthenticated stays true afterwards, so
        // a second 407 goes back to the caller instead of looping.
        if ( responseHeader.getCode().equals( "407" ) && 
             !isAuthenticated &&
             username != null &&
             password != null 
           ) 
        {
            if ( isDebugOn() )
                trace( "handleResponse", "Received 407 auth challenge.  Retrying with authentication." );
            
            // Clear input stream before doing a retry
            while (-1 != inputStream.read());
            // Set flag saying that we are now authenticated
            isAuthenticated = true;
            // The original url is returned as the redirect target so it is requested again; the
            // 407 body was drained first so the socket can carry the retry.
            redirectURL = url;                        
        }
        
        // Some servers always respond with "Connection: close", we can't reuse socket in that case
        if (responseHeader.get("Connection") != null &&
            responseHeader.get("Connection").equalsIgnoreCase("close")) 
        {
            socketManager.removeSocket( url, false ); 
        } 

        return redirectURL;
    }
    
    /** Get a socket either from socketManager if one is available for the given URL or create a new one
     * @param url that is requested
     * @return a socket
     */
    protected Socket getSocket(URL url) throws IOException
    {
        // Sockets are pooled per target URL, yet new ones always connect to the proxy host and
        // port.
        Socket s = socketManager.getSocket( url );
        if ( s == null ) 
        {
            s = new Socket(host, port);
            socketManager.addSocket( url, s );
        }

        return s;
    }

    protected HttpRequestHeader createHttpRequestHeader( URL url )
    {
        HttpRequestHeader headers = super.createHttpRequestHeader(url);

        // Sent only after a 407 challenge has been seen; for user "user" and password "pw" the
        // value is "Basic dXNlcjpwdw==".
        if (isAuthenticated && (username != null && password != null)) { 
            //Adjusting headers to accomodate usage of a Elevator Proxy
            String auth =
                Base64Coder.base64Encode(
                    new StringBuffer()
                        .append(username)
                        .append(":")
                        .append(password)
                        .toString());

            headers.set("Proxy-Authorization", "Basic " + auth);
        }

        if ( isDebugOn() )
        {
            // Mask the proxy credentials before logging the header
            String logged = headers.toString(true);
            String credentials = headers.get("Proxy-Authorization");
            if (credentials != null && credentials.length() > 0)
            {
                // Every occurrence of the exact header value in the logged text becomes "Basic
                // ********".
                logged = logged.replace(credentials, "Basic ********");
            }
            trace( "createHttpRequestHeader",
                   new StringBuffer()
                       .append( "Resulting HTTP request header:\n" )
                       .append( logged )
                       .toString() );
        }
        
        return headers;
    }
    
    /**
     * All tracing here uses level 112, so that level also decides whether createHttpRequestHeader
     * formats its log text.
     */
    protected boolean isDebugOn()
    {
        return LogManager.getLogManager().getLogger(HttpProxyContentAccess.class)
            .isLogging(112);
    }

    protected void trace(String m, String message)
    {
        LogManager.getLogManager().getLogger(HttpProxyContentAccess.class)
            .text(112, m, message);
    }

    protected void entry(String m, Object[] parms)
    {
        LogManager.getLogManager().getLogger(HttpProxyContentAccess.class)
        .entry(112, m, parms);
    }
}
