/*
 * Shows that a privileged user's deletion of a portlet from a shared page is undone by the theme's
 * pageDeleteCustomization link. The test copies the web application into target and edits the
 * copy: a delete link goes into the skin, before each portletRender, and a reset link goes into
 * the theme, before screenRender. It stores a Weather portlet on the home page and revokes the
 * portal administrator. Each content node administrator link becomes a privileged user role on the
 * same resource, and one more such role is added on the portlet definition. After logging in as
 * wpsadmin, deleting the portlet hides it for that user only, and the Reset link, shown only while
 * that customization exists, brings the shared page back.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.util.ObjectIDConstants;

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
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A privileged user who deletes a portlet from a shared page gets his own customization of it (an
 * implicit derivation); the theme's {@code <wps:pageDeleteCustomization>} link then deletes it, and
 * the shared page shows again.
 */
public class PageDeleteCustomizationTagTest {

    @Test
    public void theUsersCustomizationIsDeletedByTheThemesLink() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The JSPs are edited in a copy under target, so src/main/webapp stays as it is.
        Path webapp = Paths.get("target/pagedeletecustomization-webapp");
        // Files.walk lists a directory before its contents, so each directory is created before
        // files are copied into it; the stream is closed by the try.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Each source path is mirrored at the same relative place under the copy;
                // REPLACE_EXISTING lets a rerun overwrite a previous copy.
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Every portlet in the skin gets a delete link whose href comes from the tag's
        // wpsPortletDeleteURL variable.
        replace(webapp.resolve("skins/html/Default.jsp"), "<wps:portletRender/>",
            "<wps:portletDelete><a class=\"delete\" href=\"<%= wpsPortletDeleteURL %>\">Delete</a></wps:portletDelete><wps:portletRender/>");
        // The tag writes its body only while the user has a customization of the page, as the
        // Reset checks below show.
        replace(webapp.resolve("themes/html/Default.jsp"), "<wps:screenRender/>",
            "<wps:pageDeleteCustomization><a class=\"reset\" href=\"<%= wpsPageDeleteCustomizationURL %>\">Reset</a></wps:pageDeleteCustomization><wps:screenRender/>");
        Server server = PortalLauncher.start(0, "memory:pagedeletecustomization", webapp.toString());
        // Set before the first request so the session cookie from the login is kept.
        CookieHandler.setDefault(new CookieManager());
        try {
            // No portlet class name is given; the page still shows the portlet's "Weather report"
            // title.
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.IBM_API, null);
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            ObjectID admin = null;
            // wpsadmin is only a privileged user of the pages and of the portlet: he may personalize, not modify
            LegacyPortletApp.revokePortalAdministrator();
            RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
            LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
            for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
                if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                    for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                        // The administrator link is removed, and the same principal gets a
                        // privileged user role on the same protected resource, so it may
                        // personalize the page but not modify it.
                        links.delete(link.getPrincipalID(), role.getObjectID());
                        // The assignment records the principal, which is used again for the
                        // portlet definition's role.
                        privileged(roles, links, role.getProtectedResourceOID(), ResourceType.CONTENT_NODE, admin = link.getPrincipalID());
                    }
                }
            }
            // Privileged user also on the portlet definition, so the portlet can be deleted from
            // the user's own view of the page.
            privileged(roles, links, ((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ResourceType.PORTLET_DEFINITION, admin);

            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            // The anonymous home page supplies the login link, which leads to the login screen and
            // its form.
            String screen = get(portal, link(get(portal, "/wps/portal"), "login", "Log in"));
            HttpURLConnection con = (HttpURLConnection) new URL(portal,
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // The redirect is not followed so the Location header, the home page after login, can
            // be kept and requested again.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            // This URL is reused for every later render of the logged-in home page.
            String home = con.getHeaderField("Location");
            String page = get(portal, home);
            // Before the delete there is no customization, so the portlet shows and the Reset link
            // does not.
            assertTrue(page, page.contains("Weather report") && !page.contains(">Reset</a>"));
            get(portal, link(page, "delete", "Delete"));
            page = get(portal, home);
            // The delete created the user's own derived page without the portlet.
            assertFalse(page, page.contains("Weather report"));
            get(portal, link(page, "reset", "Reset"));
            page = get(portal, home);
            // The customization is gone, so the shared page with the portlet is back and Reset is
            // no longer offered.
            assertTrue(page, page.contains("Weather report") && !page.contains(">Reset</a>"));
        } finally {
            // The cookie handler is cleared before the server stops, so later tests start without
            // this session.
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /**
     * Creates a role with the privileged user action set on the protected resource, names it like
     * the other roles ("Privileged User@" plus the type), and links the user to it.
     */
    private static void privileged(RoleInstanceHome roles, LinkUserToRoleHome links, ObjectID resource, ResourceType type, ObjectID user) throws Exception {
        RoleInstance role = roles.create(resource, ObjectIDConstants.ACTION_SET_PRIVILEGED_USER);
        role.setName("Privileged User@" + type);
        role.setResourceType(type);
        role.store();
        links.create(user, role.getObjectID()).store();
    }

    /**
     * Reads the whole file as UTF-8, replaces every occurrence and writes it back; with no match
     * the file is left unchanged.
     */
    private static void replace(Path file, String from, String to) throws Exception {
        Files.write(file, new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static String link(String page, String type, String text) {
        Matcher link = Pattern.compile("<a class=\"" + type + "\" href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        // Hrefs in the markup may carry "&amp;" for "&"; it is turned back so the query string
        // reaches the server as the tag meant.
        return link.group(1).replace("&amp;", "&");
    }

    /**
     * Fails on any status but 200 and returns the whole body as one string.
     */
    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
