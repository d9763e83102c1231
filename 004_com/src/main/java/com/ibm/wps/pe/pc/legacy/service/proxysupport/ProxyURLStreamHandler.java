package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.net.ssl.HttpsURLConnection;
import com.ibm.net.ssl.KeyManager;
import com.ibm.net.ssl.KeyManagerFactory;
import com.ibm.net.ssl.SSLContext;
import com.ibm.net.ssl.TrustManager;
import com.ibm.net.ssl.TrustManagerFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;

import javax.net.ssl.HandshakeCompletedListener;

/**
 * This URLStreamHandler returns a URLConnection for HTTP and HTTPS requests.
 * It returns a <code>ProxiedURLConnection</code> for HTTP requests.
 * For HTTPS requests it returns the default connection with a tunnelling SSLSocketFactory.
 */
public class ProxyURLStreamHandler extends URLStreamHandler {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor " +
        "2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    /**
     * logging framework.
     */
    private Logger logger = null;
    
    private String username = null;
    private String password = null;
    private boolean useAuthentication = false;
    // Set these to default values.
    private String proxyHost = null;
    private int proxyPort = 0;
    
    /**
     * Built lazily on the first HTTPS connection and shared by all handlers. Reset to null when
     * SSLContext init fails, so the next call rebuilds them. A null ksURL or tsURL selects the
     * default store.
     */
    private static KeyManager km[] = null;
    private static TrustManager tm[] = null;
    private static URL    ksURL = null;
    private static String ksPwd=null;
    private static String ksFMT="JKS";
    private static URL    tsURL = null;
    private static String tsPwd=null;
    private static String tsFMT="JKS";
    
    
    
    
    /**
     * Stores the proxy settings for this instance only; the key and trust material below is static
     * and shared by every handler.
     */
    public ProxyURLStreamHandler(String proxyHost, int proxyPort, String username, String password) {
        super();
        this.proxyHost=proxyHost;
        this.proxyPort=proxyPort;
        this.username=username;
        this.password=password;
        // The Class object is looked up once and cached in the static proxyHandlerClass field;
        // later constructions reuse it.
        logger = LogManager.getLogManager().getLogger((proxyHandlerClass==null ? (proxyHandlerClass=classForName("com.ibm.wps.pe.pc.legacy.service.proxysupport.ProxyURLStreamHandler")) : proxyHandlerClass));
    }
    
    /* (non-Javadoc)
     * @see java.net.URLStreamHandler#openConnection(java.net.URL)
     */
    protected URLConnection openConnection(URL u) throws IOException {
        String methodName="openConnection";
        if (isDebugOn()) logger.entry(112, methodName, u);
        if (u.getProtocol().equals("http")) {
            if (isDebugOn()) trace(methodName,"HTTP URL.  Returning a ProxiedURLConnection.");
            return new ProxiedURLConnection(u,proxyHost,proxyPort,1,username,password);
        }
        if (u.getProtocol().equals("https")) {
            if (isDebugOn()) trace(methodName,"HTTPS URL.  Returning URL with new SSLSocketFactory.");
            // Built from the string with no handler, so the protocol's default handler opens the
            // connection instead of this one.
            URL  sU = new URL(u.toString());
            URLConnection con = sU.openConnection();
            // The tunnelling factory is set only when the default connection is a com.ibm.net.ssl
            // HttpsURLConnection; other kinds connect without it.
            setSSLSocketFactory(con);
            return con;
        }
        if (isDebugOn()) trace(methodName,"Unsupported protocol, "+u.getProtocol()+".  Returning default URLConnection.");
        return getDefaultURLConnection(u);
    }
    
    protected URLConnection getDefaultURLConnection(URL u) throws MalformedURLException, IOException {
        if (isDebugOn()) logger.entry(112, "getDefaultURLConnection", u);
        URL  urlReal = new URL(u.toString());
        return urlReal.openConnection();
    }
    
