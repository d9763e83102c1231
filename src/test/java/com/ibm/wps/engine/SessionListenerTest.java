/*
 * Starts the portal over HTTP on a free port and logs the admin in through the login screen's
 * form. It reads the LOGGED_OUT column of his USER_DESC row before and after his session is
 * invalidated on the server. The cookie manager installed as the default handler carries the
 * session cookie between requests, and is then searched for JSESSIONID to find the session to end.
 */
package com.ibm.wps.engine;

import static org.junit.Assert.assertEquals;

import com.ibm.wps.launcher.PortalLauncher;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Scanner;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/** The end of a logged-in user's session is his timeout (web.xml's engine session listener): his logged-out flag is reset. */
public class SessionListenerTest {

    @Test
    public void anEndedSessionOfALoggedInUserResetsHisLoggedOutFlag() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        CookieManager cookies = new CookieManager();
        CookieHandler.setDefault(cookies);
        // Port 0 lets Jetty choose a free port, which is read back from the first connector.
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            String page = read(new URL(base + "/wps/portal"));
            // The login link's href is pulled out of the page by regex and resolved against the
            // base URL.
            String screen = read(new URL(new URL(base), page.replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1")));
            HttpURLConnection con = (HttpURLConnection) new URL(new URL(base), screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            // Redirects are not followed, so the 302 of a successful login can be checked.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            // Right after login the flag reads 1.
            assertEquals(1, loggedOut());

            SessionHandler sessions = server.getChildHandlerByClass(WebAppContext.class).getSessionHandler();
            for (HttpCookie cookie : cookies.getCookieStore().getCookies()) {
                if (cookie.getName().equals("JSESSIONID")) {
                    // getId maps the cookie's value to the ID the handler keeps sessions under,
                    // and that session is invalidated.
                    sessions.getSession(sessions.getSessionIdManager().getId(cookie.getValue())).invalidate();
                }
            }
            // Invalidation runs the engine's session listener, which puts the flag back to 0.
            assertEquals(0, loggedOut());
        } finally {
            server.stop();
        }
    }

    /**
     * Reads the flag straight from the portal's data source; the user name is matched as a
     * lower-case DN. If no row exists, getInt throws SQLException.
     */
    private static int loggedOut() throws Exception {
        try (Connection con = ((DataSource) new InitialContext().lookup(PortalLauncher.DATA_SOURCE)).getConnection();
             ResultSet rs = con.createStatement().executeQuery("SELECT LOGGED_OUT FROM USER_DESC WHERE NAME = 'uid=wpsadmin,o=defaultwimfilebasedrealm'")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static String read(URL url) throws Exception {
        // With the \A delimiter, next() returns the whole stream as one token.
        return new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
