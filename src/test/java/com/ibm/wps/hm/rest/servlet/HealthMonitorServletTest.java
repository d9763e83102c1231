package com.ibm.wps.hm.rest.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class HealthMonitorServletTest {

    private static Server server;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read from the connector once
        // the server has started.
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/hm");
        context.addServlet(HealthMonitorServlet.class, "/rest/*");
        server.setHandler(context);
        server.start();
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/hm/rest";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * The status is asserted before the body is read. For codes of 400 and above, getInputStream
     * throws, so the error stream is read instead; that stream may be null, which gives "". The
     * "\\A" delimiter makes the whole stream one token, and next() throws on an empty body.
     */
    private static String get(String path, int expectedStatus) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        assertEquals(expectedStatus, c.getResponseCode());
        InputStream in = expectedStatus < 400 ? c.getInputStream() : c.getErrorStream();
        return in == null ? "" : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void operatorOperationWithoutAdministrativeRoleIsRefused() throws Exception {
        // Both parameters are supplied even though the servlet is expected to ignore them.
        String body = get("/bpm/hm/v1/clusterMembers?_hostName=localhost&_orbPort=2809", 200);
        assertTrue(body, body.contains("\"Configuration\"") && body.contains("unauthorized"));
    }

    @Test
    public void reportWithoutAdministrativeRoleAnswersTheMessage() throws Exception {
        String body = get("/bpm/hm/v1/report?_hostName=localhost&_orbPort=2809", 200);
        assertTrue(body, body.startsWith("The caller is not authorized"));
    }

    @Test
    public void unknownOperationIsNotFound() throws Exception {
        String body = get("/bpm/hm/v1/noSuchOperation?_hostName=localhost&_orbPort=2809", 404);
        assertTrue(body, body.contains("names no health monitor operation"));
    }

    /**
     * Through the started portal (security on): the data operations need a login, and answer what
     * the producer's work, run by the server's default work manager, refreshed.
     */
    @Test
    public void dataOperationsAnswerFromTheRunningServer() throws Exception {
        // The properties are set before the start so the portal starts with server security on.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        System.setProperty("was.security.enabled", "true");
        Server portal = PortalLauncher.start(0, "memory:hm", "src/main/webapp");
        try {
            String url = "http://localhost:" + ((ServerConnector) portal.getConnectors()[0]).getLocalPort() + "/wps";
            String operations = url + "/hm/rest/bpm/hm/v1/";
            // without a login the server's form login sends the caller to the login redirector
            HttpURLConnection guest = (HttpURLConnection) new URL(operations + "applications").openConnection();
            // Redirects are not followed, so the Location header of the form login's answer can be
            // compared.
            guest.setInstanceFollowRedirects(false);
            assertEquals(url + "/redirector", guest.getHeaderField("Location"));
            HttpURLConnection login = (HttpURLConnection) new URL(url + "/login").openConnection();
            login.setInstanceFollowRedirects(false);
            login.setDoOutput(true);
            login.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            assertEquals(302, login.getResponseCode());
            String sso = null;
            // Keeps only the name=value part before the first ";" of the LtpaToken2 cookie; if
            // several are set, the last one wins.
            for (String cookie : login.getHeaderFields().get("Set-Cookie")) {
                sso = cookie.startsWith("LtpaToken2=") ? cookie.split(";")[0] : sso;
            }
            for (String operation : new String[] {"applications", "dataSources"}) {
                String body = "";
                // The data is refreshed by background work, so each operation is polled up to 50
                // times, 100 ms apart (about 5 s). Polling stops at the first body containing
                // "complete", and the sleep runs after every attempt, including the last.
                for (int i = 0; i < 50 && !body.contains("complete"); i++, Thread.sleep(100)) {
                    HttpURLConnection c = (HttpURLConnection) new URL(operations + operation).openConnection();
                    c.setRequestProperty("Cookie", sso);
                    body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                }
                // Requires the exact JSON pair, not just the word found by the loop.
                assertTrue(body, body.contains("\"Configuration\" : \"complete\""));
            }
            HttpURLConnection report = (HttpURLConnection) new URL(operations + "report").openConnection();
            report.setRequestProperty("Cookie", sso);
            assertTrue(new Scanner(report.getInputStream(), "UTF-8").useDelimiter("\\A").next().startsWith("Health report"));
        } finally {
            // Stops the portal even when an assertion fails, so its port and in-memory store are
            // not left to later tests.
            portal.stop();
        }
    }

    /** A host and port that the caller names, other than this server's own, are not what the server connects to. */
    @Test
    public void aCallerNamedHostAndPortAreNotConnectedTo() throws Exception {
        get("/bpm/hm/v1/applications", 200);
        // The request just made lets the servlet settle its own host and port; these static
        // getters read them.
        String host = HealthMonitorServlet.getHostName();
        String port = HealthMonitorServlet.getPortNumber();
        get("/bpm/hm/v1/applications?_hostName=elsewhere.example&_orbPort=2810", 200);
        // After a request naming another host and port, both values must be unchanged.
        assertEquals(host, HealthMonitorServlet.getHostName());
        assertEquals(port, HealthMonitorServlet.getPortNumber());
    }

    /**
     * The filter "node like n1" arrives with "+" decoded as spaces and must be refused with 400.
     */
    @Test
    public void invalidFilterIsABadRequest() throws Exception {
        get("/bpm/hm/v1/nodeAgents?_hostName=localhost&_orbPort=2809&filter=node+like+n1", 400);
    }

    @Test
    public void queryRunsEachHealthParameterOfItsBody() throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/bpm/hm/v1/query?_hostName=localhost&_orbPort=2809").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // One query entry whose "max" is not a number; the answer is still 200 and carries the
        // parameter name and a Configuration field.
        c.getOutputStream().write("[{\"healthParameter\":\"nodeAgents\",\"max\":\"x\"}]".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(body, body.contains("\"healthParameter\"") && body.contains("\"Configuration\""));
    }
}
