/*
 * Runs XmlAccessTask against a JDK HttpServer that serves /wps/config on a free local port. The
 * handler stores the WPS-Authorization header and the request body in fields and answers with the
 * text in response, which each test sets before it runs the task. The task helper points the task
 * at that port with fixed credentials and the given source and destination files.
 */
package com.ibm.wps.xmlaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.Project;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XML access Ant task against a small HTTP server on this machine in the config servlet's place. */
public class XmlAccessTaskTest {

    /**
     * Each test gets a new folder for its request and result files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * Written by each test before execute; the handler sends it as the body.
     */
    private String response;
    private String authorization;
    private String request;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; a backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/wps/config", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("WPS-Authorization");
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            InputStream body = exchange.getRequestBody();
            // Copies the request body byte by byte until end of stream, then decodes it as UTF-8.
            for (int b; (b = body.read()) != -1;)
                in.write(b);
            request = in.toString("UTF-8");
            byte[] out = response.getBytes(StandardCharsets.UTF_8);
            // The response length is given exactly, and the connection is closed after the
            // response.
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private XmlAccessTask task(Project project, File in, File out) throws Exception {
        XmlAccessTask task = new XmlAccessTask();
        task.setProject(project);
        task.setSrcfile(in);
        task.setDestfile(out);
        task.setUser("wpsadmin");
        task.setPassword("secret");
        // The URL is host and port only, with no scheme or path; the request still reaches
        // /wps/config.
        task.setUrl("localhost:" + server.getAddress().getPort());
        return task;
    }

    @Test
    public void theRequestGoesToTheConfigServletAndItsResponseToTheFile() throws Exception {
        File in = tmp.newFile("export.xml");
        Files.write(in.toPath(), "<request type=\"export\"/>".getBytes(StandardCharsets.UTF_8));
        File out = new File(tmp.getRoot(), "result.xml");
        response = "<request>\n<status element=\"all\" result=\"ok\"/>\n</request>\n";
        Project project = new Project();

        XmlAccessTask task = task(project, in, out);
        task.setFailureProperty("xmlaccess.failed");
        task.execute();

        // The header carries user and password joined by a colon, as set in the helper.
        assertEquals("wpsadmin:secret", authorization);
        assertEquals("<request type=\"export\"/>", request);
        // The destination file gets the servlet's response byte for byte.
        assertEquals(response, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
        // A response whose status result is ok leaves the failure property unset.
        assertNull(project.getProperty("xmlaccess.failed"));
    }

    @Test
    public void aResponseWithoutTheOkStatusSetsTheFailureProperty() throws Exception {
        File in = tmp.newFile("import.xml");
        Files.write(in.toPath(), "<request type=\"update\"/>".getBytes(StandardCharsets.UTF_8));
        response = "<request>\n<status element=\"all\" result=\"failed\"/>\n</request>\n";
        Project project = new Project();

        XmlAccessTask task = task(project, in, new File(tmp.getRoot(), "result.xml"));
        // With failonerror off, execute returns normally and the failure is reported only through
        // the property.
        task.setFailonerror(false);
        task.setFailureProperty("xmlaccess.failed");
        task.execute();

        assertTrue(project.getProperty("xmlaccess.failed").length() > 0);
    }
}
