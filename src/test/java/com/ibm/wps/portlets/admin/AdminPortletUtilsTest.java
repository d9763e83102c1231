/*
 * Starts an in-memory portal on a free port, deploys a one-servlet web application holding
 * AdminPortlet, stores that portlet for the IBM API and places it on the home page. The portlet
 * prints its window state and a solo URL built by AdminPortletUtils. The test then follows that
 * URL and expects the same portlet back in Solo state. The process-wide cookie handler and the
 * server are shared state, and both are released in the finally block.
 */
package com.ibm.wps.portlets.admin;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.io.IOException;
import java.net.CookieHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * An admin portlet, for the logged-in wpsadmin, links to a page's portlet shown alone:
 * AdminPortletUtils builds the URL with CreateUrlCommand (the page, its first control, solo).
 */
public class AdminPortletUtilsTest {

    @Test
    public void portletLinksToThePagesFirstPortletShownSolo() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the server pick any free port, so the real port has to be read back from the
        // first connector before following the solo link.
        Server server = PortalLauncher.start(0, "memory:adminutils", "src/main/webapp");
        try {
            Path app = Files.createTempDirectory("admin");
            Files.createDirectory(app.resolve("WEB-INF"));
            Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>Admin</servlet-name><servlet-class>"
                + AdminPortlet.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>Admin</servlet-name>"
                + "<url-pattern>/Admin/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/Admin", app.toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Admin", PortletAPIVersion.IBM_API,
                AdminPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ActionHelperTest.adminHomePage(server, portlet);
            // The first render goes through the home page, so the window is still in its Normal
            // state.
            assertTrue(page, page.contains("<p>state: Normal</p>"));
            // The capture group stops at the next '<', so the printed URL is taken as written, up
            // to its closing paragraph tag.
            Matcher url = Pattern.compile("<p>solo: ([^<]+)</p>").matcher(page);
            assertTrue(page, url.find());
            page = ActionHelperTest.get("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort(), url.group(1));
            assertTrue(page, page.contains("<p>state: Solo</p>"));
        } finally {
            // Clearing the JVM-wide default cookie handler keeps cookies held there from reaching
            // later tests in the same JVM.
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /** The admin portlet: it shows its window state and the solo URL of the home page's first portlet. */
    public static class AdminPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws IOException {
            response.getWriter().print("<p>state: " + request.getWindow().getWindowState() + "</p>");
            // getPortletSoloURL is given the fixed serialized ID, and getPortletURL turns its
            // result into the string that the test follows.
            response.getWriter().print("<p>solo: "
                + AdminPortletUtils.getPortletURL(AdminPortletUtils.getPortletSoloURL(request, "Z6_00000000000000000000000030")) + "</p>");
        }
    }
}
