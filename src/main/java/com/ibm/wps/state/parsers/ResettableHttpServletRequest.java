package com.ibm.wps.state.parsers;

import com.ibm.portal.Disposable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request wrapper that can be pooled: {@link #reset(HttpServletRequest)} binds it to a
 * request, {@link #dispose()} releases that request again. Subclasses override the calls that
 * they answer themselves.
 */
public class ResettableHttpServletRequest extends HttpServletRequestWrapper implements Disposable {

    /** Stands for the request while none is bound: every call fails. */
    private static final HttpServletRequest UNBOUND = (HttpServletRequest) Proxy.newProxyInstance(
            HttpServletRequest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
            new InvocationHandler() {
                public Object invoke(final Object proxy, final Method method, final Object[] args) {
                    if ("toString".equals(method.getName()) && method.getParameterTypes().length == 0) {
                        return "unbound request";
                    }
                    throw new IllegalStateException("No request is bound to this wrapper.");
                }
            });

    public ResettableHttpServletRequest() {
        super(UNBOUND);
    }

    /**
     * Binds the wrapper to a request.
     */
    public void reset(final HttpServletRequest request) {
        setRequest(request);
    }

    /**
     * Releases the bound request.
     */
    public void dispose() {
        setRequest(UNBOUND);
    }
}
