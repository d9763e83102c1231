/*
 * Starts the service manager with only the filter service and builds a filter chain of two filters
 * that record a call and stop. The chain runs over a context whose portlet call also records.
 * After the service method runs through it, the shared string must show that only the first filter
 * ran.
 */
package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterAdapter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;
import com.ibm.wps.pe.pc.legacy.services.PortletFilterService;
import com.ibm.wps.pe.pc.legacy.services.PortletFilterServiceImpl;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.Test;

/**
 * The legacy container's filter chain: a filter that does not pass the call on ends the chain, so
 * neither the later filters nor the portlet run.
 */
public class PortletFilterChainImplTest {

    /**
     * Shared by the filter class and the anonymous context; it is never cleared, so the expected
     * string counts on a single run in the class.
     */
    static StringBuilder calls = new StringBuilder();

    /** A filter that answers the service call itself. */
    public static class Deny extends PortletFilterAdapter {
        /**
         * Never touches the chain, so no call goes on from this filter.
         */
        public void doService(PortletRequest request, PortletResponse response, PortletFilterChain chain) {
            calls.append("deny;");
        }
    }

    @Test
    public void aFilterThatDoesNotPassTheCallOnEndsTheChain() throws Exception {
        Properties services = new Properties();
        services.put(PortletFilterService.class.getName(), PortletFilterServiceImpl.class.getName());
        ServiceManager.init(new EngineServletConfig(), services);
        Vector filters = new Vector();
        filters.add(new Deny());
        // Two denying filters: if the chain went on after the first one, the string would read
        // deny;deny;.
        filters.add(new Deny());
        new PortletFilterChainImpl(new PortletFilterManager.Context() {
            public HttpServletRequest getServletRequest() { return null; }
            public HttpServletResponse getServletResponse() { return null; }
            public PortletRequest getPortletRequest() { return null; }
            public PortletResponse getPortletResponse() { return null; }
            public int getMethodId() { return 0; }
            // Reached only if every filter passes the call on, in which case portlet; would show
            // up in the result.
            public void callPortlet(PortletRequest request, PortletResponse response) {
                calls.append("portlet;");
            }
        }, PortletFilter.Method.SERVICE, filters).doFilter(null, null);
        assertEquals("deny;", calls.toString());
    }
}
