/*
 * Starts one portal for the whole class and deploys four JSR 168 portlets on its home page. Users
 * linked to the content node administrator role also get two new roles: privileged user on Note
 * and manager on Tariff. Each test reads the home page, follows a link found by its text, and
 * checks what a portlet printed: a session attribute set in an action, a parameter carried by a
 * render URL, a preference stored per user, and a preference stored on the definition in configure
 * mode. The two login tests keep the session in a CookieManager and clear it in finally, so later
 * requests are anonymous again. The tests share the server and its database, so what one test
 * stores stays for the tests after it.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

    /**
     * Started once in startPortal and stopped in stopPortal; portal reads its port for every
     * request.
     */
    private static Server server;

    /**
     * Kept so the configure-mode test can look the descriptor up again by its object ID and read
     * the stored preference.
     */
    private static PortletDescriptor tariff;

    @BeforeClass
    public static void startPortal() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // portal reads the real port back from the first connector's local port.
        server = PortalLauncher.start(0, "memory:stdobjects", "src/main/webapp");
        deploy("Visits", VisitsPortlet.class);
        deploy("Calendar", CalendarPortlet.class);
        // Note and Tariff get a default preference on their descriptors; Visits and Calendar get
        // none.
        PortletDescriptor note = deploy("Note", NotePortlet.class, "note", "seen");
        tariff = deploy("Tariff", TariffPortlet.class, "rate", "low");
        // the administrators of the pages are privileged users of this portlet: they may personalize it
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        // The role is created on the protected resource found for Note's object ID, with the
        // privileged-user action set.
        RoleInstance privileged = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
            .findByExternalResource(note.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_PRIVILEGED_USER);
        // Name and resource type are set before store, so the stored role carries both.
        privileged.setName("Privileged User@PORTLET_DEFINITION");
        privileged.setResourceType(ResourceType.PORTLET_DEFINITION);
        privileged.store();
        // and managers of this one: they may configure it
        RoleInstance manager = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
            .findByExternalResource(tariff.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_MANAGER);
        manager.setName("Manager@PORTLET_DEFINITION");
        manager.setResourceType(ResourceType.PORTLET_DEFINITION);
        manager.store();
        // Every principal linked to a content node role named Administrator@CONTENT_NODE is linked
        // to both new roles. Roles with other names are skipped, and if none has that name no
        // links are made.
        for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
            if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                    // Each new link is stored as soon as it is created.
                    links.create(link.getPrincipalID(), privileged.getObjectID()).store();
                    links.create(link.getPrincipalID(), manager.getObjectID()).store();
                }
            }
        }
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        server.stop();
    }

    @Test
    public void sessionAttributeSetInTheActionIsSeenInTheRender() throws Exception {
        // The first render shows none because the portlet session holds no attribute yet; the page
        // after the action shows one.
        assertTrue(get(link(get("/wps/portal"), "visits: none", "")).contains(">visits: one</a>"));
    }

    @Test
    public void renderUrlCarriesItsParameterToTheRender() throws Exception {
        // A render URL runs no action: the day it carries is read straight by the next render.
        assertTrue(get(link(get("/wps/portal"), "day: none", "")).contains(">day: monday</a>"));
    }

    /**
     * The administrator, who may personalize the portlet, logs in: his action stores its preference,
     * which the page then shows, and shows again on the next request. The preference is his own:
     * the anonymous user, who may not store one, still sees the portlet's.
     */
    @Test
    public void preferenceStoredInTheActionIsShownInTheNextRenders() throws Exception {
        // With a CookieManager as default handler, every HttpURLConnection in this block sends
        // back the session cookie it got, so the requests after login are the administrator's.
        CookieHandler.setDefault(new CookieManager());
        try {
            // The login link is the one whose a tag starts with class="login"; link places the
            // attributes right before href.
            String screen = get(link(get("/wps/portal"), "Log in", "class=\"login\" "));
            HttpURLConnection con = (HttpURLConnection) new URL(portal(),
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so the login response's Location header can be read; the
            // request is sent when that header is asked for.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            // Writing a body with setDoOutput turns the request into a POST of the form fields.
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String home = con.getHeaderField("Location");
            // Note's link is an action URL, so following it runs processAction, which stores kept
            // for the logged-in user.
            String page = get(link(get(home), "note: seen", ""));
            assertTrue(page, page.contains(">note: kept</a>"));
            // A fresh request for the home page still shows kept, so the value was stored and not
            // only held for one request.
            assertTrue(get(home).contains(">note: kept</a>"));
        } finally {
            // Resetting the default handler drops the cookies, so the requests below carry no
            // session and are anonymous.
            CookieHandler.setDefault(null);
        }
        String page = get("/wps/portal");
        // The anonymous user sees the descriptor's default, seen, not the administrator's kept.
        assertTrue(page, page.contains(">note: seen</a>"));
        // The anonymous user's action changes nothing shown: the page after it still reads seen.
        assertTrue(get(link(page, "note: seen", "")).contains(">note: seen</a>"));
    }

    /**
     * The administrator, who may configure the portlet, stores its preference in configure mode:
     * on the portlet's definition, in its descriptor, which every user's page then shows.
     */
    @Test
    public void preferenceStoredInConfigureModeIsThePortletsOwn() throws Exception {
        CookieHandler.setDefault(new CookieManager());
        try {
            String screen = get(link(get("/wps/portal"), "Log in", "class=\"login\" "));
            HttpURLConnection con = (HttpURLConnection) new URL(portal(),
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            // Tariff's link is an action URL in configure mode. The action stores high, and the
            // render after it, also in configure mode, prints the configure prefix.
            String page = get(link(get(con.getHeaderField("Location")), "rate: low", ""));
            assertTrue(page, page.contains(">configure rate: high</a>"));
        } finally {
            CookieHandler.setDefault(null);
        }
        // The descriptor is fetched again from its home, not taken from the field, so the check
        // reads the value the action stored: exactly one value, high.
        assertEquals(Arrays.asList("high"), new ArrayList<Object>(((PortletDescriptor) ResourceHomeFactory
            .getResourceHome(PortletDescriptorHome.class).find(tariff.getObjectID())).getPreferenceValue("rate")));
        // An anonymous page also shows high, because the value is on the definition and not on a
        // user.
        assertTrue(get("/wps/portal").contains(">rate: high</a>"));
    }

    /**
     * Deploys a JSR 168 portlet of that name in an application of its own, with the preference
     * (name, value) given, and places it on the home page.
     */
    private static PortletDescriptor deploy(String name, Class<?> portletClass, String... preference) throws Exception {
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.JSR_168, portletClass.getName());
        // Only preference[0], the name, and preference[1], its single value, are used. A single
        // extra string makes preference[1] throw ArrayIndexOutOfBoundsException.
        if (preference.length > 0) {
            portlet.setPreference(preference[0], Arrays.asList(preference[1]));
        }
        portlet.setActive(true);
        portlet.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
        // Each portlet gets its own temporary application directory, whose name starts with the
        // portlet's name.
        Path app = Files.createTempDirectory(name);
        Files.createDirectories(app.resolve("WEB-INF"));
        // Every portlet declares VIEW and configure for text/html; the portlet name and class
        // match the stored descriptor.
        Files.write(app.resolve("WEB-INF/portlet.xml"), ("<portlet-app><portlet><portlet-name>" + name + "</portlet-name>"
            + "<portlet-class>" + portletClass.getName() + "</portlet-class>"
            + "<supports><mime-type>text/html</mime-type><portlet-mode>VIEW</portlet-mode><portlet-mode>configure</portlet-mode></supports>"
            + "<portlet-info><title>" + name + "</title></portlet-info></portlet></portlet-app>").getBytes("UTF-8"));
        // Each application runs under the context path /name.
        PortalLauncher.startPortletApplication(server, "/" + name, app.toString());
        return portlet;
    }

    private static String link(String page, String text, String attributes) {
        // attributes, when not empty, must end with a space because it sits right before href.
        // text and attributes enter the pattern as regex source, unescaped.
        Matcher link = Pattern.compile("<a " + attributes + "href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        // The href is returned exactly as it appears in the markup.
        return link.group(1);
    }

    private static URL portal() throws Exception {
        // The base URL that get resolves both relative and absolute hrefs against.
        return new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
    }

    private static String get(String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal(), href).openConnection();
        // Any status but 200 fails the test. Redirects are followed unless a connection turns them
        // off, as the login steps do.
        assertEquals(200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Its action puts an attribute in its portlet session, which its render shows. */
    public static class VisitsPortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            // getPortletSession() creates the session when there is none, so the first render
            // finds no attribute and prints none.
            Object visits = request.getPortletSession().getAttribute("visits");
            response.getWriter().print("<a href=\"" + response.createActionURL() + "\">visits: " + (visits == null ? "none" : visits) + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) {
            // Set in the action phase; the render that follows reads it from the same portlet
            // session.
            request.getPortletSession().setAttribute("visits", "one");
        }
    }

    /** Its render URL carries a render parameter, which its render shows. */
    public static class CalendarPortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException, PortletException {
            response.setContentType("text/html");
            // A render URL, not an action URL, so following it skips processAction.
            PortletURL url = response.createRenderURL();
            url.setParameter("day", "monday");
            // The day shown comes from the current request, so the first render shows none while
            // its link carries monday.
            String day = request.getParameter("day");
            response.getWriter().print("<a href=\"" + url + "\">day: " + (day == null ? "none" : day) + "</a>");
        }
    }

    /** Its render shows its preference; its action stores another value. */
    public static class NotePortlet extends GenericPortlet {
        @Override
        protected void doView(RenderRequest request, RenderResponse response) throws IOException {
            response.setContentType("text/html");
            // getValue returns its second argument, none, when the preference has no value.
            response.getWriter().print("<a href=\"" + response.createActionURL() + "\">note: " + request.getPreferences().getValue("note", "none") + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws IOException, PortletException {
            PortletPreferences preferences = request.getPreferences();
            // setValue changes only the in-memory preferences; store, called in the action, is
            // what persists kept.
            preferences.setValue("note", "kept");
            preferences.store();
        }
    }

    /** Its view links to its configure mode, whose action stores another value of its preference. */
    public static class TariffPortlet extends GenericPortlet {
        @Override
        protected void doDispatch(RenderRequest request, RenderResponse response) throws IOException, PortletException {
            response.setContentType("text/html");
            PortletURL url = response.createActionURL();
            // The action URL switches the portlet to configure mode, so its action and the render
            // after it run in that mode.
            url.setPortletMode(PortletModeHelper.CONFIG_MODE);
            boolean configure = PortletModeHelper.CONFIG_MODE.equals(request.getPortletMode());
            // The "configure " prefix appears only when the render runs in configure mode, which
            // is what the test asserts after the action.
            response.getWriter().print("<a href=\"" + url + "\">" + (configure ? "configure " : "") + "rate: " + request.getPreferences().getValue("rate", "none") + "</a>");
        }

        @Override
        public void processAction(ActionRequest request, ActionResponse response) throws IOException, PortletException {
            // Only an action in configure mode stores high; an action in any other mode changes
            // nothing.
            if (PortletModeHelper.CONFIG_MODE.equals(request.getPortletMode())) {
                PortletPreferences preferences = request.getPreferences();
                preferences.setValue("rate", "high");
                preferences.store();
            }
        }
    }
}
