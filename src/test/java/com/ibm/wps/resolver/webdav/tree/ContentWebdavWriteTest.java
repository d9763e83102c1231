package com.ibm.wps.resolver.webdav.tree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cm scheme's WebDAV tree (plugin.xml) writes through the user's content model controller:
 * MKCOL makes a page below a page, LOCK keeps others from changing it until UNLOCK, COPY copies it, MOVE renames
 * it, DELETE removes it.
 */
public class ContentWebdavWriteTest {

    private static String base;
    private static Server server;

    @Test
    public void mkColMakesAPageThatLockCopyMoveAndDeleteChange() throws Exception {
        String home = "/wps/contenthandler/dav/cm/wps.content.root/wps.Home/";
        // MKCOL below the home page: a page named and titled by the new segment, which his tree lists
        String reply = dav("MKCOL", home + "Reports", null);
        assertTrue(reply, reply.startsWith("HTTP/1.1 201"));
        reply = dav("PROPFIND", home, "Depth: 1\r\n");
        assertTrue(reply, reply.contains("<dav:href>" + home + "Reports/</dav:href><dav:propstat><dav:prop><dav:resourcetype>"
            + "<dav:collection/></dav:resourcetype><dav:getcontentlanguage>en</dav:getcontentlanguage><dav:displayname>Reports<"));
        // a locked page is deleted only with the lock's token, which UNLOCK ends
        reply = dav("LOCK", home + "Reports/", "Content-Type: text/xml\r\n", "<?xml version=\"1.0\"?><D:lockinfo xmlns:D=\"DAV:\">"
            + "<D:lockscope><D:exclusive/></D:lockscope><D:locktype><D:write/></D:locktype></D:lockinfo>");
        assertTrue(reply, reply.startsWith("HTTP/1.1 200") && reply.contains("<dav:exclusive/>"));
        String token = reply.replaceAll("(?s).*(opaquelocktoken:[-0-9a-f]+).*", "$1");
        reply = dav("DELETE", home + "Reports/", null);
        assertTrue(reply, reply.startsWith("HTTP/1.1 423"));
        reply = dav("UNLOCK", home + "Reports/", "Lock-Token: <" + token + ">\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 20"));
        // COPY makes another page, with a copy of its page below
        assertTrue(dav("MKCOL", home + "Reports/Q1", null).startsWith("HTTP/1.1 201"));
        reply = dav("COPY", home + "Reports/", "Destination: " + base + home + "Copy/\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 201"));
        reply = dav("PROPFIND", home, "Depth: 1\r\n");
        assertTrue(reply, reply.contains("<dav:href>" + home + "Copy/</dav:href>") && reply.contains("Reports/"));
        reply = dav("PROPFIND", home + "Copy/", "Depth: 1\r\n");
        assertTrue(reply, reply.contains("<dav:displayname>Q1<"));
        // the names of its properties, lockdiscovery among them
        reply = dav("PROPFIND", home + "Copy/", "Depth: 0\r\nContent-Type: text/xml\r\n",
            "<?xml version=\"1.0\"?><D:propfind xmlns:D=\"DAV:\"><D:propname/></D:propfind>");
        assertTrue(reply, reply.startsWith("HTTP/1.1 207") && reply.contains("<dav:lockdiscovery/>"));
        // MOVE to another name renames it
        reply = dav("MOVE", home + "Reports/", "Destination: " + base + home + "Archive/\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 20"));
        reply = dav("PROPFIND", home, "Depth: 1\r\n");
        assertTrue(reply, reply.contains("<dav:href>" + home + "Archive/</dav:href>") && !reply.contains("Reports/"));
        // DELETE removes it
        reply = dav("DELETE", home + "Archive/", null);
        assertTrue(reply, reply.startsWith("HTTP/1.1 20"));
        reply = dav("PROPFIND", home, "Depth: 1\r\n");
        assertFalse(reply, reply.contains("Archive/"));
    }

    /** Refused writes answer their own status and change nothing. */
    @Test
    public void conflictingWritesAnswerTheirStatus() throws Exception {
        String home = "/wps/contenthandler/dav/cm/wps.content.root/wps.Home/";
        assertTrue(dav("MKCOL", home + "Drafts", null).startsWith("HTTP/1.1 201"));
        assertTrue(dav("MKCOL", home + "Notes", null).startsWith("HTTP/1.1 201"));
        // a page that stands already; below a missing page
        String reply = dav("MKCOL", home + "Drafts", null);
        assertTrue(reply, reply.startsWith("HTTP/1.1 405"));
        reply = dav("MKCOL", home + "Missing/Drafts", null);
        assertTrue(reply, reply.startsWith("HTTP/1.1 409"));
        // onto a page not to be overwritten; onto itself; below a missing page
        reply = dav("MOVE", home + "Drafts/", "Destination: " + base + home + "Notes/\r\nOverwrite: F\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 412"));
        reply = dav("MOVE", home + "Drafts/", "Destination: " + base + home + "Drafts/\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 403"));
        reply = dav("COPY", home + "Drafts/", "Destination: " + base + home + "Missing/Drafts/\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 409"));
        // a page that is not locked
        reply = dav("UNLOCK", home + "Drafts/", "Lock-Token: <opaquelocktoken:0>\r\n");
        assertTrue(reply, reply.startsWith("HTTP/1.1 412"));
        reply = dav("PROPFIND", home, "Depth: 1\r\n");
        assertTrue(reply, reply.contains(home + "Drafts/<") && reply.contains(home + "Notes/<"));
    }

    /** The launched portal, with wpsadmin logged in through the login screen. */
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        CookieHandler.setDefault(new CookieManager());
        server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        String screen = read(open(read(open("/wps/portal")).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1")));
        HttpURLConnection con = open(screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
        con.setDoOutput(true);
        con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
        con.getResponseCode();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** The reply to a WebDAV request with the session's cookies (HttpURLConnection knows none of its methods). */
    private String dav(String method, String path, String headers) throws Exception {
        return dav(method, path, headers, "");
    }

    private String dav(String method, String path, String headers, String body) throws Exception {
        URL url = new URL(base);
        StringBuilder cookies = new StringBuilder();
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            cookies.append(cookie.getName()).append('=').append(cookie.getValue()).append("; ");
        }
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            socket.getOutputStream().write((method + " " + path + " HTTP/1.0\r\nHost: " + url.getAuthority() + "\r\nCookie: "
                + cookies + "\r\nContent-Length: " + body.length() + "\r\n" + (headers == null ? "" : headers) + "\r\n" + body)
                .getBytes("US-ASCII"));
            return new Scanner(socket.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        con.setInstanceFollowRedirects(false);
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
