/*
 * Starts the portal once in an embedded Jetty server and sends requests to the WebDAV servlet
 * under /wps/dav, checking status lines and response bodies. PROPFIND goes over a raw socket
 * because HttpURLConnection rejects request methods it does not know; plain GETs use
 * HttpURLConnection. All tests share the static server and port, which start sets before any test
 * runs and stop releases after the last.
 */
package com.ibm.wps.resolver.webdav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The WebDAV servlet as web.xml registers it (/wps/dav), its XML reader factory found through
 * config/plugin.xml; below its root, the WebDAV trees that the content handler serves.
 */
public class WebdavServletTest {

    private static Server server;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        // Puts Derby's log under target rather than in the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets Jetty pick a free port, read back from the first connector on the next line;
        // the database name differs from the ones the other test classes use.
        server = PortalLauncher.start(0, "memory:wps-dav", "src/main/webapp");
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static String request(String method, String path, String depth) throws Exception {
        try (Socket socket = new Socket("localhost", port)) {
            OutputStream out = socket.getOutputStream();
            // An HTTP/1.0 request without keep-alive makes the server close the connection after
            // its reply, so reading to the end of the stream collects the whole response. The
            // Depth header is always sent, even for the GET, which passes "0".
            out.write((method + " " + path + " HTTP/1.0\r\nHost: localhost:" + port + "\r\nDepth: " + depth
                + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            // The "\\A" delimiter makes next() return everything up to the end of input as one
            // token, status line and headers included.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void propFindOnTheRootAnswersOneCollection() throws Exception {
        // at any depth, with or without the trailing slash (they were left unanswered, an empty 200)
        String reply = request("PROPFIND", "/wps/dav/", "1");
        assertTrue(reply, reply.startsWith("HTTP/1.1 207"));
        assertTrue(reply, reply.contains("application/xml"));
        // The root's href is an absolute URL carrying this test's port, whereas the cm tree's
        // hrefs in the next test are server-relative paths.
        assertTrue(reply, reply.matches("(?s).*<dav:multistatus xmlns:dav=\"DAV:\"><dav:response><dav:href>http://localhost:"
            + port + "/wps/dav/</dav:href>.*<dav:collection/>.*</dav:response></dav:multistatus>"));
    }

    @Test
    public void propFindBelowTheRootListsTheContentModelsFolders() throws Exception {
        // /wps/dav/cm/... is the content handler's dav:cm/..., with this servlet's URLs as hrefs
        String reply = request("PROPFIND", "/wps/dav/cm/wps.content.root/", "1");
        assertTrue(reply, reply.startsWith("HTTP/1.1 207"));
        assertTrue(reply, reply.matches("(?s).*<dav:href>/wps/dav/cm/wps.content.root/</dav:href>.*<dav:displayname>Content Root<.*"
            + "<dav:href>/wps/dav/cm/wps.content.root/wps.Home/</dav:href>.*<dav:displayname>Home<.*"));
        // A segment with no page under the content root answers 404 rather than an empty
        // multistatus.
        assertTrue(reply, request("PROPFIND", "/wps/dav/cm/wps.content.root/missing/", "1").startsWith("HTTP/1.1 404"));
    }

    @Test
    public void getOfAPagesFolderIsTheContentHandlersAnswer() throws Exception {
        // The mime-type parameter asks for the folder as a zip archive; its first entry is the
        // Home page's folder.
        HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port
            + "/wps/dav/cm/wps.content.root/?mime-type=application/zip").openConnection();
        assertEquals(200, con.getResponseCode());
        try (ZipInputStream zip = new ZipInputStream(con.getInputStream())) {
            assertEquals("wps.Home/", zip.getNextEntry().getName());
        }
        con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/dav/cm/wps.content.root/missing/").openConnection();
        assertEquals(404, con.getResponseCode());
    }

    @Test
    public void getOfTheRootIsHandedToTheFileServingServlet() throws Exception {
        // the file servlet (not HttpServlet's 405) answers: the application has no file there
        String reply = request("GET", "/wps/dav", "0");
        assertTrue(reply, reply.startsWith("HTTP/1.1 404"));
        assertTrue(reply, reply.contains("SimpleFileServlet"));
    }
}
