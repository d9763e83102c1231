package com.ibm.wps.pe.pc.legacy.services;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterAdapter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;
import com.ibm.wps.portlets.LegacyApiFake;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * The legacy container's filter service: the filters that a portlet's settings name (its
 * FilterChain attribute) wrap the portlet's call in their order, each only for the methods its
 * configuration names.
 */
public class PortletFilterServiceImplTest {

    /** A filter that marks the output around the rest of the chain with its "mark" parameter. */
    public static class Mark extends PortletFilterAdapter {
        public void doService(PortletRequest request, PortletResponse response, PortletFilterChain chain)
                throws PortletException, IOException {
            response.getWriter().print("[" + getFilterConfig().getInitParameter("mark"));
            chain.doFilter(request, response);
            response.getWriter().print("]");
        }
    }

    @Test
    public void theSettingsFilterChainWrapsTheServiceCall() throws Exception {
        ServiceManager.destroy(null);
        Properties services = new Properties();
        services.put(PortletFilterService.class.getName(), PortletFilterServiceImpl.class.getName());
        ServiceManager.init(new EngineServletConfig(), services);
        Properties filters = new Properties();
        filters.put("filtername1", "outer");
        filters.put("outer.classname", Mark.class.getName());
        filters.put("outer.mark", "a");
        filters.put("outer.method", "service");
        filters.put("filtername2", "inner");
        filters.put("inner.classname", Mark.class.getName());
        filters.put("inner.mark", "b");
        filters.put("inner.method1", "service");
        filters.put("filtername3", "paging");
        filters.put("paging.classname", Mark.class.getName());
        filters.put("paging.mark", "c");
        filters.put("paging.method", "beginPage");
        ServiceManager.reconfigure(PortletFilterService.class, filters, false);

        final LegacyApiFake api = new LegacyApiFake(Portlet.Mode.VIEW);
        api.settings.attributes.put("FilterChain", "outer, paging;inner");
        final StringWriter out = new StringWriter();
        api.answers.put("getWriter", new PrintWriter(out, true));
        ((PortletFilterService) ServiceManager.getService(PortletFilterService.class)).doFilter(new PortletFilterService.Context() {
            public PortletRequest getPortletRequest() { return api.request; }
            public PortletResponse getPortletResponse() { return api.response; }
            public HttpServletRequest getServletRequest() { return null; }
            public HttpServletResponse getServletResponse() { return null; }
            public int getMethodId() { return 120; }
            public void callPortlet(PortletRequest request, PortletResponse response) throws IOException {
                response.getWriter().print("portlet");
            }
        });
        assertEquals("[a[bportlet]]", out.toString());
    }

    @AfterClass
    public static void stop() {
        ServiceManager.destroy(null);
    }
}
