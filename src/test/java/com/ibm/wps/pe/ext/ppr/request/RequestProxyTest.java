/*
 * Checks that RequestProxy asks the wrapped request for the session on each call instead of
 * keeping the first one it got. The wrapped request hands out whatever session current[0] holds at
 * the time of the call.
 */
package com.ibm.wps.pe.ext.ppr.request;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** A parallel render job's request hands out the session of the portal request it wraps. */
public class RequestProxyTest {

    /**
     * Only getId answers; every other session method returns null.
     */
    private static HttpSession session(final String id) {
        return (HttpSession) Proxy.newProxyInstance(HttpSession.class.getClassLoader(),
            new Class[] { HttpSession.class },
            (proxy, method, args) -> "getId".equals(method.getName()) ? id : null);
    }

    @Test
    public void aSessionMadeAfterTheOldOneWasInvalidatedIsHandedOut() {
        // A one-element array lets the lambda below see the session replaced later in the test.
        final HttpSession[] current = { session("s1") };
        // getSession returns current[0] whatever its argument.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class },
            (proxy, method, args) -> "getSession".equals(method.getName()) ? current[0]
                : "getContextPath".equals(method.getName()) ? "/wps" : null);
        RequestProxy proxy = new RequestProxy(request);
        assertEquals("s1", proxy.getSession(true).getId());
        // the portlet invalidated s1, so the container makes s2
        current[0] = session("s2");
        // s2 comes back, so the proxy did not keep s1.
        assertEquals("s2", proxy.getSession(true).getId());
    }
}
