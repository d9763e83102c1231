package com.ibm.wps.pe.pc.legacy.services;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterAdapter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.reminder.ReminderMVC;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.Test;

/**
 * The legacy container's filter service: the filters that a portlet's settings name (its
 * FilterChain attribute) wrap the portlet's call in their order, each only for the methods its
 * configuration names (the service reconfigured in the running portal, the reminder portlet's
 * settings naming the chain).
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
        LegacyPortletApp app = new LegacyPortletApp(ReminderMVC.class) {
            protected void beforeLogin() throws Exception {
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
                configure("FilterChain", "outer, paging;inner");
            }
        };
        try {
            // the reminder's view in the service filters' marks; the beginPage filter is left out
            assertTrue(app.page, app.page.contains("</div>[a[b<p>You have no reminders.</p>") && app.page.contains("</p>\n]]</div>"));
        } finally {
            app.stop();
        }
    }

    @Test
    public void aFilterNameNotFollowedByItsClassnameStopsTheService() throws Exception {
        Properties filters = new Properties();
        filters.put("filtername1", "outer");
        filters.put("outer.mark", "a");
        try {
            new PortletFilterServiceImpl().init(filters);
            org.junit.Assert.fail("a filter without class");
        } catch (com.ibm.wps.services.ServiceUnavailableException expected) {
        }
    }
}
