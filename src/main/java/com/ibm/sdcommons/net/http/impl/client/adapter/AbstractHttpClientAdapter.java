/*
 * Turns the public HttpClientArguments facade into the lower-level request pieces and leaves the
 * actual transfer to subclasses. go(String) parses the URL and hands off to
 * go(HttpClientArguments). That method builds a MIME body, a MimeHeadersAdapter and a
 * BasicPropertySource keyed by short option names, then wraps the properties in an
 * HttpClientContext. It calls the abstract go with the per-request interceptor hints and wraps
 * that result with HttpClientResultAdapter.from. Interceptors registered on the instance are kept
 * in a list, and subclasses call configureInterceptors to attach them, together with the hints, to
 * their loop.
 */
package com.ibm.sdcommons.net.http.impl.client.adapter;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientException;
import com.ibm.sdcommons.net.http.HttpClientInterceptor;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.sdcommons.net.http.impl.HTTPHeaderSupport;
import com.ibm.sdcommons.net.http.impl.client.AbstractHttpClientLoop;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.models.ContentTypeModel;
import com.ibm.sdcommons.net.impl.DataFormatException;
import com.ibm.sdcommons.net.impl.mime.AbstractMimeBody;
import com.ibm.sdcommons.net.impl.mime.ContentType;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeContentTypeImpl;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;
import com.ibm.sdcommons.net.impl.mime.StreamingMimeBody;
import com.ibm.sdcommons.properties.BasicPropertySource;
import com.ibm.wps.vwat.servlet.utils.BytePool;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;

import javax.security.auth.callback.CallbackHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adapter from abstract API to implementation API.
 */
public abstract class AbstractHttpClientAdapter implements HttpClient {

    /** Interceptors. */
    private List interceptors = new LinkedList();

    // Debug
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Class-scoped log; go(HttpClientArguments) writes to it only when debug is enabled, so the
     * debug strings are not built otherwise.
     */
    private static final Log Debug = LogFactory.getLog(AbstractHttpClientAdapter.class);
    
    /**
     * Default constructor.
     */
    protected AbstractHttpClientAdapter() {
    }
    
