package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.portlet.StrutsPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The tiles example in the Struts portlet: the PIN posted to the Struts action URL runs
 * ValidatePinAction, whose forward names a Tiles definition; the render runs the definition's
 * controller (SetupController) and includes its layout, which inserts the body with the accounts.
 */
public class TilesPortletTest {

    @Test
    public void theForwardsDefinitionRendersItsLayout() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:strutstiles", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Tiles", "src/test/resources/com/ibm/portal/struts/example/tiles");
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Tiles", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                StrutsPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            CookieHandler.setDefault(new CookieManager());
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p>pin: "));
            String action = page.replaceAll("(?s).*<p>pin: ([^<]+)</p>.*", "$1");
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL(action.startsWith("/") ? base + action : action).openConnection();
            con.setDoOutput(true);
            con.getOutputStream().write("pin=1234".getBytes("UTF-8"));
            page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<p>layout: setup controller was called</p>")
                && page.contains("<p>account: Savings</p><p>account: Checking</p>"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }
}
