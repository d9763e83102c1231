package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A legacy (IBM API) portlet of a portlet application started next to the portal: rendering its
 * window, the legacy container includes the portlet, the servlet of its application, which draws
 * its view markup, from its portlet settings, into the page.
 */
public class LegacyPortletRenderTest {

    @Test
    public void homePageShowsTheMarkupOfALegacyPortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:legacyrender", "src/main/webapp");
        try {
            Path app = Files.createTempDirectory("tides");
            Files.createDirectory(app.resolve("WEB-INF"));
            // a legacy portlet is the servlet of its web application
            Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>Tides</servlet-name><servlet-class>"
                + TidesPortlet.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>Tides</servlet-name>"
                + "<url-pattern>/Tides/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/Tides", app.toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Tides", PortletAPIVersion.IBM_API,
                TidesPortlet.class.getName());
            // its settings: the parameters of the portlet in the data store
            portlet.setInitParameter("tide", "noon");
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<div class=\"title\">Tides report</div><p>High water at noon</p>.*"));
        } finally {
            server.stop();
        }
    }

    /** The legacy portlet of the started application. */
    public static class TidesPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            PortletSettings settings = request.getPortletSettings();
            for (Enumeration names = settings.getAttributeNames(); names.hasMoreElements();) {
                response.getWriter().print("<p>High water at " + settings.getAttribute((String) names.nextElement()) + "</p>");
            }
        }
    }
}
