package com.ibm.wps.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/** The launcher starts the web application on a free local port and serves its pages through the JSP engine. */
public class PortalLauncherTest {

    @Test
    public void servesTheWebApplication() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            HttpURLConnection con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/").openConnection();
            con.setInstanceFollowRedirects(false);
            // the file serving filter hands the context root to the portal's home
            assertEquals(200, con.getResponseCode());
            // the context root's JSP sends the browser to the portal's home
            con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/index.jsp").openConnection();
            con.setInstanceFollowRedirects(false);
            assertEquals(302, con.getResponseCode());
            assertTrue(con.getHeaderField("Location"), con.getHeaderField("Location").endsWith("/wps/portal"));
            // the health monitor is registered in the web application
            con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/hm/rest/bpm/hm/v1/noSuchOperation").openConnection();
            assertEquals(404, con.getResponseCode());
            assertTrue(new java.util.Scanner(con.getErrorStream(), "UTF-8").useDelimiter("\\A").next().contains("names no health monitor operation"));
            // the AJAX proxy is registered with its configuration (WEB-INF/proxy-config.xml), whose
            // policies allow no URL by default
            con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/proxy/http/localhost%3A" + port + "/wps/").openConnection();
            assertEquals(403, con.getResponseCode());
            // the engine servlet's init completed: it serves the portal (a failed init answers 503)
            con = (HttpURLConnection) new URL("http://localhost:" + port + "/wps/portal").openConnection();
            assertEquals(200, con.getResponseCode());
            // the engine's phases answer with the page of the default theme (themes/html/Default.jsp),
            // rendered through the theme template, the dispatcher service and the engine tags
            String page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("<title>Portal</title>"));
            // the skin's layered container links the home page from the navigation, and the page's
            // layout container is drawn, inside it, by the view its template.name names
            assertTrue(page, page.matches("(?s).*<a href=\"/wps/portal/[^\"]+\">Home</a>.*"));
            assertTrue(page, page.matches("(?s).*<div class=\"layeredContainer\">.*<div class=\"unlayeredContainer-V\"></div>.*</div>.*"));
        } finally {
            server.stop();
        }
    }
}
