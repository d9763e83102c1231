package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.util.ListenerConverter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A legacy portlet's data and URIs: its view counts its renders in its portlet data, stored with
 * the portlet instance in the data store, and writes a URI of its window with a simple action.
 */
public class LegacyPortletDataTest {

    @Test
    public void viewStoresItsDataAndWritesAnActionUri() throws Exception {
        Server server = startWithVisitsPortlet("memory:legacydata");
        try {
            // without the storage behavior "override" a portlet stores its data in edit mode only
            placeLegacyPortlet(server, "Guests", VisitsPortlet.class, 0);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*Visits report</div><a href=\"[^\"]+\">visits: 1</a>.*"));
            page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*Visits report</div><a href=\"[^\"]+\">visits: 2</a>.*"));
            assertTrue(page, page.matches("(?s).*Guests report</div><a href=\"[^\"]+\">visits: 0</a>.*"));
        } finally {
            server.stop();
        }
    }

    /** Starts the portal with the visits portlet's application and the portlet on the home page. */
    static Server startWithVisitsPortlet(String database) throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, database, "src/main/webapp");
        // the storage behavior "override" of its portlet.xml: it stores its data in any mode
        placeLegacyPortlet(server, "Visits", VisitsPortlet.class, ListenerConverter.IGNORE_MODE_TO_STORE_DATA);
        return server;
    }

    /** Starts an application of the legacy portlet and places the portlet on the home page. */
    public static PortletDescriptor placeLegacyPortlet(Server server, String name, Class<?> portletClass, int storageBehavior) throws Exception {
        Path app = Files.createTempDirectory(name);
        Files.createDirectory(app.resolve("WEB-INF"));
        Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>" + name + "</servlet-name><servlet-class>"
            + portletClass.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>" + name + "</servlet-name>"
            + "<url-pattern>/" + name + "/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
        PortalLauncher.startPortletApplication(server, "/" + name, app.toString());
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_API, portletClass.getName());
        // the listeners the deployment finds on the portlet class
        ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
            .find(portlet.getServletDescriptorObjectID());
        servlet.setListeners(ListenerConverter.getBitPattern(portletClass) | storageBehavior);
        servlet.store();
        portlet.setActive(true);
        portlet.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
        return portlet;
    }

    /** The legacy portlet of the started application: its view counts in its data, its action resets the count. */
    public static class VisitsPortlet extends PortletAdapter implements ActionListener {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            PortletData data = request.getData();
            Integer visits = (Integer) data.getAttribute("visits");
            visits = visits == null ? 1 : visits + 1;
            try {
                data.setAttribute("visits", visits);
                data.store();
            } catch (AccessDeniedException e) {
                visits = 0;
            }
            PortletURI uri = response.createURI();
            uri.addAction("reset");
            response.getWriter().print("<a href=\"" + uri + "\">visits: " + visits + "</a>");
        }

        public void actionPerformed(ActionEvent event) throws PortletException {
            if ("reset".equals(event.getActionString())) {
                try {
                    PortletData data = event.getRequest().getData();
                    data.setAttribute("visits", 100);
                    data.store();
                } catch (IOException e) {
                    throw new PortletException(e);
                }
            }
        }
    }
}
