package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.portlet.GenericPortlet;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A JSR 168 portlet of a portlet application started next to the portal: the application server's
 * portlet container registers the application's MBeans, which make the portal's servlet definition
 * active, and serves the portlet at its mapping, where the portal's container has it render its view.
 */
public class Jsr168PortletRenderTest {

    @Test
    public void homePageShowsTheViewOfAJsr168Portlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:jsr168render", "src/main/webapp");
        try {
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Tides", PortletAPIVersion.JSR_168,
                TidesPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            Path app = Files.createTempDirectory("tides");
            Files.createDirectories(app.resolve("WEB-INF"));
            Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>Tides</portlet-name>"
                + "<portlet-class>" + TidesPortlet.class.getName() + "</portlet-class>"
                + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
                + "<portlet-info><title>Tides</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/Tides", app.toString());
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<div class=\"title\">Tides report</div><p>High water at noon, says Tides</p>.*"));
        } finally {
            server.stop();
        }
    }

    /** A JSR 168 portlet: GenericPortlet renders its view mode. */
    public static class TidesPortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            response.getWriter().print("<p>High water at noon, says " + getPortletName() + "</p>");
        }
    }
}
