package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.struts.portlet.StrutsPortlet;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The edit-mode example for a signed-in user: its configuration form (EditConfigurationAction keeps the
 * transaction token) posts the user name and the token to SaveConfigurationAction, which stores
 * the name in the portlet's preferences in the action phase; its forward chains to
 * WelcomeAction, which finds the stored name, and the render shows the configured view.
 */
public class EditModePortletTest {

    @Test
    public void savedUserNameLeadsToTheConfiguredView() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:strutseditmode", "src/main/webapp");
        try {
            PortalLauncher.startPortletApplication(server, "/EditMode", "src/test/resources/com/ibm/portal/struts/example/editmode");
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("EditMode", PortletAPIVersion.IBM_INTERNAL_TRANSFORMATION,
                StrutsPortlet.class.getName());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ActionHelperTest.adminHomePage(server, portlet);
            Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">\\s*<input name=\"([^\"]+)\" value=\"(\\w+)\"/>").matcher(page);
            assertTrue(page, form.find());
            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + form.group(1)).openConnection();
            con.setDoOutput(true);
            con.getOutputStream().write((form.group(2) + "=" + form.group(3) + "&username=seakayak").getBytes("UTF-8"));
            page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<p>user name: seakayak</p>"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }
}
