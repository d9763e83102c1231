/*
 * Runs requests for AbstractHttpClientAdapter through one HttpClientImpl, created in the
 * constructor and shared by every request on the instance. Each go call builds a new
 * HttpClientCommand over that client, attaches interceptors, runs it and returns its result,
 * wrapping NetKitException as HttpClientException. The release methods hand either one result or
 * the whole client back to HttpClientImpl. Constructors are package-private, so only classes in
 * this package, such as HttpClientFactoryImpl, create instances; those taking a proxy map its type
 * through mapProxyType first.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientInterceptor;
import com.ibm.sdcommons.net.http.impl.client.HttpClientCommand;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientImpl;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.net.InetSocketAddress;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adapter for HTTP client implementation.  
 */
public class HttpClientImplAdapter extends AbstractHttpClientAdapter implements
        HttpClient {

    /**
     * Set once by the constructor that runs and used by go and both release methods.
     */
    private HttpClientImpl client;

    // Debug
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Log Debug = LogFactory.getLog(HttpClientImplAdapter.class);
    
    /**
     * Creates a client with default settings.
     */
    HttpClientImplAdapter() {
        // No arguments are passed, so HttpClientImpl applies its own defaults.
        client = new HttpClientImpl();
    }

    /**
     * Creates a client with 10 second timeouts.
     *
     * @param trustManaged  trust managed flag
     */
    HttpClientImplAdapter(boolean trustManaged) {
        // Both timeouts are fixed at 10000 ms; only the trust flag comes from the caller.
        client = new HttpClientImpl(10000,
                                    10000,
                                    trustManaged);
    }

    /**
     * @param connectionTimeout  connection timeout
     * @param readTimeout  read timeout
     */
    HttpClientImplAdapter(int connectionTimeout, 
                          int readTimeout) {
        // Only the timeouts are given; proxy and trust settings are left to HttpClientImpl.
        client = new HttpClientImpl(connectionTimeout,
                                    readTimeout);
    }

    /**
     * @param proxyAddress  proxy address
     * @param proxyType  proxy type
     */
    HttpClientImplAdapter(InetSocketAddress proxyAddress, int proxyType) {
        // mapProxyType is an inherited instance method, usable here because the superclass
        // constructor has already run; for example type 7 reaches HttpClientImpl as 0.
        client = new HttpClientImpl(proxyAddress, mapProxyType(proxyType));
    }

    /**
     * @param connectionTimeout  connection timeout
     * @param readTimeout  read timeout
     * @param proxyAddress  proxy address
     * @param proxyType  proxy type
     */
    HttpClientImplAdapter(int connectionTimeout, 
                          int readTimeout,
                          InetSocketAddress proxyAddress, 
                          int proxyType) {
        // This combination always passes true as the trust flag.
        client = new HttpClientImpl(proxyAddress, mapProxyType(proxyType),
                                    connectionTimeout, readTimeout, true);
    }

    /**
     * @param connectionTimeout  connection timeout
     * @param readTimeout  read timeout
     * @param proxyAddress  proxy address
     * @param proxyType  proxy type
     * @param trustManaged  trust managed flag
     */
    HttpClientImplAdapter(int connectionTimeout, 
                          int readTimeout,
                          InetSocketAddress proxyAddress, 
                          int proxyType, 
                          boolean trustManaged) {
        // Same as the constructor above, except that the caller chooses the trust flag.
        client = new HttpClientImpl(proxyAddress, mapProxyType(proxyType),
                                    connectionTimeout, readTimeout, trustManaged);
    }

    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.impl.client.adapter.AbstractHttpClientAdapter#go(java.lang.String, java.net.URI, com.ibm.sdcommons.net.impl.mime.MimeBody, com.ibm.sdcommons.net.impl.mime.MimeHeaders, com.ibm.sdcommons.net.http.impl.client.HttpClientContext, com.ibm.sdcommons.net.http.HttpClientInterceptor[])
     */
    @Override
    protected HttpClientResult go(String method, 
                                  URI url, 
                                  MimeBody body, 
                                  MimeHeaders headers,
                                  HttpClientContext ctx, 
                                  HttpClientInterceptor[] interceptors) 
                                      throws HttpClientException {
        try {
            // A new command is built on every call around the shared client, holding this
            // request's method, URL, body, headers and context.
            HttpClientCommand hrc = new HttpClientCommand(client, method, url, body, headers, ctx);

            // Set interceptors
            configureInterceptors(hrc, interceptors);

            // Go
            hrc.run();
            
            // Post result
            return hrc.getResult();
        }
        catch (NetKitException e) {
            // Only NetKitException is converted; unchecked exceptions from the command pass
            // through unchanged.
            throw new HttpClientException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.HttpClient#release(com.ibm.sdcommons.net.http.HttpClientResult)
     */
    @Override
    public void release(com.ibm.sdcommons.net.http.HttpClientResult result)
        throws HttpClientException {
        // Results of any other type are silently ignored, since only HttpClientResultAdapter holds
        // the underlying result that HttpClientImpl releases.
        if (result instanceof HttpClientResultAdapter) {
            try {
                client.release(((HttpClientResultAdapter)result).getResult());
            }
            catch (TCPConnectionException e) {
                // Keeps both the message and the cause of the connection error.
                throw new HttpClientException(e.getMessage(), e);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.HttpClient#release()
     */
    @Override
    public void release() throws HttpClientException {
        try {
            // Releases at client level rather than for one result.
            client.release();
        }
        catch (TCPConnectionException e) {
            // Same wrapping as above: the message and the cause are kept.
            throw new HttpClientException(e.getMessage(), e);
        }
    }

}