    /**
     * Sets the SSL socket factory.
     * If we were passed an https URLConnection, this method creates a new SSLSocketFactory
     * for it.
     */
    protected void setSSLSocketFactory(URLConnection cnx) {
        final String METHOD = "setSSLSocketFactory";
        if (isDebugOn()) traceEntry(METHOD, new Object[]{cnx});
        if (!(cnx instanceof HttpsURLConnection)) {
            if (isDebugOn()) trace(METHOD, "URLConnection is not an HttpsURLConnection.  Returning.");
            return;
        }
        HttpsURLConnection httpsUC;
        httpsUC = (HttpsURLConnection)cnx;
        
        try {
            // The store is loaded without a password; ksPwd is used only to read the keys.
            if (km==null && ksURL!=null) {
                KeyStore ks =  KeyStore.getInstance(ksFMT);
                ks.load(ksURL.openStream(),null);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
                kmf.init(ks, ksPwd.toCharArray());
                km = kmf.getKeyManagers();
            } else if (km==null) {
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("IbmX509");
                kmf.init((KeyStore) null, null);
                km = kmf.getKeyManagers();
            }
        } catch (NoSuchAlgorithmException nsae) {
            // There was a problem with the specified algorithm.  Try the default.
            if (isDebugOn()) logger.text(110, METHOD, "GeneralSecurityException while creating key store "+ksURL, nsae);
            // Clearing ksURL makes the next call use the default-store branch. km stays null for
            // the rest of this call.
            ksURL = null;
        } catch (GeneralSecurityException  gse) {
            // There was a problem with the specified algorithm.  Try the default.
            if (isDebugOn()) logger.text(110, METHOD, "GeneralSecurityException while creating key store "+ksURL, gse);
            ksURL = null;
        } catch (IOException ioe) {
            if (isDebugOn()) logger.text(110, METHOD, "IOException while creating key store "+ksURL, ioe);
            ksURL = null;
        }
        
        try {
            if (tm==null && tsURL!=null) {
                KeyStore ts =  KeyStore.getInstance(tsFMT);
                ts.load(tsURL.openStream(),null);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
                tmf.init(ts);
                tm = tmf.getTrustManagers();
            } else if (tm==null) {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("IbmX509");
                tmf.init((KeyStore) null);
                tm = tmf.getTrustManagers();
            }
        } catch (GeneralSecurityException gse) {
            if (isDebugOn()) logger.text(110, METHOD, "GeneralSecurityException while creating trust store "+tsURL, gse);
            tsURL = null;
        } catch (IOException ioe) {
            if (isDebugOn()) logger.text(110, METHOD, "IOException while creating trust store "+tsURL, ioe);
            tsURL = null;
        }
        
        try {
            // A new SSLContext is made on every call, while km and tm come from the static cache.
            SSLContext sslc= SSLContext.getInstance("SSL");
            sslc.init(km,tm, null);
            httpsUC.setSSLSocketFactory(new SSLTunnelSocketFactory(this, sslc.getSocketFactory(), proxyHost, proxyPort));
        } catch (GeneralSecurityException gse) {
            if (isDebugOn()) logger.text(110, METHOD, MessageFormat.format("GeneralSecurityException while creating socket factory from key store {0} and trust store {1}", new Object[] {ksURL, tsURL}), gse);
            // The key and trust managers didn't work; reset them.
            km = null;
            tm = null;
        }
    }

    protected boolean isDebugOn() {
        // All trace and entry calls in this file are guarded by this check.
        return logger.isLogging(112);
    }
    
    protected void trace(String methodName, String message) {
        logger.text(112, methodName, message);
    }
    
    protected void traceEntry(String methodName, Object[] args) {
        logger.entry(112, methodName, args);
    }
    
