package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.portlet.StrutsPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * The clock example on the home page: the Struts portlet's render runs the welcome action
 * (GetTimeAction, a render-phase action) with its form, and its forward's view shows the time.
 */
public class ClockPortletTest {

    @Test
    public void renderRunsTheClockActionAndShowsItsView() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:strutsclock", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Clock", "src/test/resources/com/ibm/portal/struts/example/clock");
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Clock", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                StrutsPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<p>time: \\d.*"));
        } finally {
            server.stop();
        }
    }
}
