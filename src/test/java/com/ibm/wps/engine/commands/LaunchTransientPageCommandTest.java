package com.ibm.wps.engine.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccessTest;
import com.ibm.wps.engine.tags.NavigationUrlTag;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A theme's navigation link of type "launch" (NavigationUrlTag) for a page whose metadata asks it
 * to be launched as a transient page into an extension node, with a redirect: the engine runs the
 * link's action, LaunchTransientPageCommand, which launches the page for the logged-in user and
 * redirects the browser to the launched page.
 */
public class LaunchTransientPageCommandTest {

    @Test
    public void theNavigationsLaunchLinkLaunchesThePageAndRedirectsToIt() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // the shipped skin with launch links in its navigation
        Path webapp = Paths.get("target/launch-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path skin = webapp.resolve("skins/html/LayeredContainer.jsp");
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("type=\"link\"", "type=\"launch\"").getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:launch", webapp.toString());
        try {
            ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
            // the extension node: the favorites' label, a dynamic node with the page launcher's transformation
            ObjectID extension = IdentificationMgr.getIdentification().resolveUniqueName("wps.My Favorites");
            InternalDynamicUIManagerAccessTest.launchesInto(extension);
            PageInstance page = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class).find(home);
            page.setParameter(NavigationUrlTag.LAUNCH_TRANSIENT_KEY, "true");
            page.setParameter(NavigationUrlTag.LAUNCH_EXTENSION_NODE_NAME_KEY, IdentificationMgr.getIdentification().serialize(extension));
            page.setParameter(NavigationUrlTag.LAUNCH_REDIRECT_KEY, "true");
            page.store();
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            CookieHandler.setDefault(new CookieManager());
            try {
                // the administrator logs in (launched pages are a user's own)
                String screen = get(portal, link(get(portal, "/wps/portal"), "Log in"));
                HttpURLConnection con = (HttpURLConnection) new URL(portal,
                    screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
                con.setInstanceFollowRedirects(false);
                con.setDoOutput(true);
                con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
                String start = get(portal, con.getHeaderField("Location"));
                con = (HttpURLConnection) new URL(portal, link(start, "Home").replace("&amp;", "&")).openConnection();
                con.setInstanceFollowRedirects(false);
                // the engine ran the action (the page is launched into the extension node and
                // selected through the redirect): the browser is sent to the launched page
                assertEquals(302, con.getResponseCode());
                assertTrue(con.getHeaderField("Location"), con.getHeaderField("Location").contains("/wps/myportal/"));
            } finally {
                CookieHandler.setDefault(null);
            }
        } finally {
            server.stop();
        }
    }

    private static String link(String page, String text) {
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
