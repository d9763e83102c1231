/*
 * Starts the portal in an embedded Jetty server and adds a servlet context for AuthFacadeServlet
 * beside it. It then checks that an HTTP request to the facade comes back with the portal's
 * rendered page.
 */
package com.ibm.wps.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

/**
 * The authentication facade, a web module beside the portal's, forwards each request into the
 * portal's web application under its own servlet path.
 */
public class AuthFacadeServletTest {

    @Test
    public void aRequestToTheFacadeIsAnsweredByThePortal() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 lets the system choose a free port. The port actually used is read from the first
        // connector below.
        Server server = PortalLauncher.start(0, "memory:wps-facade", "src/main/webapp");
        try {
            ServletContextHandler facade = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
            facade.setContextPath("/facade");
            // AuthFacadeServlet handles every path under /facade/portal, which is the URL
            // requested below.
            facade.addServlet(AuthFacadeServlet.class, "/portal/*");
            ((ContextHandlerCollection) server.getHandler()).addHandler(facade);
            facade.start();

            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/facade/portal").openConnection();
            assertEquals(200, con.getResponseCode());
            // The \A delimiter makes next() return the whole response body as a single token.
            String page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // the portal's engine servlet answers with its theme's page
            assertTrue(page, page.matches("(?s).*<title>Portal</title>.*<a href=\"/wps/portal/[^\"]+\">Home</a>.*"));
        } finally {
            // Stops the server even when an assertion fails.
            server.stop();
        }
    }
}
