package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portlet objects that the standard container hands a JSR 168 portlet besides its request and
 * response: its session, its render URLs and its preferences, each through a portlet of its own
 * on the home page.
 */
public class StandardPortletObjectsTest {

    private static Server server;

    @BeforeClass
    public static void startPortal() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        server = PortalLauncher.start(0, "memory:stdobjects", "src/main/webapp");
        deploy("Visits", VisitsPortlet.class);
        deploy("Calendar", CalendarPortlet.class);
        deploy("Note", NotePortlet.class, "note", "seen");
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        server.stop();
    }

    @Test
    public void sessionAttributeSetInTheActionIsSeenInTheRender() throws Exception {
        assertTrue(get(link(get("/wps/portal"), "visits: none")).contains(">visits: one</a>"));
    }

    @Test
    public void renderUrlCarriesItsParameterToTheRender() throws Exception {
        assertTrue(get(link(get("/wps/portal"), "day: none")).contains(">day: monday</a>"));
    }

    @Test
    public void preferenceOfThePortletIsShownInItsRender() throws Exception {
        assertTrue(get("/wps/portal").contains(">note: seen</a>"));
    }

    /**
     * Deploys a JSR 168 portlet of that name in an application of its own, with the preference
     * (name, value) given, and places it on the home page.
     */
    private static void deploy(String name, Class<?> portletClass, String... preference) throws Exception {
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.JSR_168, portletClass.getName());
        if (preference.length > 0) {
            portlet.setPreference(preference[0], Arrays.asList(preference[1]));
        }
        portlet.setActive(true);
        portlet.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
        Path app = Files.createTempDirectory(name);
        Files.createDirectories(app.resolve("WEB-INF"));
        Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>" + name + "</portlet-name>"
            + "<portlet-class>" + portletClass.getName() + "</portlet-class>"
            + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode></supports>"
            + "<portlet-info><title>" + name + "</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
        PortalLauncher.startPortletApplication(server, "/" + name, app.toString());
    }

    private static String link(String page, String text) {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1);
    }

    private static String get(String href) throws Exception {
        URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Its action puts an attribute in its portlet session, which its render shows. */
    public static class VisitsPortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            Object visits = request.getPortletSession().getAttribute("visits");
            response.getWriter().print("<a href=\"" + response.createActionURL() + "\">visits: " + (visits == null ? "none" : visits) + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            request.getPortletSession().setAttribute("visits", "one");
        }
    }

    /** Its render URL carries a render parameter, which its render shows. */
    public static class CalendarPortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException, PortletException {
            response.setContentType("text/html");
            PortletURL url = response.createRenderURL();
            url.setParameter("day", "monday");
            String day = request.getParameter("day");
            response.getWriter().print("<a href=\"" + url + "\">day: " + (day == null ? "none" : day) + "</a>");
        }
    }

    /** Its render shows its preference; its action stores another value. */
    public static class NotePortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            response.getWriter().print("<a href=\"" + response.createActionURL() + "\">note: " + request.getPreferences().getValue("note", "none") + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws IOException, PortletException {
            PortletPreferences preferences = request.getPreferences();
            preferences.setValue("note", "kept");
            preferences.store();
        }
    }
}
