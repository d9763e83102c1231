/*
 * Runs the portal on an embedded Jetty server with a copy of the web application whose default
 * theme uses the second tag set. It then fetches the home page and follows the login URL the theme
 * wrote into it. The theme is edited only in the copy under target, so the source webapp stays as
 * it is.
 */
package com.ibm.wps.engine.tags2;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.odc.editors.portletintegration.ActionHelperTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A theme with the engine's second tag set (engine2.tld): screenRender renders the home screen
 * (without the navigation, which such a theme renders itself),
 * url writes the URL of the login screen, which shows the login form.
 */
public class Engine2TagLibraryTest {

    @Test
    public void themeRendersTheScreenAndLinksToAnother() throws Exception {
        // Sends Derby's error log into target.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/engine2-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            // Files.walk lists a directory before its contents, so each directory exists before
            // files are copied into it. REPLACE_EXISTING lets a rerun overwrite the earlier copy,
            // which also restores the unedited theme before it is edited again.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        // Prepends the taglib directive and swaps the existing screenRender tag for the wps2 one,
        // followed by a paragraph holding the login URL, marked by an id so the regex below can
        // find it.
        Files.write(theme, ("<%@ taglib uri=\"/WEB-INF/tld/engine2.tld\" prefix=\"wps2\" %>" + new String(Files.readAllBytes(theme), StandardCharsets.UTF_8)
            .replace("<wps:screenRender/>", "<wps2:screenRender/><p id=\"login\"><wps2:url screen=\"Login\"/></p>")).getBytes(StandardCharsets.UTF_8));
        // Port 0 leaves the port choice to the server; the port actually used is read from the
        // first connector below.
        Server server = PortalLauncher.start(0, "memory:engine2tld", webapp.toString());
        try {
            String page = ComponentRenderTagTest.homePage(server);
            // the theme renders the navigation itself: the screen has the page's content alone
            assertTrue(page, page.contains("<div class=\"unlayeredContainer-V\">") && !page.contains("<div class=\"layeredContainer\">"));
            Matcher login = Pattern.compile("<p id=\"login\">([^<]+)</p>").matcher(page);
            assertTrue(page, login.find());
            // The URL was written HTML-escaped in the page, so &amp; is turned back into & before
            // the request.
            page = ActionHelperTest.get("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort(), login.group(1).replace("&amp;", "&"));
            assertTrue(page, page.contains("name=\"password\""));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
