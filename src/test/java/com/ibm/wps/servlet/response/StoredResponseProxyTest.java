package com.ibm.wps.servlet.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.websphere.servlet.response.StoredResponse;

import java.lang.reflect.Proxy;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The legacy container keeps a portlet's output in a stored response proxy and hands it on to the
 * page's response later: status, headers and cookies first, then the text; what the portlet sets
 * about the whole response (content type, errors) is dropped.
 */
public class StoredResponseProxyTest {

    @Test
    public void aPortletsStoredOutputIsHandedOnInTwoSteps() throws Exception {
        StoredResponse page = new StoredResponse();
        page.setContentType("text/html");
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> null);
        StoredResponseProxy portlet = new StoredResponseProxy(request, page);
        portlet.getWriter().print("<p>hello</p>");
        portlet.setHeader("X-Portlet", "clock");
        portlet.addCookie(new Cookie("zone", "utc"));
        portlet.setContentType("text/plain");
        portlet.sendError(500);

        portlet.transferResponseStep1(page);
        assertEquals(200, page.getStatusCode());
        assertEquals("clock", page.getHeader("X-Portlet"));
        assertEquals("zone", page.getCookies()[0].getName());
        assertEquals("", page.getOutputBufferAsString());
        portlet.transferResponseStep2(page);
        assertEquals("<p>hello</p>", page.getOutputBufferAsString());
        assertEquals("text/html", page.getContentType());

        // a redirected portlet hands on nothing
        StoredResponse other = new StoredResponse();
        StoredResponseProxy redirected = new StoredResponseProxy(request, other);
        redirected.setHeader("X-Portlet", "moved");
        redirected.sendRedirect("/elsewhere");
        redirected.transferResponseStep1(other);
        assertNull(other.getHeader("X-Portlet"));
    }
}
