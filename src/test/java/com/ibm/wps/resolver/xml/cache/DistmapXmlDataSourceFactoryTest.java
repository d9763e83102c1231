/*
 * Starts the portal with was.security.enabled set and one entry in the distributed map
 * services/cache/harbor, then reads the distmap scheme's Atom feeds through the content handler.
 * Anonymous requests go to /wps/contenthandler and must fail; after logIn, requests go to
 * /wps/mycontenthandler carrying wpsadmin's cookies. The default CookieHandler is process-wide
 * state: logIn installs a fresh CookieManager, the first test clears it to act anonymously, and
 * stop clears it and the property so later classes start without them.
 */
package com.ibm.wps.resolver.xml.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.ws.cache.spi.DistributedMapFactory;

import java.io.File;
import java.io.InvalidClassException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The distmap scheme (config/plugin.xml) through the content handler: distmap:list is the Atom feed
 * of the server's distributed maps, for users who may edit and grant access on the portal; the
 * content operations registry's feed names the scheme's service handler.
 */
public class DistmapXmlDataSourceFactoryTest {

    private static Server server;

    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // With this property set, the anonymous request in the first test is expected not to get
        // 200.
        System.setProperty("was.security.enabled", "true");
        server = PortalLauncher.start(0, "memory:wps-distmap", "src/main/webapp");
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        // The entry is put after the start so that the map exists when the feeds are read; the
        // same key and value are matched in the feed and read back by DistmapEntryURL.
        DistributedMapFactory.getMap("services/cache/harbor").put("ferry", "Bergen");
    }

    @AfterClass
    public static void stop() throws Exception {
        CookieHandler.setDefault(null);
        System.clearProperty("was.security.enabled");
        server.stop();
    }

    @Test
    public void listOfTheDistributedMapsIsForTheAdministratorOnly() throws Exception {
        // Clears cookies from any earlier test's logIn, since JUnit does not promise an order, so
        // this request goes out anonymous.
        CookieHandler.setDefault(null);
        HttpURLConnection con = (HttpURLConnection) new URL(base + "/wps/contenthandler/?uri=distmap%3Alist").openConnection();
        // Only a non-200 status is required, whichever refusal the server sends.
        assertFalse(con.getResponseCode() == 200);
        logIn();
        // The uri parameter is distmap:list with ':' encoded as %3A.
        con = (HttpURLConnection) new URL(base + "/wps/mycontenthandler/?uri=distmap%3Alist").openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("application/atom+xml", con.getContentType());
        String feed = read(con);
        assertTrue(feed, feed.contains("<atom:id>distmap:services/cache/harbor</atom:id>"));
        // a map's own feed holds its entries
        con = (HttpURLConnection) new URL(base + "/wps/mycontenthandler/?uri=distmap%3Aservices%2Fcache%2Fharbor").openConnection();
        assertEquals(200, con.getResponseCode());
        feed = read(con);
        assertTrue(feed, feed.matches("(?s).*<atom:entry>.*ferry.*Bergen.*</atom:entry>.*"));
    }

    @Test
    public void entryURLReadsBackTheKeyOfAFeedEntryAndNoOtherClass() throws Exception {
        logIn();
        String feed = read((HttpURLConnection) new URL(base + "/wps/mycontenthandler/?uri=distmap%3Aservices%2Fcache%2Fharbor").openConnection());
        DistmapEntryURL entryURL = new DistmapEntryURL();
        // The entry's id is the map's URI, an '@' and the written key; the regex keeps the part
        // after '@', which read turns back into "ferry".
        assertEquals("ferry", entryURL.read(feed.replaceAll("(?s).*<atom:id>distmap:services/cache/harbor@([^<]+)</atom:id>.*", "$1")));
        // a key of a class that no cache key is made of
        try {
            // write accepts a File, but read refuses it with an InvalidClassException naming
            // java.io.File.
            entryURL.read(entryURL.write(new File("ferry")));
            fail();
        } catch (InvalidClassException e) {
            assertEquals(File.class.getName(), e.classname);
        }
    }

    @Test
    public void contentLocationRegistryFeedOfASchemeNamesItsServiceHandlers() throws Exception {
        logIn();
        // The uri decodes to com.ibm.content.operations.registry.api:scheme/distmap.
        HttpURLConnection con = (HttpURLConnection) new URL(base + "/wps/mycontenthandler/?uri="
            + "com.ibm.content.operations.registry.api%3Ascheme%2Fdistmap").openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("application/atom+xml", con.getContentType());
        String feed = read(con);
        // its base is the content handler's (a URL without a URI)
        assertTrue(feed, feed.contains("xml:base=\"/wps/mycontenthandler/\""));
        assertTrue(feed, feed.matches("(?s).*<atom:entry><atom:id>com.ibm.content.operations.registry.api:com.ibm.wps.resolver.xml.cache/"
            + "com.ibm.portal.resolver.data.DataSourceFactoryEx</atom:id>.*<li>distmap</li>.*</atom:entry>.*"));
    }

    /** The administrator logs in through the login screen (his single sign-on cookie). */
    private static void logIn() throws Exception {
        // A new manager for each login, so no cookie of an earlier session is sent.
        CookieHandler.setDefault(new CookieManager());
        String home = read((HttpURLConnection) new URL(base + "/wps/portal").openConnection());
        String screen = read((HttpURLConnection) new URL(new URL(base),
            home.replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1")).openConnection());
        HttpURLConnection con = (HttpURLConnection) new URL(new URL(base),
            screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
        // The redirect is followed by hand below, with Location resolved against base.
        con.setInstanceFollowRedirects(false);
        con.setDoOutput(true);
        con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
        // getHeaderField sends the post; reading the redirect target, with the cookie just set,
        // ends the login round.
        read((HttpURLConnection) new URL(new URL(base), con.getHeaderField("Location")).openConnection());
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
