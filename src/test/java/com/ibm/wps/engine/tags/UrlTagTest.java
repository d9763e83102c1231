/*
 * Starts one portal for the whole class in startPortal, shares it through the static server and
 * portal fields, and stops it in stopPortal. Setup edits the copied theme to add a German language
 * link, a span with the request's locale and a Go link carrying an action parameter. It edits the
 * vertical container skin to wrap each child in a div carrying the width tag, then places a
 * Weather portlet on the home page with width 120. The tests fetch the home page and follow links
 * that link finds by their text.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.ComponentInstance;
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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine tags url, urlParam and width as a theme and a skin write them: the shipped webapp
 * with a language link in the theme (ChangeLanguage with a locale, the theme's language switch),
 * a redirect link (an engine action with a parameter) and the width of each child of the layout
 * container.
 */
public class UrlTagTest {

    private static Server server;

    /**
     * Base for resolving every relative href; set last in startPortal.
     */
    private static URL portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/urltag-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The locale span lets a test tell which locale the request was rendered with; the Go
        // link's .pcmd parameter has the body "to".
        edit(webapp.resolve("themes/html/Default.jsp"), "<wps:screenRender/>",
            "<a class=\"lang\" href=\"<wps:url command=\"ChangeLanguage\"><wps:urlParam name=\"locale\" value=\"de\"/></wps:url>\">Deutsch</a>"
            + "<span class=\"locale\"><%= request.getLocale() %></span>"
            + "<a class=\"go\" href=\"<wps:url command=\"RedirectCommand\"><wps:urlParam name=\".pcmd\">to</wps:urlParam></wps:url>\">Go</a>"
            + "<wps:screenRender/>");
        // The width tag's output lands inside the div's start tag, as a width attribute.
        edit(webapp.resolve("skins/html/UnlayeredContainer-V.jsp"), "<wps:componentLoop><wps:componentRender/>",
            "<wps:componentLoop><div class=\"cell\" <wps:width/>><wps:componentRender/></div>");
        server = PortalLauncher.start(0, "memory:urltag", webapp.toString());
        ComponentInstance control = ComponentRenderTagTest.placeOnHomePage(
            ComponentRenderTagTest.storedPortlet("Weather", PortletAPIVersion.IBM_API, null));
        // Width is set and stored after the server starts but before any request, so the first
        // page already shows it.
        control.setWidth("120");
        control.store();
        portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        server.stop();
    }

    @Test
    public void theThemesLanguageLinkRendersThePortalInThatLanguage() throws Exception {
        String home = get("/wps/portal");
        // The home page must not already be German; otherwise following the link would prove
        // nothing.
        assertTrue(home, !home.contains("<span class=\"locale\">de</span>"));
        String german = get(link(home, "Deutsch"));
        assertTrue(german, german.contains("<span class=\"locale\">de</span>"));
    }

    @Test
    public void aCommandLinksParameterReachesTheEngineAction() throws Exception {
        // The href of the Go link is followed with a to parameter, the request parameter that
        // .pcmd names.
        HttpURLConnection con = (HttpURLConnection) new URL(portal, link(get("/wps/portal"), "Go") + "?to=/wps/portal/elsewhere").openConnection();
        // Redirects are not followed, so the 302 and its Location header stay visible.
        con.setInstanceFollowRedirects(false);
        // RedirectCommand, loaded by its name from the command path, redirects to the request
        // parameter that its action parameter .pcmd names
        assertEquals(302, con.getResponseCode());
        // Scheme and host are stripped, so the check does not depend on the port or host form of
        // the header.
        assertEquals("/wps/portal/elsewhere", con.getHeaderField("Location").replaceAll("^http://[^/]+", ""));
    }

    @Test
    public void theWidthTagWritesTheWidthOfEachChild() throws Exception {
        String home = get("/wps/portal");
        assertTrue(home, home.contains("<div class=\"cell\" width=\"120\">"));
    }

    private static void edit(Path file, String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // A skin or theme lacking the text fails here, instead of the edit silently doing nothing;
        // replace changes every occurrence.
        assertTrue(text, text.contains(from));
        Files.write(file, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    private static String link(String page, String text) {
        // \w+ matches both the lang and go classes; the text goes into the pattern unescaped.
        Matcher link = Pattern.compile("<a class=\"\\w+\" href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        // Hrefs in the page have & escaped as &amp;, which must be undone before the URL is
        // requested.
        return link.group(1).replace("&amp;", "&");
    }

    private static String get(String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        // With \A as the delimiter, the whole body comes back as one string.
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
