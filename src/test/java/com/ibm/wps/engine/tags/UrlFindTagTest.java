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
 * The engine tags urlFind and urlFindInTheme in the theme: each writes the URL of the file that the
 * engine's finder finds for the request's markup and locale, below the root it is given
 * or in the directory of the request's theme.
 */
public class UrlFindTagTest {

    @Test
    public void theThemeGetsTheURLsOfTheFilesTheFinderFinds() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/urlfind-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<p id=\"find\"><wps:urlFind root=\"/skins\" file=\"LayeredContainer.jsp\"/></p>"
            + "<p id=\"intheme\"><wps:urlFindInTheme file=\"theme.css\"/></p>"
            + "<p id=\"missing\"><wps:urlFindInTheme file=\"missing.css\"/></p></body>").getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(webapp.resolve("files/html"));
        Files.write(webapp.resolve("files/html/theme.css"), "body {}".getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:urlfind", webapp.toString());
        try {
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String page = get(portal, "/wps/portal");
            // urlFind: below the root, in the request's markup
            assertEquals("/wps/skins/html/LayeredContainer.jsp", found(page, "find"));
            // urlFindInTheme: the theme's files (no theme is stored: the markup's files), served
            // at the URL written; a file that is not there gives the invalid image URL
            String css = found(page, "intheme");
            assertTrue(css, css.startsWith("/wps/files/html/theme.css"));
            assertEquals("body {}", get(portal, css));
            assertEquals("about:blank", found(page, "missing"));
        } finally {
            server.stop();
        }
    }

    private static String found(String page, String id) {
        Matcher m = Pattern.compile("<p id=\"" + id + "\">([^<]*)</p>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
