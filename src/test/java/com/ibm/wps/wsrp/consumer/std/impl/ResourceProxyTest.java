/*
 * Sets up an in-memory data store and the portal services, writes a small stylesheet to a temp
 * file, and asks the consumer's URL generator for that file's resource URL. The RenderResponse it
 * uses is a proxy that leaves URLs unchanged. It then serves ResourceProxy from an embedded Jetty
 * server and fetches three URLs: the signed one, a tampered copy, and a signed URL for a file that
 * does not exist.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import javax.portlet.RenderResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

/**
 * The WSRP consumer's URL generator writes a producer's resource URL as a signed URL of the resource proxy, and the
 * proxy servlet serves the resource it names; a URL changed after signing gets nothing.
 */
public class ResourceProxyTest {

    @Test
    public void servesTheResourceOfASignedURLOnly() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        File resource = File.createTempFile("producer", ".css", new File("target"));
        Files.write(resource.toPath(), "body { color: red }".getBytes("UTF-8"));

        // Every call on this proxy returns its first argument, so the generated URL reaches the
        // assertion with no session or context encoding added.
        RenderResponse response = (RenderResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {RenderResponse.class}, (proxy, method, args) -> args[0]); // encodeURL as is
        String url = URLGeneratorImpl.getInstance(response)
            .getResourceURL(Collections.singletonMap("wsrp-url", resource.toURI().toString()));
        assertTrue(url, url.startsWith("/wps/ResourceProxy?wsrp-url="));

        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(server, "/wps");
        context.addServlet(ResourceProxy.class, "/ResourceProxy");
        server.start();
        try {
            String host = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            assertEquals("body { color: red }", get(host + url));
            // Replacing .css with .txt changes the signed URL after signing, and the proxy must
            // then answer with an empty body instead of the file.
            assertEquals("", get(host + url.replace(".css", ".txt")));
            // A signed URL whose resource can't be fetched gets an error status, not an empty page.
            String missing = URLGeneratorImpl.getInstance(response)
                .getResourceURL(Collections.singletonMap("wsrp-url", new File("target", "missing.css").toURI().toString()));
            // The status is read from the connection directly, because
            // HttpURLConnection.getInputStream throws on an error status, so get could not report
            // the 502.
            assertEquals(502, ((HttpURLConnection) new URL(host + missing).openConnection()).getResponseCode());
        } finally {
            server.stop();
        }
    }

    /**
     * Reads the whole body one byte at a time until read returns -1 and decodes it as UTF-8.
     * Try-with-resources closes the stream, and an error status surfaces as an IOException.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1;) {
                out.write(b);
            }
            return out.toString("UTF-8");
        }
    }
}
