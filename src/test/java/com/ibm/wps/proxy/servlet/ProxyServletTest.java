package com.ibm.wps.proxy.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.mm.proxy.servlet.util.Helper;
import com.ibm.wps.launcher.PortalLauncher;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Base64;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal's AJAX proxy servlet, as web.xml maps it at /proxy/*, forwards a request to a server
 * on this machine as the web application's WEB-INF/proxy-config.xml allows it (its service home,
 * configuration provider and connection filters from config/plugin.xml), with the policy's headers
 * and cookies only, and refuses what the policy does not allow: through the started portal with
 * server security on, whose web application is the shipped one with a proxy configuration of its
 * own.
 */
public class ProxyServletTest {

    private static HttpServer target;

    private static Server portal;

    private static String base;

    private static String proxyUrl;

    private static int targetPort;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.setProperty("was.security.enabled", "true");
        target = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        target.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Page")
                + " " + exchange.getRequestHeaders().getFirst("X-Other") + " " + exchange.getRequestHeaders().getFirst("Cookie")).getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        target.start();
        targetPort = target.getAddress().getPort();

        File webapp = new File("target/proxy-servlet-test");
        Path shipped = Paths.get("src/main/webapp");
        try (Stream<Path> files = Files.walk(shipped)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = webapp.toPath().resolve(shipped.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        try (FileWriter out = new FileWriter(new File(webapp, "WEB-INF/proxy-config.xml"))) {
            out.write("<proxy-config xmlns=\"http://www.ibm.com/xmlns/prod/sw/http/outbound/proxy-config/2.0\">"
                + "<mapping contextpath=\"/proxy\"/>"
                + "<policy url=\"http://127.0.0.1:" + targetPort + "/app/*\"><actions><method>GET</method></actions>"
                + "<headers><header>X-Page</header></headers><cookie-rule><cookies><cookie>theme</cookie></cookies></cookie-rule>"
                + "<mime-types><mime-type>text/plain</mime-type></mime-types></policy>"
                + "<policy url=\"http://127.0.0.1:" + targetPort + "/private/*\"><actions><method>GET</method></actions>"
                + "<users><user>AllAuthenticatedUsers</user></users></policy></proxy-config>");
        }
        portal = PortalLauncher.start(0, "memory:proxy", webapp.getPath());
        base = "http://localhost:" + ((ServerConnector) portal.getConnectors()[0]).getLocalPort();
        proxyUrl = base + "/wps/proxy/http/127.0.0.1%3A" + targetPort;
    }

    @AfterClass
    public static void stop() throws Exception {
        portal.stop();
        target.stop(0);
    }

    private static HttpURLConnection request(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(proxyUrl + path).openConnection();
        c.setRequestMethod(method);
        return c;
    }

    /** The request goes on with the headers and cookies that the policy names, and without the others. */
    @Test
    public void forwardsWhatThePolicyAllows() throws Exception {
        HttpURLConnection c = request("GET", "/app/data?x=1");
        c.setRequestProperty("X-Page", "p1");
        c.setRequestProperty("X-Other", "o1");
        c.setRequestProperty("Cookie", "JSESSIONID=s1; theme=dark");
        assertEquals(200, c.getResponseCode());
        assertEquals("GET /app/data?x=1 p1 null theme=dark", new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** A URL that no policy names is refused, and so is one whose policy is for logged-in users only. */
    @Test
    public void refusesWhatNoPolicyAllows() throws Exception {
        assertEquals(403, request("GET", "/private/data").getResponseCode());
        HttpURLConnection c = request("GET", "/other");
        assertEquals(403, c.getResponseCode());
        String page = new java.util.Scanner(c.getErrorStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("No policy of the proxy configuration allows the URL http://127.0.0.1:" + targetPort + "/other."));
    }

    /** A target's cookie set without a domain goes back to that host, not to a host whose name only ends the same way. */
    @Test
    public void sendsACookieBackToItsOwnHostOnly() throws Exception {
        String set = Helper.getEncodedCookieString("sid=1", "d123", "example.com", "/wps/proxy/", null, null);
        String sent = set.substring(0, set.indexOf(';'));
        assertEquals("sid=1", Helper.getDecodedCookieString(sent, "example.com", "/", "d123"));
        assertEquals("", Helper.getDecodedCookieString(sent, "myexample.com", "/", "d123"));
    }

    /** A logged-in user passes the policy for logged-in users, with his single sign-on cookie as with his HTTP basic credentials. */
    @Test
    public void letsALoggedInUserThroughHisPolicy() throws Exception {
        HttpURLConnection c = request("GET", "/private/data");
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("wpsadmin:wpsadmin".getBytes("UTF-8")));
        assertEquals(200, c.getResponseCode());
        CookieHandler.setDefault(new CookieManager());
        try {
            HttpURLConnection login = (HttpURLConnection) new URL(base + "/wps/login").openConnection();
            login.setInstanceFollowRedirects(false);
            login.setDoOutput(true);
            login.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, login.getResponseCode());
            assertEquals(200, request("GET", "/private/data").getResponseCode());
        } finally {
            CookieHandler.setDefault(null);
        }
    }
}
