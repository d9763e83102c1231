package com.ibm.wps.resolver.webdav.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WebdavServletTest {

    private static Server server;
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        // The extension registry that hosts the resolver's plug-ins names the WebDAV reader factory.
        Object token = new Object();
        final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        contribute(registry, token, "com.ibm.portal.resolver.webdav",
            "<extension-point id=\"WebdavXMLReaderFactory\" name=\"webdav\"/>");
        contribute(registry, token, "com.ibm.wps.resolver.webdav",
            "<extension id=\"WebdavXMLReaderFactory\" point=\"com.ibm.portal.resolver.webdav.WebdavXMLReaderFactory\">"
            + "<factory class=\"com.ibm.wps.resolver.webdav.WebdavXMLReaderFactoryImpl\"/></extension>");
        RegistryFactory.setDefaultRegistryProvider(() -> registry);

        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/wps");
        context.addServlet(WebdavServlet.class, "/mydav/*");
        server.setHandler(context);
        server.start();
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    private static void contribute(IExtensionRegistry registry, Object token, String namespace, String xml) {
        String plugin = "<?xml version=\"1.0\"?><plugin>" + xml + "</plugin>";
        registry.addContribution(new ByteArrayInputStream(plugin.getBytes(StandardCharsets.UTF_8)),
            ContributorFactorySimple.createContributor(namespace), false, namespace, null, token);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static String request(String method, String depth) throws Exception {
        try (Socket socket = new Socket("localhost", port)) {
            OutputStream out = socket.getOutputStream();
            out.write((method + " /wps/mydav HTTP/1.0\r\nHost: localhost:" + port + "\r\nDepth: " + depth
                + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void propFindOnTheRootAnswersOneCollection() throws Exception {
        String reply = request("PROPFIND", "0");
        assertTrue(reply, reply.startsWith("HTTP/1.1 207"));
        assertTrue(reply, reply.contains("application/xml"));
        assertTrue(reply, reply.contains("http://localhost:" + port + "/wps/mydav</"));
        assertTrue(reply, reply.contains("collection"));
        assertTrue(reply, reply.contains("multistatus"));
    }

    @Test
    public void propFindDeeperThanTheRootIsLeftUnanswered() throws Exception {
        String reply = request("PROPFIND", "1");
        assertTrue(reply, reply.startsWith("HTTP/1.1 200"));
        assertEquals(reply, -1, reply.indexOf("multistatus"));
    }
}
