/*
 * Checks that a parameter set on PortletRequestProxy appears next to the wrapped request's own. It
 * must show in the parameter map as a one-element String array and be listed among the parameter
 * names. Listing the names twice must give the same count.
 */
package com.ibm.wps.pb.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.Test;

/** A parameter pushed down by the property broker reads like one of the request's own. */
public class PortletRequestProxyTest {

    @Test
    public void aProxyParameterIsAStringArrayAndItsNameIsListedOnEveryCall() {
        final Map<String, String[]> own = new HashMap<String, String[]>();
        own.put("page", new String[] {"2"});
        // The wrapped request is a dynamic proxy that answers only getParameterMap and
        // getParameterNames and returns null for every other method. getParameterNames builds a
        // new Enumeration on each call because one can be read only once.
        PortletRequest request = (PortletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PortletRequest.class}, (proxy, method, args) ->
                method.getName().equals("getParameterMap") ? own
                : method.getName().equals("getParameterNames") ? Collections.enumeration(own.keySet()) : null);
        PortletRequestProxy proxy = new PortletRequestProxy(request);
        proxy.setParameter("c2a-action", "c2a-message-action");
        // setParameter is given a plain String, yet the map must hold it as a String array of one
        // element.
        assertArrayEquals(new String[] {"c2a-message-action"}, (String[]) proxy.getParameterMap().get("c2a-action"));
        // The request's own "page" plus the set "c2a-action" gives 2.
        assertEquals(2, Collections.list(proxy.getParameterNames()).size());
        // The identical second call checks that listing the names neither uses them up nor adds
        // the set name again.
        assertEquals(2, Collections.list(proxy.getParameterNames()).size());
    }
}
