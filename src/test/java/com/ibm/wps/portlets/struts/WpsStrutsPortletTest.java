package com.ibm.wps.portlets.struts;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.junit.Test;

/**
 * A legacy portlet, started as a servlet of its web module, is initialized by the container's
 * first call through its delegate (the Struts portlet: see {@code WpsDispatchActionTest}); an
 * init that throws reaches the container, which leaves the portlet's window empty and renders the
 * page.
 */
public class WpsStrutsPortletTest {

    public static class Failing extends PortletAdapter {
        public void init(PortletConfig config) {
            throw new IllegalStateException("no module");
        }

        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            response.getWriter().print("<p>served</p>");
        }
    }

    @Test
    public void aFailingInitLeavesTheWindowEmpty() throws Exception {
        LegacyPortletApp app = new LegacyPortletApp(Failing.class, "src/test/resources/com/ibm/wps/portlets/struts");
        try {
            assertTrue(app.page, app.page.contains("<div class=\"portlet\"><div class=\"title\">Failing report</div></div>"));
        } finally {
            app.stop();
        }
    }
}
