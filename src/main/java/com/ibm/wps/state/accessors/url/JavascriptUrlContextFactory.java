/*
 * Hands out pooled JavaScript URL contexts. The constructor creates a pool whose instantiator
 * builds each new context with a reference back to that pool, so a context's dispose puts it back
 * here. newUrlContext takes a context from the pool, picks the encoder for the server's URL
 * charset and resets the context with the caller's flags and that encoder. The server context
 * itself is not kept by the context.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.utils.exceptions.NlsObjectInstantiationException;
import com.ibm.wps.state.phases.UrlContextFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

/**
 * The JavascriptUrlContextFactory constructs pooled Javascript URL contexts.
 */
public class JavascriptUrlContextFactory implements UrlContextFactory {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(JavascriptUrlContextFactory.class);

    protected final UrlEncoderFactory encFactory;
    protected final ObjectPool contextPool;

    public JavascriptUrlContextFactory(UrlEncoderFactory anEncoderFactory, ObjectPoolFactory aPoolFactory) {
        encFactory = anEncoderFactory;
        contextPool = aPoolFactory.newPool(new JavascriptUrlContextInstantiator());
    }

    /**
     * A pool instantiation failure is rethrown as NlsObjectInstantiationException; since the
     * method declares no checked exceptions, that type is unchecked.
     */
    public UrlContext newUrlContext(boolean isSecure, boolean isProtected, ServerContext serverCtx) {
        try {
            JavascriptUrlContext urlCtx = (JavascriptUrlContext) contextPool.get();
            java.nio.charset.Charset charSet = serverCtx.getURLCharset();
            UrlEncoder encoder = encFactory.getUrlEncoder(charSet);
            urlCtx.reset(isSecure, isProtected, encoder);
            return urlCtx;
        } catch (ObjectInstantiationException cOIEx) {
            throw new NlsObjectInstantiationException(cOIEx);
        }
    }

    /**
     * An inner class, so newObject can read the enclosing contextPool field and pass it to each
     * new context.
     */
    protected class JavascriptUrlContextInstantiator extends InstantiatorAdapter {
        public Object newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new JavascriptUrlContext(contextPool);
        }
    }
}
