/*
 * Copies the shipped webapp under target, adds paragraphs with wps:text, wps:textParam and
 * wps:captureContent before the default theme's closing body tag, and starts the portal on it. It
 * then fetches the portal page once and checks each paragraph's text by its id. found pulls a
 * paragraph's text out of the page, get fetches a URL and requires status 200, and the server is
 * stopped in a finally block.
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
 * The engine tags text and textParam in the theme: the text of a key of a resource bundle, in the
 * request's locale, formatted with the parameters of its textParam tags; a key the bundle lacks
 * writes nothing. captureContent keeps such output in the page context instead of the page.
 */
public class TextTagTest {

    @Test
    public void theThemeGetsTheTextOfAKeyWithItsParameters() throws Exception {
        // Derby's error log goes under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/texttag-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Each walked path, made relative to src/main/webapp, is re-rooted under the
                // target directory. Files.walk visits a directory before its contents, so every
                // directory exists before files are copied into it, and REPLACE_EXISTING lets a
                // rerun overwrite an earlier copy.
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        // String.replace changes every closing body tag; a theme without one gets no paragraphs,
        // and found then fails.
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<p id=\"text\"><wps:text bundle=\"com.ibm.mm.proxy.resources.Messages\" key=\"proxy_ui_method_not_allowed_2\">"
            + "<wps:textParam value=\"PUT\"/><wps:textParam value=\"http://example.org/\"/></wps:text></p>"
            + "<p id=\"missing\"><wps:text bundle=\"com.ibm.mm.proxy.resources.Messages\" key=\"no.such.key\"/></p>"
            + "<p id=\"captured\"><wps:captureContent contextKey=\"greeting\">Hello <wps:text bundle=\"nls.problem\" key=\"userid.invalid\"/></wps:captureContent></p>"
            + "<p id=\"later\"><%= pageContext.getAttribute(\"greeting\") %></p></body>").getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:texttag", webapp.toString());
        try {
            // The port is read from the first connector after start, not taken from the 0 passed
            // in.
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            // The expected text shows the first textParam as the method and the second as the URL.
            assertEquals("The method PUT is not allowed for the URL http://example.org/.", found(page, "text"));
            // A missing key writes nothing, and found's pattern accepts an empty paragraph.
            assertEquals("", found(page, "missing"));
            // captureContent keeps its body out of the page, for the theme to write it later
            assertEquals("", found(page, "captured"));
            // The scriptlet reads the greeting attribute after the capture ran, giving the literal
            // "Hello " plus the bundle's text.
            assertEquals("Hello Enter a user ID.", found(page, "later"));
        } finally {
            server.stop();
        }
    }

    private static String found(String page, String id) {
        // The id goes into the pattern unescaped, and [^<]* fails on any paragraph whose content
        // holds markup.
        Matcher m = Pattern.compile("<p id=\"" + id + "\">([^<]*)</p>").matcher(page);
        // The whole page is the failure message, so a miss shows what was rendered.
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        // With \A as the delimiter, next() returns the whole body as one token; an empty body
        // makes it throw.
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
