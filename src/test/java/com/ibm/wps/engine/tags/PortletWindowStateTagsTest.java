/*
 * Copies the web application into target, rewrites the copied default skin so that every portlet
 * render tag is preceded by maximize, minimize and restore links and a generated link, then starts
 * a portal on that copy. The test walks the portlet through its window states, fetching each page
 * with get and picking the next href with link. Each request starts from the state the previous
 * one left, so the order of the steps fixes what each assertion expects. The server is stopped in
 * finally whatever fails.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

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
 * The engine tags portletMaximize, portletMinimize and portletRestore in the skin: a window gets the
 * link to each state it is not in; maximize shows the portlet maximized, minimize hides its content,
 * and restore shows it normal again. urlGeneration gives the link to a page with the current portlet
 * in the window state it names.
 */
public class PortletWindowStateTagsTest {

    @Test
    public void theSkinLinksToTheWindowStatesThePortletIsNotIn() throws Exception {
        // Points the embedded Derby database's error log at target/derby.log; it is set before the
        // portal starts so the database sees it when it boots.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/windowstates-webapp");
        // Files.walk visits a directory before its contents, so each directory is created before
        // its files are copied into it. REPLACE_EXISTING lets a rerun overwrite the copy a
        // previous run left.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // The source root relativizes to an empty path, which resolves to webapp itself.
                // Resolving by string keeps the source path's own file system out of the target
                // path.
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Only the copy is edited, so src/main/webapp stays as it is for other tests.
        Path skin = webapp.resolve("skins/html/Default.jsp");
        // replace changes every render tag, so the four links come before each portlet's markup.
        // Each link's class and text are the same word, which is what link matches on. The
        // urlGeneration tag names Minimized, so its gen link leads to the page with the current
        // portlet minimized.
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:portletRender/>",
            "<wps:portletMaximize><a class=\"max\" href=\"<%= wpsPortletMaximizeURL %>\">max</a></wps:portletMaximize>"
            + "<wps:portletMinimize><a class=\"min\" href=\"<%= wpsPortletMinimizeURL %>\">min</a></wps:portletMinimize>"
            + "<wps:portletRestore><a class=\"restore\" href=\"<%= wpsPortletRestoreURL %>\">restore</a></wps:portletRestore>"
            + "<wps:urlGeneration contentNode=\"Z6_00000000000000000000000030\" layoutNode=\"wp.currentSelectedPortlet\" portletWindowState=\"Minimized\">"
            + "<a class=\"gen\" href=\"<%= wpsURL %>\">gen</a></wps:urlGeneration><wps:portletRender/>")
            .getBytes(StandardCharsets.UTF_8));
        // get reads the real port back from the first connector's local port, so the test does not
        // depend on a fixed port.
        Server server = PortalLauncher.start(0, "memory:windowstates", webapp.toString());
        try {
            LegacyPortletDataTest.placeLegacyPortlet(server, "Almanac", PortletModeTagsTest.AlmanacPortlet.class, 0);
            String page = ComponentRenderTagTest.homePage(server);
            // In the normal state the content and the min link are shown, but no restore link,
            // since a window links only to the states it is not in.
            assertTrue(page, page.contains("<p>Almanac today</p>") && page.contains("class=\"min\"") && !page.contains("class=\"restore\""));
            page = get(server, link(page, "max"));
            // Maximized: the content stays, the max link is gone and min is still offered.
            assertTrue(page, page.contains("<p>Almanac today</p>") && !page.contains("class=\"max\"") && page.contains("class=\"min\""));
            page = get(server, link(page, "restore"));
            assertTrue(page, page.contains("<p>Almanac today</p>") && !page.contains("class=\"restore\""));
            page = get(server, link(page, "min"));
            // Minimized: the paragraph disappears with the min link, and max is offered again.
            assertTrue(page, !page.contains("<p>Almanac today</p>") && !page.contains("class=\"min\"") && page.contains("class=\"max\""));
            page = get(server, link(page, "restore"));
            // Back to normal, so both max and min are offered again.
            assertTrue(page, page.contains("<p>Almanac today</p>") && page.contains("class=\"max\"") && page.contains("class=\"min\""));
            // urlGeneration: a link to the page with the portlet in the state it names
            page = get(server, link(page, "gen"));
            // The gen link minimized the portlet as its tag names: the paragraph is gone and
            // restore is offered.
            assertTrue(page, !page.contains("<p>Almanac today</p>") && page.contains("class=\"restore\""));
        } finally {
            server.stop();
        }
    }

    private static String link(String page, String type) {
        // The class and the link text must both equal type, and the href may hold no double quote.
        // The first match in the page is used.
        Matcher link = Pattern.compile("<a class=\"" + type + "\" href=\"([^\"]*)\">" + type + "</a>").matcher(page);
        assertTrue(page, link.find());
        // The href comes back HTML-escaped, so &amp; is turned back into & before the URL is
        // requested. Without this, every query parameter after the first would arrive misnamed.
        return link.group(1).replace("&amp;", "&");
    }

    private static String get(Server server, String uri) throws Exception {
        // Resolving against /wps/portal on the live port makes relative hrefs and absolute paths
        // both work.
        HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), uri).openConnection();
        // Any status but 200 fails the test, with the status in the message.
        assertEquals(200, con.getResponseCode());
        // The \A delimiter makes next() return the whole body as one token.
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