    /**
     * Returns a new array holding the registered interceptors, empty when none were added, so a
     * caller iterating it is not affected by later add or remove calls.
     */
    protected HttpClientInterceptor[] getInterceptors() {
        HttpClientInterceptor[] r = new HttpClientInterceptor[interceptors.size()];
        return (HttpClientInterceptor[])interceptors.toArray(r);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.HttpClient#go(java.lang.String)
     */
    @Override
    public HttpClientResult go(String url) throws HttpClientException {
        // A malformed URL string surfaces as an HttpClientException wrapping the
        // URISyntaxException, not as a URI error.
        try {
            return go(new HttpClientArguments(new URI(url)));
        }
        catch (URISyntaxException e) {
            throw new HttpClientException(e);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.HttpClient#go(com.ibm.sdcommons.net.http.HttpClientArguments)
     */
    @Override
    public HttpClientResult go(HttpClientArguments args)
            throws HttpClientException {
        // Collects the options for this request under short keys; each key is written only when
        // the argument holds a usable value, except the flags, which are always written.
        BasicPropertySource props = new BasicPropertySource();
        
        String method = args.getMethod();
        URI url = args.getUrl();
        
        AbstractMimeBody body = null;
        MimeHeadersAdapter headers = null; 
        byte[] data = args.getData();
        InputStream is = args.getInputStream();
        // A body is built only when bytes or a stream is supplied; with neither, body stays null
        // and no content type is worked out.
        if (data != null || is != null) {
            // Content type
            ContentType ct = MimeContentTypeImpl.FORM_URLENCODED;
            // Without a content type string the body keeps the form-urlencoded default.
            String contentType = args.getContentType();
            if (contentType != null) {
                try {
                    // Only the parsed media type and subtype reach the new content type, so
                    // parameters in the header string are not carried over; a string that fails to
                    // parse leaves the form-urlencoded default in place.
                    ContentTypeModel ctm = HTTPHeaderSupport.parseContentType(contentType);
                    ct = new MimeContentTypeImpl(ctm.getMediaType(), ctm.getSubType());
                }
                catch (DataFormatException e) {
                    // ignore, keep the default content type
                }
            }
            
            // Create body
            if (data != null) {
                // When both a byte array and a stream are supplied, the byte array wins and the
                // stream is not used.
                body = new SimpleMimeBody(data, ct);
            }
            else {
                // The streaming body gets the byte pool from the arguments, which may be null.
                body = new StreamingMimeBody(is, ct, args.getBytePool());
            }
        }

        // headers
        HttpHeaders httpHeaders = args.getHeaders();
        if (httpHeaders != null) {
            // Headers already in adapter form are passed on as the same object, not a copy; any
            // other HttpHeaders are copied into a new adapter from their map view.
            headers = (httpHeaders instanceof MimeHeadersAdapter) ?
                                             (MimeHeadersAdapter)httpHeaders :
                                                 new MimeHeadersAdapter(httpHeaders.asMap());
        }
        else {
            // With no headers supplied an empty adapter is sent, so the abstract go never gets
            // null headers from this path.
            headers = new MimeHeadersAdapter();
        }
        
        // connectionTimeout
        int connectionTimeout = args.getConnectionTimeout();
        // A negative timeout means not set: the key is left out of the properties; zero is a value
        // and is written.
        if (connectionTimeout >= 0) {
            props.setInteger("-ct", connectionTimeout);
        }
        
        // readTimeout
        int readTimeout = args.getReadTimeout();
        if (readTimeout >= 0) {
            props.setInteger("-rt", readTimeout);
        }
        
        // maxRedirects
        int maxRedirects = args.getMaxRedirects();
        // Same rule for redirects: 0 is written, while -1 leaves the key out.
        if (maxRedirects >= 0) {
            props.setInteger("-mxr", maxRedirects);
        }
        
        // flags
        props.setInteger("-g", mapFlags(args.getFlags()));

        // proxyaddress
        InetSocketAddress proxyAddress = args.getProxyAddress();
        // The proxy type is recorded only together with an address, so a type given without an
        // address is dropped. The address goes under -pxa, the key HttpRequestContext checks
        // before falling back to host and port.
        if (proxyAddress != null) {
            props.setProperty("-pxa", proxyAddress);
        
            // proxytype
            props.setInteger("-pxt", mapProxyType(args.getProxyType()));
        }
        
        // handler
        CallbackHandler authHandler = args.getAuthCallbackHandler();
        // The callback handler is stored as an object under -ah only when one is present.
        if (authHandler != null) {
            props.setProperty("-ah", authHandler);
        }
        
        // cookie manager
        HttpCookieManager cm = args.getCookieManager();
        if (cm != null) {
            props.setProperty("-ckm", cm);
        }
        
        // byte pool
        BytePool bp = args.getBytePool();
        // The same byte pool is also passed to a streaming body above, so one pool serves both.
        if (bp != null) {
            props.setProperty("-bp", bp);
        }
        
        // external cookie listeners
        if (cm != null) {
            // Cookie listeners are forwarded only when a cookie manager exists; listeners set
            // without a manager are not passed on.
            props.setProperty("-ckl", args.getCookieListeners());
        }
        
        // Create context
        HttpClientContext ctx = new HttpClientContext(props);
        
        // Debug
        if (Debug.isDebugEnabled()) {
            // The logged values are read back from the built context rather than from the
            // arguments, so they show what the context made of the properties.
            Debug.debug("AbstractHttpClientAdapter");
            Debug.debug("getConnectionTimeout=" + ctx.getConnectionTimeout());
            Debug.debug("getReadTimeout=" + ctx.getReadTimeout());
            Debug.debug("getMaxRedirects=" + ctx.getMaxRedirects());
            Debug.debug("authHandler=" + authHandler);
        }
        
        // Run 
        return HttpClientResultAdapter.from(url,
                                            go(method, 
                                               url, 
                                               body, 
                                               headers, 
                                               ctx, 
                                               args.getInterceptors()));
    }

    /**
     * Actual "go".
     * 
     * @param method  method
     * @param url  request url
     * @param body  POST/PUT body
     * @param headers  request headers
     * @param ctx  context  
     * @param interceptors  load-plan interceptors
     * @return receiver HTTP client result
     * @throws HttpClientException  on errors
     */
    protected abstract com.ibm.sdcommons.net.http.impl.client.HttpClientResult go(String method, 
                                           URI url, 
                                           MimeBody body, 
                                           MimeHeaders headers, 
                                           HttpClientContext ctx, 
                                           HttpClientInterceptor[] interceptors)
                                               throws HttpClientException;
    
    /**
     * HTTP facade to implementation flag mapping.
     * 
     * @param flags  HTTP facade flags
     * @return implementation flags
     */
    protected int mapFlags(int flags) {
        // Copies only bits 1, 2 and 4 of the facade flags, one by one, and drops every other bit.
        // Example: 0x0B (8+2+1) gives 1|2 = 3, with the 8 bit lost. Bits 1 and 2 are the values of
        // F_AUTHENTICATE and F_PROXY_AUTHENTICATE in HttpRequestContext.
        int r = 0;
        if ((flags & 1) != 0)
            r |= 1;
        if ((flags & 4) != 0)
            r |= 4;
        if ((flags & 2) != 0)
            r |= 2;
        return r;
    }
    
    /**
     * HTTP facade to implementation proxy type mapping.
     * 
     * @param proxyType  HTTP facade proxy type
     * @return implementation proxy type
     */
    protected int mapProxyType(int proxyType) {
        // Passes 0 and 1 through unchanged; any other value, such as 2 or -1, becomes 0.
        if (proxyType == 0) {
            return 0;
        }
        if (proxyType == 1) {
            return 1;
        }
        return 0;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.HttpClient#addClientInterceptor(com.ibm.sdcommons.net.http.HttpClientInterceptor)
     */
    @Override
    public void addClientInterceptor(HttpClientInterceptor i) {
        // The list is a LinkedList, so adding the same interceptor twice registers it twice.
        interceptors.add(i);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.sdcommons.net.http.HttpClient#removeClientInterceptor(com.ibm.sdcommons.net.http.HttpClientInterceptor)
     */
    @Override
    public void removeClientInterceptor(HttpClientInterceptor i) {
        // Removes only the first entry equal to the argument, so an interceptor added twice must
        // be removed twice; removing one that was never added does nothing.
        interceptors.remove(i);
    }

    /**
     * Configure interceptors on the loop.
     * 
     * @param loop  loop
     * @param hints  load plan hints
     */
    protected void configureInterceptors(AbstractHttpClientLoop loop, HttpClientInterceptor[] hints) {
        // One wrapper interceptor is added only when there is at least one per-request hint or
        // instance interceptor, so a plain request runs without it; both arrays go into that
        // single wrapper.
        HttpClientInterceptor[] ci = getInterceptors();
        if ((hints != null && hints.length > 0) || (ci != null && ci.length > 0)) {
            loop.addLoopInterceptor(new HttpClientLoopInterceptorAdapter(hints, ci));
        }
    }
    
}
