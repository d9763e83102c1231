/*
 * Prepares a webapp copy whose skin places help, edit, back and configure links, each inside its
 * own engine tag, before each portlet render. It turns server security on and places the Almanac
 * portlet, whose servlet descriptor is given the help, edit and configure modes for html. After
 * linking the page administrators to a Privileged User role on the portlet, it walks through the
 * modes: a guest gets help but no edit, and the logged-in administrator gets edit and then back.
 * Only after a Manager role is added and his access-control caches are dropped does configure
 * appear. AlmanacPortlet prints a distinct paragraph per mode, so each response shows which mode
 * rendered.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.ObjectIDConstants;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The engine tags portletHelp, portletEdit and portletBack in the skin: the window of a portlet that
 * supports a mode gets the link to that mode while it is not in it, the edit link only for a
 * logged-in user who may personalize the portlet; the link shows the portlet in that mode, and the
 * back link of a window in another mode than view shows the view again; the configure link only for a
 * manager of the portlet.
 */
public class PortletModeTagsTest {

    @Test
    public void theSkinLinksToThePortletsModesForWhoMayUseThem() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/portletmodes-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path skin = webapp.resolve("skins/html/Default.jsp");
        // Each link sits inside its own tag, so it appears only when that tag writes its body. The
        // class attribute is what the link helper and the page checks look for.
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:portletRender/>",
            "<wps:portletHelp><a class=\"help\" href=\"<%= wpsPortletHelpURL %>\">help</a></wps:portletHelp>"
            + "<wps:portletEdit><a class=\"edit\" href=\"<%= wpsPortletEditURL %>\">edit</a></wps:portletEdit>"
            + "<wps:portletBack><a class=\"back\" href=\"<%= wpsPortletBackURL %>\">back</a></wps:portletBack>"
            + "<wps:portletConfigure><a class=\"configure\" href=\"<%= wpsPortletConfigureURL %>\">configure</a></wps:portletConfigure><wps:portletRender/>")
            .getBytes(StandardCharsets.UTF_8));
        // the server's security on: a logged-in user's requests run as his subject
        System.setProperty("was.security.enabled", "true");
        Server server = PortalLauncher.start(0, "memory:portletmodes", webapp.toString());
        CookieHandler.setDefault(new CookieManager());
        try {
            PortletDescriptor portlet = LegacyPortletDataTest.placeLegacyPortlet(server, "Almanac", AlmanacPortlet.class, 0);
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            // All three modes are set on the portlet's servlet descriptor and saved together by
            // the single store call that follows.
            servlet.setMode("html", "help");
            servlet.setMode("html", "edit");
            servlet.setMode("html", "configure");
            servlet.store();
            // the administrators of the pages are privileged users of the portlet: they may personalize it
            LegacyPortletApp.revokePortalAdministrator();
            RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
            LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
            // The protected-resource ID is kept because both the Privileged User role here and the
            // Manager role later are created on it.
            ObjectID resource = ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID();
            RoleInstance privileged = roles.create(resource, ObjectIDConstants.ACTION_SET_PRIVILEGED_USER);
            privileged.setName("Privileged User@PORTLET_DEFINITION");
            privileged.setResourceType(ResourceType.PORTLET_DEFINITION);
            privileged.store();
            for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
                if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                    for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                        links.create(link.getPrincipalID(), privileged.getObjectID()).store();
                    }
                }
            }
            // No login has happened yet, so this is the guest's view of the home page.
            String page = ComponentRenderTagTest.homePage(server);
            // a guest: no edit link
            assertTrue(page, page.contains("<p>Almanac today</p>") && !page.contains("class=\"edit\"") && !page.contains("class=\"back\""));
            // link has already turned &amp; back into &, so its result can be requested as it is.
            page = get(server, link(page, "help", "help"));
            // in help mode: its help, and no link to the mode it is in
            assertTrue(page, page.contains("<p>Almanac help</p>") && !page.contains("class=\"help\""));

            // the administrator logged in gets the edit link, to the portlet's edit mode
            String screen = get(server, link(page, "login", "Log in"));
            // The login form's action is taken from the last post form on the screen and resolved
            // against the portal URL. Redirects stay off so the Location header can be read.
            HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"),
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            // Location is the address the login response redirects to; the session cookie makes
            // this request run as the logged-in user.
            page = get(server, con.getHeaderField("Location"));
            // The edit link is present here only because wpsadmin was linked to the Privileged
            // User role above.
            page = get(server, link(page, "edit", "edit"));
            assertTrue(page, page.contains("<p>Almanac settings</p>") && !page.contains("class=\"edit\""));
            // portletBack: from a mode other than view, back to the view
            page = get(server, link(page, "back", "back"));
            // Back returns the window to view, where no back link is written. Configure is still
            // absent because no Manager role exists yet.
            assertTrue(page, page.contains("<p>Almanac today</p>") && !page.contains("class=\"back\"") && !page.contains("class=\"configure\""));

            // portletConfigure: the administrator made manager of the portlet gets the link to its configure mode
            RoleInstance manager = roles.create(resource, ObjectIDConstants.ACTION_SET_MANAGER);
            manager.setName("Manager@PORTLET_DEFINITION");
            manager.setResourceType(ResourceType.PORTLET_DEFINITION);
            manager.store();
            // Each principal of the Privileged User role, which are the page administrators copied
            // above, is linked to the Manager role too.
            for (LinkUserToRole link : links.findByRoleInstanceOID(privileged.getObjectID())) {
                links.create(link.getPrincipalID(), manager.getObjectID()).store();
            }
            // Invalidates the access-control caches for the principal built from the wpsadmin
            // user, so the Manager link just stored is used on the next request.
            ACManager.getAccessControl().invalidateCachesForPrincipal(ACManager.getAccessControl()
                .createPrincipal((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0)));
            // /wps/myportal is requested with the session cookie, and the configure link found on
            // it is followed.
            page = get(server, link(get(server, "/wps/myportal"), "configure", "configure"));
            assertTrue(page, page.contains("<p>Almanac configuration</p>"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
            // Cleared after the server stops, so later tests in this JVM do not inherit the
            // security setting.
            System.clearProperty("was.security.enabled");
        }
    }

    private static String link(String page, String type, String text) {
        Matcher link = Pattern.compile("<a class=\"" + type + "\" href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        // This helper unescapes &amp; itself, so callers pass its result straight to get.
        return link.group(1).replace("&amp;", "&");
    }

    private static String get(Server server, String uri) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), uri).openConnection();
        assertEquals(200, con.getResponseCode());
        // The \A delimiter makes next() return the whole body as a single token.
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Shows a line in each of its modes. */
    public static class AlmanacPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Almanac today</p>");
        }

        @Override
        public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Almanac help</p>");
        }

        @Override
        public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Almanac settings</p>");
        }

        @Override
        public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Almanac configuration</p>");
        }
    }
}
