/*
 * Starts an embedded Jetty server on a free port with the servlet under test and, at the path of
 * its JSP, a small servlet that prints the email parameter. It then requests the servlet once with
 * GET and once with POST, checking status, content type, cache header and body. The body check
 * passes only if the servlet under test reaches that JSP path with the email parameter intact. The
 * server is stopped in a finally block so that a failed assertion does not leave it running.
 */
package com.ibm.wkplc.people.tag.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

/**
 * The dynamic person tag servlet answers GET and POST with its person tag page (the default JSP
 * path; the page itself is test data), as uncached UTF-8 HTML.
 */
public class DynamicPersonTagServletTest {

    @Test
    public void answersWithItsPersonTagPageUncached() throws Exception {
        // Port 0 lets the operating system choose a free port, which is read back from the
        // connector once the server has started.
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(DynamicPersonTagServlet.class, "/dynamicpersontag");
        // Mapped under the JSP path so that the servlet under test's dispatch lands here; writing
        // the received email parameter shows that the parameter travels with the dispatch.
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
                res.getWriter().print("<p>person: " + req.getParameter("email") + "</p>");
            }
        }), "/dynamicpersontagjsp/dynamicpersontag.jsp");
        server.setHandler(context);
        server.start();
        try {
            // getLocalPort gives the chosen port only after start; the cast relies on the one
            // connector made by Server(int) being a ServerConnector.
            String url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/dynamicpersontag?email=ann@example.com";
            for (String method : new String[] { "GET", "POST" }) {
                HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                con.setRequestMethod(method);
                assertEquals(200, con.getResponseCode());
                // Spaces are removed and case lowered, so "text/html; charset=UTF-8" and
                // "text/html;charset=utf-8" both match.
                assertEquals("text/html;charset=utf-8", con.getContentType().replace(" ", "").toLowerCase());
                assertEquals("no-cache", con.getHeaderField("Cache-Control"));
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // stream as one token.
                String body = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                // The body is passed as the failure message, so a mismatch shows what actually
                // came back.
                assertTrue(body, body.contains("<p>person: ann@example.com</p>"));
            }
        } finally {
            server.stop();
        }
    }
}
