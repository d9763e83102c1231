/*
 * Checks that a cacheable legacy portlet whose doGet throws leaves its output uncached. The
 * request is a wrapper around a proxy cache request that records each setUncacheable argument.
 * After service passes on the portlet's own exception, the record must hold exactly one TRUE.
 */
package com.ibm.wps.pe.pc.legacy.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.websphere.servlet.cache.ServletCacheRequest;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.Test;

public class CacheablePortletTest {

    /**
     * Its id and last-modified time are fixed, and doGet throws one stored exception every time,
     * so the test can check that service passes on that very object.
     */
    static class FailingPortlet extends CacheablePortlet {
        final PortletException failure = new PortletException("no data");

        public String getId(HttpServletRequest request) {
            return "failing";
        }

        public long getLastModified(PortletRequest portletRequest) {
            return 0;
        }

        protected void doGet(HttpServletRequest request, HttpServletResponse response) throws PortletException {
            throw failure;
        }
    }

    /** A portlet that fails leaves its output out of the fragment cache: each cache request of the wrapper chain is marked uncacheable. */
    @Test
    public void aPortletExceptionMarksEveryCacheRequestOfTheChainUncacheable() throws Exception {
        final List<Object> marked = new ArrayList<Object>();
        HttpServletRequest cacheRequest = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ServletCacheRequest.class}, (p, m, a) -> {
                    if (m.getName().equals("setUncacheable")) {
                        marked.add(a[0]);
                    }
                    // Only getMethod gets an answer, GET, which is the method whose handler here
                    // throws; every other call returns null.
                    return m.getName().equals("getMethod") ? "GET" : null;
                });
        FailingPortlet portlet = new FailingPortlet();
        try {
            // The cache request sits behind a wrapper, so it can only be reached through the
            // wrapper chain; the response is null.
            portlet.service(new HttpServletRequestWrapper(cacheRequest), null);
            fail("the portlet's exception is passed on");
        } catch (PortletException e) {
            assertSame(portlet.failure, e);
        }
        // Exactly one call, with TRUE: the one cache request in the chain was marked once.
        assertEquals(1, marked.size());
        assertEquals(Boolean.TRUE, marked.get(0));
    }
}
