package com.ibm.wps.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;
import com.ibm.wps.util.ListenerConverter;

import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The servlet context example in the legacy Struts portlet: the manufacturer posted to the
 * Struts action URL runs DisplayKayakModelsAction (with the example's KayakModelsBean and its
 * ManufacturersPlugIn loaded) in the action phase, which keeps the manufacturer's models in a
 * request attribute; the render's view lists them.
 */
public class ServletContextPortletTest {

    /** the portlet application: the portlet, its Struts configuration and its views */
    private static final String APP = "src/test/resources/com/ibm/wps/struts/example/servletcontext";

    @Test
    public void theModelsOfTheActionShowInTheRender() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:kayaks", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/Kayaks", APP);
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Kayaks", PortletAPIVersion.IBM_API,
                WpsStrutsPortlet.class.getName());
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            servlet.setListeners(ListenerConverter.getBitPattern(WpsStrutsPortlet.class));
            servlet.store();
            portlet.setInitParameter("welcome_file", "/manufacturers.jsp");
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ActionHelperTest.adminHomePage(server, portlet);
            assertTrue(page, page.contains("<p>models: "));
            String action = page.replaceAll("(?s).*<p>models: ([^<]+)</p>.*", "$1");
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL(action.startsWith("/") ? base + action : action).openConnection();
            con.setDoOutput(true);
            con.getOutputStream().write("current=TheBestKayaks".getBytes("UTF-8"));
            page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<p>model: Blue Waters</p><p>model: Up Stream</p><p>model: Sinks like a rock</p>"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }
}
