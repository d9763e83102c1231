package com.ibm.wps.pdm;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;
import com.ibm.wps.util.ListenerConverter;

import java.net.CookieHandler;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The document manager's Struts portlet on the logged-in user's home page: its welcome action
 * logs the user into the document library and lists the library's folder; the action to create
 * a folder, run through the Struts portlet framework, saves the folder in the library, and the
 * list shows it.
 */
public class PDMStrutsPortletTest {

    /** the portlet application: the portlet, its Struts configuration and its view */
    private static final String APP = "src/test/resources/com/ibm/wps/pdm/app";

    @Test
    public void theFolderListShowsAFolderThatTheActionCreated() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:pdmstruts", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/PDM", APP);
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("PDM", PortletAPIVersion.IBM_API,
                PDMStrutsPortlet.class.getName());
            // the listeners the deployment finds on the portlet class (its action listener)
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            servlet.setListeners(ListenerConverter.getBitPattern(PDMStrutsPortlet.class));
            servlet.store();
            portlet.setInitParameter("welcome_file", "/login.do");
            portlet.setActive(true);
            portlet.store();
            // the application's settings: the document manager's UI definition (a folder list, no menus)
            ApplicationDescriptor app = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class))
                .findByPortletDescriptor(portlet);
            app.setParameter("dm_ui_id", "pdm");
            app.setParameter("dm_ui_version", "1");
            app.setParameter("dm_ui", new String(Files.readAllBytes(Paths.get(APP, "WEB-INF/dm-ui.xml")), "UTF-8"));
            app.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            // the welcome action: the user's library folder
            String page = ActionHelperTest.adminHomePage(server, portlet);
            assertTrue(page, page.contains("<p>folder: /DM/Documents</p>") && !page.contains("<p>subfolder: Minutes</p>"));
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // the action creates the folder and opens it
            page = ActionHelperTest.get(base, link(page, "new folder"));
            assertTrue(page, page.contains("<p>folder: /DM/Documents/Minutes</p>"));
            // the library folder lists it
            page = ActionHelperTest.get(base, link(page, "parent"));
            assertTrue(page, page.contains("<p>folder: /DM/Documents</p>") && page.contains("<p>subfolder: Minutes</p>"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    private static String link(String page, String name) {
        Matcher url = Pattern.compile("<p>" + name + ": ([^<]+)</p>").matcher(page);
        assertTrue(page, url.find());
        return url.group(1);
    }
}
