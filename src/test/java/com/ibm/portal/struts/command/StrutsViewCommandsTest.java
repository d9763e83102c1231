package com.ibm.portal.struts.command;

import static org.junit.Assert.assertTrue;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.portlet.StrutsPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A Struts portlet's render: the welcome action forwards to another action, which runs as an
 * action view command, and its forward to an HTML page is included as static content.
 */
public class StrutsViewCommandsTest {

    @Test
    public void renderRunsAForwardedActionAndIncludesItsStaticPage() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:strutsviews", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Views", "src/test/resources/com/ibm/portal/struts/command/views");
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Views", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                StrutsPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p>notes</p>"));
        } finally {
            server.stop();
        }
    }
}