    static Class proxyHandlerClass;
    static Class classForName(String name) {
        Class clazz;
        try {
            clazz = Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // The checked exception is rethrown as an Error, so callers do not have to declare it.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    
    /**
     * SSL socket factory that tunnels connections through an HTTP proxy using CONNECT.
     */
	static class SSLTunnelSocketFactory extends javax.net.ssl.SSLSocketFactory
	{
		private javax.net.ssl.SSLSocketFactory dfactory = null;
		/**
		 * Counts CONNECT attempts for one createSocket(String,int) call. The counter is per
		 * factory and is reset at the start of each such call.
		 */
		private int tries = 0;
		private String proxyHost = null;
		private int proxyPort = 0;
		private int proxyType = -1;

        final ProxyURLStreamHandler handler;
		
		/**
		 * Creates SSL socket factory that supports tunneling.
		 *
		 * @param handler The owning stream handler.
		 * @param factory The default SSL socket factory.
		 * @param host Proxy host to use for tunneled connection
		 * @param port Proxy port to use for tunneled connection
		 */
		public SSLTunnelSocketFactory(ProxyURLStreamHandler handler, javax.net.ssl.SSLSocketFactory factory, String host, int port) {
            this.handler=handler;
			this.dfactory = factory;
			this.proxyHost = host;
			this.proxyPort = port;
		}

		public SSLTunnelSocketFactory(ProxyURLStreamHandler handler, javax.net.ssl.SSLSocketFactory factory) {
			this(handler, factory, null, 0);
		}

			
		/**
		 * The socket s is not used. This makes CONNECT attempts on new tunnels, retrying after an
		 * auth challenge, and returns null when no proxy host is set.
		 */
		public Socket createSocket(Socket s, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
            if (handler.isDebugOn()) handler.traceEntry("createSocket", new Object[] {s, host, new Integer(port), new Boolean(autoClose)});
			javax.net.ssl.SSLSocket sslSock=null;
			if( proxyHost != null ) {
				Socket tunnel = null;
				int connectReturnCode = -1;
				while (connectReturnCode != 200) {
					tunnel = new Socket(proxyHost, proxyPort);
					try {
						connectReturnCode = doTunnelHandshake(tunnel, host, port);
					} catch (IOException e) {
						tunnel.close();
						throw e;
					}
					if (connectReturnCode != 200) tunnel.close();
				}
				 sslSock = (javax.net.ssl.SSLSocket) dfactory.createSocket(tunnel, host, port, autoClose);
			 }
                         if(sslSock != null) sslSock.startHandshake();
			return sslSock; 
		}
		
		public String[] getDefaultCipherSuites() {
			return dfactory.getDefaultCipherSuites();
		}
		
		public String[] getSupportedCipherSuites() {
			return dfactory.getSupportedCipherSuites();
		}
	
		public Socket createSocket(InetAddress host, int port) throws IOException {
			return createSocket( host.getHostAddress(), port); 
		}
		
		/**
		 * Not tunnelled through the proxy.
		 */
		public Socket createSocket(InetAddress address, int port,
			InetAddress clientAddress, int clientPort) throws IOException {
			return dfactory.createSocket(address, port, clientAddress, clientPort); 
		}
		
		public Socket createSocket(String host, int port)
			throws  IOException, UnknownHostException  
		{
            final String METHOD = "createSocket";
            if (handler.isDebugOn()) handler.traceEntry(METHOD, new Object[] {host, new Integer(port)});
            javax.net.ssl.SSLSocket sslSock=null;
            Socket tunnel=null;
			if (proxyHost!=null) {
                if (handler.isDebugOn()) handler.trace(METHOD, "proxyHost is not null.  Proceeding with tunnelling.");
				
                //find out if we need authentication. If yes then, tunnel resend connect again with auth info. 
                int connectReturnCode= -1;
                tries=0;
                // Each attempt needs a new socket because a 407 reply is read to EOF, which uses
                // up the old one.
                while (connectReturnCode != 200) {
                    if (connectReturnCode==407) {
                        if (handler.isDebugOn()) handler.trace(METHOD, "Received auth challenge from proxy.  Using proxy authentication.");
                        // The flag lives on the shared handler. Once set, every later CONNECT from
                        // it sends Proxy-Authorization.
                        handler.useAuthentication=true;
                    }
                    tunnel = new Socket(proxyHost, proxyPort);
                    try {
                        connectReturnCode = doTunnelHandshake(tunnel, host, port);
                    } catch (IOException e) {
                        tunnel.close();
                        throw e;
                    }
                    if (connectReturnCode != 200) tunnel.close();
                }
                // With autoClose true, closing the SSL socket also closes the tunnel socket.
                sslSock = (javax.net.ssl.SSLSocket) dfactory.createSocket(tunnel, host, port, true);
				}
                                if(sslSock != null) {
                                    sslSock.addHandshakeCompletedListener(new HandshakeCompletedListener() {
                                        public void handshakeCompleted(javax.net.ssl.HandshakeCompletedEvent event) {
                                            if (handler.isDebugOn()) handler.trace("handshakeCompleted", MessageFormat.format("SSL Handshake successful. CipherSuite: {0}, PeerHost: {1}", new Object[] {event.getCipherSuite(), event.getSession().getPeerHost()}));
                                        }
                                    });
					if (handler.isDebugOn()) handler.trace(METHOD, "Starting SSL handshake.");
                                    // The handshake starts here, so TLS failures show up as an
                                    // exception from createSocket.
                                    sslSock.startHandshake();
                                }
                    return sslSock;
            }

		public Socket createSocket(String host, int port, InetAddress clientHost,
			int clientPort) throws IOException, UnknownHostException {
// Not tunnelled through the proxy. 
			return dfactory.createSocket(host, port, clientHost, clientPort); 
        }

        
        /**
         * Tries to connect to the server, and return the results of that.
         * If auth is required and we don't have username/password defined, then throw IOE.
         * If auth is required, drain the reply and return 407.
         * If connected, return 200; on any other reply throw IOE.
         */
        private int doTunnelHandshake(Socket tunnel, String host, int port)
            throws IOException 
        {
            final String METHOD = "doTunnelHandshake";
            if (handler.isDebugOn()) handler.traceEntry(METHOD, new Object[] {tunnel, host, new Integer(port)});
            
		String extraHeaders = "";
		final int MAX_TRIES=5;
		String replyStr = tryConnectRequest(tunnel, host, port);
                // need to keep track of tries for this connect. 
                tries++;
                // tries is incremented before the reply is checked. The fifth attempt therefore
                // throws without examining its reply, so at most four replies are acted on.
                if (tries >= MAX_TRIES) {
                    throw new IOException("Unable to tunnel through "+ host + ":" + port +".  Proxy returns \"" + replyStr + "\"");
                }

                //check for 200 status message, which might be returned back by some non-proxy. 
                if(replyStr.toLowerCase().indexOf("200 connection established") >= 0 || hasStatus(replyStr, "200")){
                    // break out of while.
                    return 200;
                }
                //check for 407 response
                else if(replyStr.toLowerCase().indexOf("407 proxy authentication required") >= 0){
                    //username & password passed in.. if null
                    if(handler.username==null || handler.password==null){
                        throw new IOException("Unable to tunnel through "+ host +":" + port +".  Authorization required.");
                    }

                    // drain the rest of the reply.
                    int ch;
                    // Reads until the proxy closes the connection; the socket cannot be reused
                    // after this.
                    do {
                        ch = tunnel.getInputStream().read();
                    } while(ch!=-1);
                    // set authentication flag for the next post conn.
                    //
                    handler.useAuthentication = true;
                    //set authorization info for the next post.
                    extraHeaders = "Proxy-Authorization: Basic " + com.ibm.wps.security.Base64Coder.base64Encode(handler.username+":"+handler.password) + "\r\n";
                    
                }
                //unknown proxy response
                else {
                    throw new
                    IOException("Unable to tunnel through "+ host + ":" + port +".  Proxy returns \"" + replyStr + "\"");
                }

                return 407;
            }

        private static boolean hasStatus(String replyStr, String code) {
            java.util.StringTokenizer st = new java.util.StringTokenizer(replyStr);
            if (st.countTokens() < 2) return false;
            st.nextToken();
            return st.nextToken().equals(code);
        }
        

        /**
         * Sends a regular CONNECT request to the server, passing extra request parameters as passed in.
         * We need to send different request parameters depending on whether we are using auth, so this method takes them as an argument.
         */
        protected String tryConnectRequest(Socket tunnel, String host, int port)
                throws IOException
        {
            {
                String extraParameters = "";
                if(handler.useAuthentication && handler.username!=null && handler.password!=null) {
                    extraParameters = "Proxy-Authorization: Basic " + com.ibm.wps.security.Base64Coder.base64Encode(handler.username+":"+handler.password) + "\r\n";
                }
                java.io.OutputStream out = tunnel.getOutputStream();
                byte b[];
                // For example, "CONNECT host:443 HTTP/1.0", a User-Agent line, an optional
                // Proxy-Authorization line, then an empty line to end the request.
                String msg="CONNECT "+ host + ":" + port + " HTTP/1.0\r\n"
                    + "User-Agent: "
                    + sun.net.www.protocol.http.HttpURLConnection.userAgent
                    + "\r\n"
                    + extraParameters 
                    + "\r\n";
                try {
                    // Falls back to the platform default encoding if "ASCII7" is unknown.
                    b = msg.getBytes("ASCII7");
                } catch (java.io.UnsupportedEncodingException ignored) {
                    b = msg.getBytes();
                }
                out.write(b);
                out.flush();
                /*
                 * We need to store the reply so we can create a detailed
                 * error message to the user.
                 */
                byte reply[] = new byte[200];
                int replyLen = 0;
                int newlinesSeen = 0;
                boolean headerDone = false;     /* Done on first newline */

                InputStream in = tunnel.getInputStream();
                boolean error = false;

                // Stops at two consecutive line feeds, with carriage returns skipped. For example,
                // "HTTP/1.0 200 Connection established\r\n\r\n" stops on the second \n and leaves
                // "HTTP/1.0 200 Connection established" in reply.
                while (newlinesSeen < 2) {
                    int i = in.read();
                    if (i < 0) {
                        // An EOF before the empty line ends the response fails the whole CONNECT
                        // attempt.
                        throw new IOException("Unexpected EOF from proxy");
                    }
                    if (i == '\n') {
                        // After the first line feed nothing more is stored, so only the status
                        // line is returned.
                        headerDone = true;
                        ++newlinesSeen;
                    } else if (i != '\r') {
                        newlinesSeen = 0;
                        if (!headerDone && replyLen < reply.length) {
                            reply[replyLen++] = (byte) i;
                        }
                    }
                }
                /*
                 * Converting the byte array to a string is slightly wasteful
                 * in the case where the connection was successful, but it's
                 * insignificant compared to the network overhead.
                 */
                String replyStr;
                try {
                    replyStr = new String(reply, 0, replyLen, "ASCII7");
                } catch (java.io.UnsupportedEncodingException ignored) {
                    replyStr = new String(reply, 0, replyLen);
                }
                // main loop looks at replies, so send it back.
                return replyStr;
            }
        }
    }
	
}
