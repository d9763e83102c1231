package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.nio.file.Files;

import javax.portlet.GenericPortlet;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A standard portlet of a portlet application started next to the portal: rendering its window,
 * the container dispatches across contexts to the wrapper servlet that it registers in that
 * application, which creates the portlet there and initializes it.
 */
public class PortletRenderTagTest {

    @Test
    public void theContainerStartsAStandardPortletInItsApplication() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:portletrender", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Forecast", Files.createTempDirectory("forecast").toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Forecast", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                ForecastPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            ComponentRenderTagTest.homePage(server);
            assertEquals("Forecast", ForecastPortlet.initializedAs);
        } finally {
            server.stop();
        }
    }

    /** The portlet of the started application. */
    public static class ForecastPortlet extends GenericPortlet {
        static String initializedAs;

        @Override
        public void init() {
            initializedAs = getPortletName();
        }
    }
}
