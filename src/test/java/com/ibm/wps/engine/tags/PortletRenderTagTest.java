package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.nio.file.Files;

import javax.portlet.GenericPortlet;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A standard portlet of a portlet application started next to the portal: rendering its window,
 * the container dispatches across contexts to the wrapper servlet that it registers in that
 * application, which creates the portlet there and has it render its markup into the page.
 */
public class PortletRenderTagTest {

    @Test
    public void homePageShowsTheMarkupOfAStandardPortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:portletrender", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Forecast", Files.createTempDirectory("forecast").toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Forecast", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                ForecastPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<div class=\"title\">Forecast report</div><p>Sunny, says Forecast</p>.*"));
        } finally {
            server.stop();
        }
    }

    /** The portlet of the started application. */
    public static class ForecastPortlet extends GenericPortlet {
        @Override
        public void render(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            response.getWriter().print("<p>Sunny, says " + getPortletName() + "</p>");
        }
    }
}
