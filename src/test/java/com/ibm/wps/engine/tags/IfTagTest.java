/*
 * Copies the web application into a target directory and adds two paragraphs to the default theme.
 * One shows guest or user by the login state, and the other shows home or other by the selected
 * screen. With server security switched on before the portal starts, it makes three requests over
 * one cookie session: the anonymous home page (guest, home), the login screen (other), and the
 * page the login redirects to (user, home). The security property is cleared only after the server
 * stops, so later tests start without it.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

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
 * The engine's condition tags if and unless in the theme: their bodies show by the request's user
 * (a guest or logged in) and by the screen the engine selected.
 */
public class IfTagTest {

    @Test
    public void theThemesConditionsFollowTheUserAndTheScreen() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/iftag-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path theme = webapp.resolve("themes/html/Default.jsp");
        // Both bodies write bare words with no markup, so found can read them; if both conditions
        // showed at once, the text would be "guestuser" and fail.
        Files.write(theme, new String(Files.readAllBytes(theme), StandardCharsets.UTF_8).replace("</body>",
            "<p id=\"user\"><wps:if loggedIn=\"no\">guest</wps:if><wps:unless loggedIn=\"no\">user</wps:unless></p>"
            + "<p id=\"screen\"><wps:if screen=\"Home\">home</wps:if><wps:if notScreen=\"Home\">other</wps:if></p></body>")
            .getBytes(StandardCharsets.UTF_8));
        // the server's security on: a logged-in user's requests run as his subject
        System.setProperty("was.security.enabled", "true");
        // Port 0 lets Jetty pick a free port, and the cookie manager keeps the login session for
        // the request after the POST.
        Server server = PortalLauncher.start(0, "memory:iftag", webapp.toString());
        CookieHandler.setDefault(new CookieManager());
        try {
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String home = get(portal, "/wps/portal");
            assertEquals("guest", found(home, "user"));
            assertEquals("home", found(home, "screen"));

            // the login screen, then the administrator logged in
            Matcher login = Pattern.compile("<a class=\"login\" href=\"([^\"]*)\">").matcher(home);
            assertTrue(home, login.find());
            String screen = get(portal, login.group(1));
            assertEquals("other", found(screen, "screen"));
            // The login form's action, cut from the page; the POST is not redirected, so its
            // Location can be fetched with the new session cookie.
            HttpURLConnection con = (HttpURLConnection) new URL(portal,
                screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String start = get(portal, con.getHeaderField("Location"));
            assertEquals("user", found(start, "user"));
            assertEquals("home", found(start, "screen"));
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
            System.clearProperty("was.security.enabled");
        }
    }

    /**
     * Returns the text of the first paragraph with this id; a missing paragraph fails with the
     * page as the message.
     */
    private static String found(String page, String id) {
        Matcher m = Pattern.compile("<p id=\"" + id + "\">([^<]*)</p>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * Resolves the href against the portal URL, fails on any status other than 200, and reads the
     * whole body.
     */
    private static String get(URL portal, String href) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(portal, href).openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
