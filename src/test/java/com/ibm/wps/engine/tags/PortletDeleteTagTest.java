/*
 * Builds a webapp copy whose default skin puts a portletDelete-wrapped link before each portlet
 * render, then stores and places a Weather portlet. It gives every principal of the content-node
 * Administrator role an Administrator role on that portlet. A guest request must show the portlet
 * but no delete link. The test then logs in through the login form, with a cookie manager holding
 * the session, follows the delete link, and checks that the portlet is gone. The helper link picks
 * an href by its link text, and get reads a 200 response.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.ibm.wps.launcher.PortalLauncher;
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
 * The portlet delete tag (engine.tld {@code <wps:portletDelete>}) in a skin: a logged-in user who may
 * change the page gets the link that carries the engine's delete action, and following it removes
 * the portlet from the page; a guest gets no link.
 */
public class PortletDeleteTagTest {

    @Test
    public void theSkinsDeleteLinkRemovesThePortletForTheAdministratorOnly() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // the shipped webapp, whose default skin writes the delete link of its control
        Path webapp = Paths.get("target/portletdelete-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path skin = webapp.resolve("skins/html/Default.jsp");
        // Inserted before every portletRender in the skin, so each portlet window in the copy
        // carries the tag. wpsPortletDeleteURL is the variable the tag exposes to its body.
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:portletRender/>",
            "<wps:portletDelete><a class=\"delete\" href=\"<%= wpsPortletDeleteURL %>\">Delete</a></wps:portletDelete><wps:portletRender/>")
            .getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:portletdelete", webapp.toString());
        // The default cookie manager keeps the session cookie from the login POST for every later
        // HttpURLConnection in this JVM. It is reset in finally so that other tests start without
        // it.
        CookieHandler.setDefault(new CookieManager());
        try {
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.IBM_API, null);
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            // the administrators of the pages administer this portlet too
            RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
            LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
            // The role is created on the protected resource found through the descriptor's object
            // ID, not on the descriptor's own ID.
            RoleInstance administrator = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
            administrator.setName("Administrator@PORTLET_DEFINITION");
            administrator.setResourceType(ResourceType.PORTLET_DEFINITION);
            administrator.store();
            // Copies the membership of each content-node role named Administrator@CONTENT_NODE
            // into the new portlet role, creating one link per principal.
            for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
                if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                    for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                        links.create(link.getPrincipalID(), administrator.getObjectID()).store();
                    }
                }
            }
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            // The guest page must contain the portlet's report title and no anchor whose text is
            // Delete.
            assertTrue(page, page.contains("Weather report") && !page.contains(">Delete</a>"));

            // the administrator logs in: his page has the delete link
            String screen = get(portal, link(page, "Log in"));
            HttpURLConnection con = (HttpURLConnection) new URL(portal,
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so the Location header of the login response can be read
            // and reused as the logged-in home address.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            // Writing to the output stream with doOutput set makes this request a POST carrying
            // the form fields.
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String home = con.getHeaderField("Location");
            page = get(portal, home);
            assertTrue(page, page.contains("Weather report"));
            get(portal, link(page, "Delete").replace("&amp;", "&"));
            page = get(portal, home);
            assertFalse(page, page.contains("Weather report"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    private static String link(String page, String text) {
        // The optional class attribute lets one pattern match both the plain Log in link and the
        // skin's class="delete" link. The text goes into the pattern as written.
        Matcher link = Pattern.compile("<a (?:class=\"\\w+\" )?href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1);
    }

    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
