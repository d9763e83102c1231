package com.ibm.wps.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.wab.outbound.service.impl.VirtualWebApplicationManager;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Base64;
import java.util.Scanner;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

/**
 * The launcher's container with server security on gives the portal's protected paths (web.xml:
 * /wps/myportal, /wps/mycontenthandler, /wps/vwat) the user whose login through the login screen
 * set the single sign-on cookie, and sends a request without one (before the login and after the
 * logout) to the form login page of web.xml, the login redirector, which leads to the login screen.
 * The reverse proxy passes a configured host's page to him while his portal session lives; the
 * login servlet logs in a user who posts its form.
 */
public class ContainerLoginTest {

    private String base;

    @Test
    public void theProtectedServletsGetTheLoggedInUserUntilHeLogsOut() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.setProperty("was.security.enabled", "true");
        CookieManager cookies = new CookieManager();
        CookieHandler.setDefault(cookies);
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        // a content provider host of the reverse proxy, configured as a deployer configures it
        HttpServer provider = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        provider.createContext("/", exchange -> {
            byte[] body = "<p>provided</p>".getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        provider.start();
        File vwa = new File("target/vwa-login.properties");
        Files.write(vwa.toPath(), ("host.t.url = http://127.0.0.1:" + provider.getAddress().getPort() + "\nhost.t.policies = p\n").getBytes("UTF-8"));
        ((WebAppContext) ((ContextHandlerCollection) server.getHandler()).getHandlers()[0]).getServletHandler()
            .getServlet("ReverseProxy").setInitParameter(VirtualWebApplicationManager.CONFIG_PARAMETER, vwa.getAbsolutePath());
        try {
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // wpsadmin prefers German, and the home page has a German title
            update("jdbc/wmm", "INSERT INTO WMMDBASVAL (WMMDBASVAL_ID, WMMDBATR_ID, WMMDBADTYP_ID, WMMDBMBR_ID, STRINGVALUE, HAS_CONTEXT, LOWER_STRINGVAL) VALUES (?, ?, ?, ?, ?, ?, ?)",
                4, 5, "STRING", 2, "de", 0, "de");
            // the home page's object ID in the shipped data (schema-derby.sql)
            byte[] homePage = new byte[18];
            homePage[17] = 3;
            update(PortalLauncher.DATA_SOURCE, "INSERT INTO PAGE_INST_LOD (PAGE_INST_OID, LOCALE, TITLE) VALUES (?, ?, ?)", homePage, "de", "Startseite");
            String content = "/wps/mycontenthandler/?uri=data%3Atext%2Fplain%3Bbase64%2CSGVsbG8sIHdvcmxk";
            String proxy = "/wps/vwat/app/page.html";
            assertEquals(base + "/wps/redirector", open(content).getHeaderField("Location"));
            assertEquals(base + "/wps/redirector", open(proxy).getHeaderField("Location"));
            // the form login sends a guest who opens the protected home to its login page, the
            // login redirector, which sends him to the portal's login screen
            assertEquals(base + "/wps/redirector", open("/wps/myportal").getHeaderField("Location"));
            String redirected = read(open(open("/wps/redirector").getHeaderField("Location")));
            assertTrue(redirected, redirected.contains("<input type=\"password\" name=\"password\">"));

            String screen = read(open(read(open("/wps/portal")).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1")));
            HttpURLConnection con = open(screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            String location = con.getHeaderField("Location");
            String home = read(open(location));

            // a new session that carries only his single sign-on cookie: the portal logs in the
            // container's user; the engine's locale filter puts his preferred language first
            CookieManager sso = new CookieManager();
            for (HttpCookie cookie : cookies.getCookieStore().getCookies()) {
                if (cookie.getName().equals("LtpaToken2")) {
                    sso.getCookieStore().add(new URI(base), cookie);
                }
            }
            CookieHandler.setDefault(sso);
            String page = read(open(location));
            assertTrue(page, page.contains("<span class=\"user\">wpsadmin</span>") && page.contains(">Startseite</a>"));
            CookieHandler.setDefault(cookies);

            // the content handler sends him to the digest URL, which answers the data
            con = open(content);
            assertEquals(302, con.getResponseCode());
            con = open(con.getHeaderField("Location"));
            assertEquals(200, con.getResponseCode());
            assertEquals("Hello, world", read(con));

            // the reverse proxy takes him as its user: a host that no virtual web application
            // configures is not found (a request without a user the servlet refuses with 403)
            HttpCookie host = new HttpCookie("VWAT_HOST", Base64.getEncoder().encodeToString("127.0.0.1:1".getBytes("UTF-8")));
            host.setPath("/");
            cookies.getCookieStore().add(new URI(base), host);
            assertEquals(404, open(proxy).getResponseCode());
            // a configured host's page comes through: his portal session is alive (the portal's
            // pages set its tracker cookie)
            host = new HttpCookie("VWAT_HOST", Base64.getEncoder().encodeToString(("127.0.0.1:" + provider.getAddress().getPort()).getBytes("UTF-8")));
            host.setPath("/");
            cookies.getCookieStore().add(new URI(base), host);
            assertEquals("<p>provided</p>", read(open(proxy)));

            // his logout ends the single sign-on
            assertEquals(302, open(home.replaceAll("(?s).*<a class=\"logout\" href=\"([^\"]+)\">Log out</a>.*", "$1")).getResponseCode());
            assertEquals(base + "/wps/redirector", open(content).getHeaderField("Location"));

            // the login servlet logs in a user who posts its form, and sends him on to the page that
            // the form login kept for him (WASReqURL), which now answers
            con = open("/wps/login");
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, con.getResponseCode());
            assertEquals(base + content, con.getHeaderField("Location"));
            assertEquals("Hello, world", read(open(open(content).getHeaderField("Location"))));
        } finally {
            server.stop();
            provider.stop(0);
        }
    }

    private static void update(String dataSource, String sql, Object... values) throws Exception {
        try (Connection con = ((DataSource) new InitialContext().lookup(dataSource)).getConnection();
             PreparedStatement statement = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    private HttpURLConnection open(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        con.setInstanceFollowRedirects(false);
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        assertEquals(con.getURL().toString(), 200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
