/*
 * Builds a webapp copy whose skin puts Up, Down, Left and Right move links, each inside its own
 * move tag, before each portlet render. It stores Weather and Almanac, places both, and gives the
 * page administrators a User role on each. A guest page must show both portlets and no move link,
 * and which portlet renders first is read from that page rather than assumed. After logging in,
 * the test takes the second window's Up or Left link and checks that the first window has no link
 * in that direction. It then follows the link and expects the two reports in reverse order.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.portal.ResourceType;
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
 * The engine's move tags (portletMoveUp, portletMoveDown, portletMoveLeft, portletMoveRight) in a
 * skin: a guest gets no move link; a logged-in user who may change the page gets the link towards
 * each neighbour of the portlet in its container, and following it swaps the portlet with that
 * neighbour (the engine's MovePortlet action).
 */
public class PortletMoveTagsTest {

    @Test
    public void theSkinsMoveLinkSwapsThePortletWithItsNeighbour() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/portletmove-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        StringBuilder moveLinks = new StringBuilder();
        for (String direction : new String[] {"Up", "Down", "Left", "Right"}) {
            // For Up this yields a wps:portletMoveUp tag wrapping an anchor of class move, whose
            // href is wpsPortletMoveUpURL and whose text is Up.
            moveLinks.append("<wps:portletMove" + direction + "><a class=\"move\" href=\"<%= wpsPortletMove" + direction
                + "URL %>\">" + direction + "</a></wps:portletMove" + direction + ">");
        }
        Path skin = webapp.resolve("skins/html/Default.jsp");
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:portletRender/>",
            moveLinks + "<wps:portletRender/>").getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:portletmove", webapp.toString());
        CookieHandler.setDefault(new CookieManager());
        try {
            RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
            LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
            // Each pass creates a separate User role on that portlet's protected resource and
            // links every content-node administrator to it, so both portlets grant the same
            // rights.
            for (String name : new String[] {"Weather", "Almanac"}) {
                PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_API, null);
                portlet.setActive(true);
                portlet.store();
                ComponentRenderTagTest.placeOnHomePage(portlet);
                // the administrators of the pages may use the portlet too
                RoleInstance user = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                    .findByExternalResource(portlet.getObjectID()).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
                user.setName("User@PORTLET_DEFINITION");
                user.setResourceType(ResourceType.PORTLET_DEFINITION);
                user.store();
                for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE))) {
                    if ("Administrator@CONTENT_NODE".equals(role.getName())) {
                        for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID())) {
                            links.create(link.getPrincipalID(), user.getObjectID()).store();
                        }
                    }
                }
            }
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            assertTrue(page, page.contains("Weather report") && page.contains("Almanac report") && !page.contains("class=\"move\""));
            // first is whichever report title occurs earlier in the guest page. For example, with
            // Almanac report at index 900 and Weather report at 1200, first is Almanac report and
            // second is Weather report.
            String first = page.indexOf("Weather report") < page.indexOf("Almanac report") ? "Weather report" : "Almanac report";
            String second = first.startsWith("Weather") ? "Almanac report" : "Weather report";

            // The class="\w+" alternative is optional in the pattern, so the Log in link matches
            // whether or not it carries a class attribute.
            String screen = get(portal, link(page, "class=\"\\w+\"", "Log in"));
            HttpURLConnection con = (HttpURLConnection) new URL(portal,
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String home = con.getHeaderField("Location");
            page = get(portal, home);
            assertTrue(page, page.contains(first) && page.contains(second));
            // the second portlet's link towards the first, which has none that way
            String secondWindow = page.substring(page.indexOf(second));
            // Only Up and Left point towards an earlier neighbour, so one of them must lead to the
            // first portlet.
            Matcher back = Pattern.compile("class=\"move\" href=\"[^\"]*\">(Up|Left)</a>").matcher(secondWindow);
            // The markup before the second report must hold no link in the same direction, since
            // the first portlet has no neighbour that way. The && makes group(1) run only after
            // find succeeds.
            assertTrue(page, back.find() && !page.substring(0, page.indexOf(second)).contains(">" + back.group(1) + "</a>"));
            get(portal, link(secondWindow, "class=\"move\"", back.group(1)).replace("&amp;", "&"));
            page = get(portal, home);
            // After the swap, the second portlet's report comes before the first's on the
            // logged-in home page.
            assertTrue(page, page.indexOf(second) < page.indexOf(first));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    private static String link(String page, String cls, String text) {
        // cls and text go into the pattern as written, so cls may itself be a pattern such as
        // class="\w+" or a literal such as class="move".
        Matcher link = Pattern.compile("<a (?:" + cls + " )?href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1);
    }

    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
