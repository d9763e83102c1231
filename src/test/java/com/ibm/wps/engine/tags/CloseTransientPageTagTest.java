/*
 * Copies the web application into a target directory and edits the default theme to add a Launch
 * link (a URL for LaunchTransientPageCommand whose page and extension node are both the home page)
 * and a Close link inside the closeTransientPage tag. It then starts the portal on a free port and
 * drives it over HTTP, with a process-wide cookie manager carrying the session from request to
 * request. The anonymous page and the page after login have no Close link; after Launch, the Close
 * link is followed, and the resulting page must show neither a Close link nor an error element.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.dynamicui.InternalDynamicUIManagerAccessTest;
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
 * The theme's {@code <wps:closeTransientPage>} on a page launched into an extension point: its link
 * carries the engine's close action, whose CloseTransientPageCommand deletes the launched page and
 * selects the task page.
 */
public class CloseTransientPageTagTest {

    @Test
    public void theLaunchedPagesCloseLinkDeletesIt() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/closetransientpage-webapp");
        // Files.walk visits a directory before its contents, so each directory exists before its
        // files are copied; REPLACE_EXISTING lets a rerun overwrite the copy left by an earlier
        // run.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Relativizing against the source root and resolving the string against the copy
                // rebuilds the same relative layout under target.
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The home page's serialized ID, used both as the page to launch and as the node to launch
        // it into.
        String home = "Z6_00000000000000000000000030";
        Path theme = webapp.resolve("themes/html/Default.jsp");
        // The links go in front of screenRender, so every page the theme draws carries them; the
        // Close anchor sits in the tag's body and reads closePageURL from it, so it appears only
        // when the tag renders that body.
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("<wps:screenRender/>",
            "<a class=\"launch\" href=\"<wps:url command=\"LaunchTransientPageCommand\"><wps:urlParam name=\"dynamicui.pageid\" value=\"" + home
            + "\"/><wps:urlParam name=\"dynamicui.extensionnodeid\" value=\"" + home + "\"/></wps:url>\">Launch</a>"
            + "<wps:closeTransientPage><a class=\"close\" href=\"<%= closePageURL %>\">Close</a></wps:closeTransientPage><wps:screenRender/>")
            .getBytes(StandardCharsets.UTF_8));
        // Port 0 lets Jetty pick a free port; the actual port is read back from the first
        // connector below.
        Server server = PortalLauncher.start(0, "memory:closetransientpage", webapp.toString());
        // Without a default cookie handler, HttpURLConnection would drop the session cookie, and
        // the login would not carry over to the Launch and Close requests; the finally block
        // resets it.
        CookieHandler.setDefault(new CookieManager());
        try {
            // The deserialized home page ID is handed to launchesInto before any request is sent.
            InternalDynamicUIManagerAccessTest.launchesInto(IdentificationMgr.getIdentification().deserialize(home));
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            assertFalse(page, page.contains(">Close</a>"));
            // the administrator logs in and launches a page into the home page (the engine's
            // LaunchTransientPageCommand): selected, it is a transient page, which the tag offers to close
            HttpURLConnection con = (HttpURLConnection) new URL(portal, get(portal, link(page, "login", "Log in"))
                .replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so the Location header of the login response can be
            // fetched with the session cookie that was just set.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            page = get(portal, con.getHeaderField("Location"));
            assertFalse(page, page.contains(">Close</a>"));
            page = get(portal, link(page, "launch", "Launch"));
            // closing it returns to the task page setting's page, the home page: no transient page
            page = get(portal, link(page, "close", "Close"));
            assertFalse(page, page.contains(">Close</a>") || page.contains("class=\"error\""));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /**
     * Finds the first anchor with exactly this class and text; a missing link fails with the whole
     * page as the message, and the href is unescaped from &amp; so it can be requested as a URL.
     */
    private static String link(String page, String type, String text) {
        Matcher link = Pattern.compile("<a class=\"" + type + "\" href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1).replace("&amp;", "&");
    }

    /**
     * The href may be absolute or relative, since it is resolved against the portal URL; any
     * status other than 200 fails, and the "\A" delimiter reads the whole body as one token.
     */
    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
