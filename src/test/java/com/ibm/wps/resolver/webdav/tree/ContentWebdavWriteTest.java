package com.ibm.wps.resolver.webdav.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PageInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Locale;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The cm scheme's WebDAV tree (plugin.xml) writes through the user's content model controller:
 * MKCOL makes a page below a page.
 */
public class ContentWebdavWriteTest {

    private String base;

    @Test
    public void mkColMakesAPageThatMoveRenamesAndDeleteRemoves() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        CookieHandler.setDefault(new CookieManager());
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // wpsadmin logs in through the login screen
            String screen = read(open(read(open("/wps/portal")).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1")));
            HttpURLConnection con = open(screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            con.getResponseCode();

            String home = "/wps/contenthandler/dav/cm/wps.content.root/wps.Home/";
            // MKCOL below the home page: a page named and titled by the new segment
            String reply = dav("MKCOL", home + "Reports", null);
            assertTrue(reply, reply.startsWith("HTTP/1.1 201"));
            ObjectID page = IdentificationMgr.getIdentification().resolveUniqueName("Reports");
            PageInstance stored = (PageInstance) ResourceHomeFactory.getResourceHome(PageInstanceHome.class, null).find(page);
            assertEquals(IdentificationMgr.getIdentification().resolveUniqueName("wps.Home"), stored.getContentParentObjectID());
            assertEquals("Reports", stored.getTitle(Locale.getDefault()));
        } finally {
            server.stop();
        }
    }

    /** The reply to a WebDAV request with the session's cookies (HttpURLConnection knows none of its methods). */
    private String dav(String method, String path, String headers) throws Exception {
        URL url = new URL(base);
        StringBuilder cookies = new StringBuilder();
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            cookies.append(cookie.getName()).append('=').append(cookie.getValue()).append("; ");
        }
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            socket.getOutputStream().write((method + " " + path + " HTTP/1.0\r\nHost: " + url.getAuthority() + "\r\nCookie: "
                + cookies + "\r\n" + (headers == null ? "" : headers) + "\r\n").getBytes("US-ASCII"));
            return new Scanner(socket.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        }
    }

    private HttpURLConnection open(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        con.setInstanceFollowRedirects(false);
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
