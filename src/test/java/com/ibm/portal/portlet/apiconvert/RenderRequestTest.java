/*
 * Wraps dynamic-proxy Jetspeed requests in the standard-API requests that APIConverterFactory
 * returns, and checks the session contract, isSecure and getMethod. getPortletSession(false) must
 * not create a session, even though the legacy no-argument call does. isSecure must pass the
 * legacy flag through. getMethod must return the legacy HTTP method for both render and action
 * requests. Each legacy proxy returns null from every method except the one under test.
 */
package com.ibm.portal.portlet.apiconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.junit.Test;

/** A legacy request seen through the standard API keeps the session contract. */
public class RenderRequestTest {

    @Test
    public void askingWithoutCreateMakesNoSessionAndAskingWithCreateDoes() {
        // A session stub whose methods all return null. Only its identity matters.
        final PortletSession created = (PortletSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletSession.class}, (proxy, method, args) -> null);
        // Like the container's legacy request with no session yet: the no-argument call creates one.
        PortletRequest legacy = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletRequest.class}, (proxy, method, args) ->
                !method.getName().equals("getPortletSession") ? null
                : args == null || (Boolean) args[0] ? created : null);
        // The legacy proxy returns the session for getPortletSession() and
        // getPortletSession(true), and null for getPortletSession(false). So a false call must map
        // to the one-argument form, never to the creating no-argument form.
        javax.portlet.RenderRequest request = APIConverterFactory.getInstance().getRenderRequest(legacy);
        assertNull(request.getPortletSession(false));
        assertNotNull(request.getPortletSession(true));
    }

    @Test
    public void aRequestOverASecureConnectionReadsAsSecure() {
        PortletRequest legacy = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletRequest.class}, (proxy, method, args) -> method.getName().equals("isSecure") ? Boolean.TRUE : null);
        assertTrue(APIConverterFactory.getInstance().getRenderRequest(legacy).isSecure());
    }

    @Test
    public void theMethodIsTheLegacyRequestsHttpMethod() {
        PortletRequest get = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletRequest.class}, (proxy, method, args) -> method.getName().equals("getMethod") ? "GET" : null);
        // getMethod is read through this package's RenderRequest type, to which the converted
        // request is cast.
        assertEquals("GET", ((RenderRequest) APIConverterFactory.getInstance().getRenderRequest(get)).getMethod());
        PortletRequest post = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletRequest.class}, (proxy, method, args) -> method.getName().equals("getMethod") ? "POST" : null);
        assertEquals("POST", APIConverterFactory.getInstance().getActionRequest(post).getMethod());
    }
}
