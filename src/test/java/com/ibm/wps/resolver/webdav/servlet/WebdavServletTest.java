package com.ibm.wps.resolver.webdav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The WebDAV servlet as web.xml registers it (/wps/dav), its XML reader factory found through
 * config/plugin.xml.
 */
public class WebdavServletTest {

    private static Server server;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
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
            out.write((method + " " + path + " HTTP/1.0\r\nHost: localhost:" + port + "\r\nDepth: " + depth
                + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void propFindOnTheRootAnswersOneCollection() throws Exception {
        String reply = request("PROPFIND", "/wps/dav", "0");
        assertTrue(reply, reply.startsWith("HTTP/1.1 207"));
        assertTrue(reply, reply.contains("application/xml"));
        assertTrue(reply, reply.contains("http://localhost:" + port + "/wps/dav</"));
        assertTrue(reply, reply.contains("collection"));
        assertTrue(reply, reply.contains("multistatus"));
    }

    @Test
    public void propFindDeeperThanTheRootIsLeftUnanswered() throws Exception {
        String reply = request("PROPFIND", "/wps/dav", "1");
        assertTrue(reply, reply.startsWith("HTTP/1.1 200"));
        assertEquals(reply, -1, reply.indexOf("multistatus"));
    }

    @Test
    public void getIsHandedToTheFileServingServlet() throws Exception {
        // the file servlet (not HttpServlet's 405) answers a file that the application lacks
        String reply = request("GET", "/wps/dav/missing.txt", "0");
        assertTrue(reply, reply.startsWith("HTTP/1.1 404"));
        assertTrue(reply, reply.contains("SimpleFileServlet"));
    }
}
