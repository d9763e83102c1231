package com.ibm.wps.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A login through the engine over HTTP: the theme links the login screen, whose form posts the user
 * ID and password to the engine's login action; the action phase runs the login command (and, from
 * the logged-in user's logout link, the logout command).
 */
public class LoginScreenTest {

    private String base;

    @Test
    public void theLoginScreenLogsInWithTheRightPasswordOnlyAndTheLogoutLinkLogsOut() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        CookieHandler.setDefault(new CookieManager());
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            String page = get(base + "/wps/portal");
            String screen = get(page.replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));

            // a wrong password: the login screen again, with the problem and its answer, and no user
            HttpURLConnection con = post(action(screen), "userid=wpsadmin&password=wrong");
            assertEquals(200, con.getResponseCode());
            page = read(con);
            assertTrue(page, page.contains("The user ID or the password is not valid. Check your user ID and password and log in again."));
            assertFalse(page, page.contains("<span class=\"user\">"));

            // the right password: the engine sends the browser to the protected home, rendered for him
            con = post(action(page), "userid=wpsadmin&password=wpsadmin");
            assertEquals(302, con.getResponseCode());
            String home = con.getHeaderField("Location");
            assertTrue(home, home.contains("/wps/myportal/"));
            page = get(home);
            assertTrue(page, page.contains("<span class=\"user\">wpsadmin</span>"));
            assertTrue(page, page.matches("(?s).*<a href=\"/wps/myportal/[^\"]+\">Home</a>.*"));

            // his logout link: the engine logs him out and sends the browser to the logged out screen
            con = (HttpURLConnection) new URL(base + page.replaceAll("(?s).*<a class=\"logout\" href=\"([^\"]+)\">Log out</a>.*", "$1")).openConnection();
            con.setInstanceFollowRedirects(false);
            assertEquals(302, con.getResponseCode());
            page = get(con.getHeaderField("Location"));
            assertTrue(page, page.contains("You are logged out.") && page.contains(">Log in</a>"));
        } finally {
            server.stop();
        }
    }

    private static String action(String loginScreen) {
        return loginScreen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1");
    }

    private String get(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        assertEquals(url, 200, con.getResponseCode());
        return read(con);
    }

    private HttpURLConnection post(String url, String form) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + url).openConnection();
        con.setInstanceFollowRedirects(false);
        con.setDoOutput(true);
        con.getOutputStream().write(form.getBytes("UTF-8"));
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
