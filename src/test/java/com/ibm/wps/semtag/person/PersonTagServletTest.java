/*
 * Tests the person tag servlet in two setups. First it runs in an embedded Jetty server on a free
 * port, with a one-person directory and a cache-header filter. Then it runs inside the full portal
 * started by PortalLauncher with an in-memory database. The first test checks JSON escaping,
 * nested attributes, the empty menu answer, the cache header, the empty body when no action is
 * given, and the vCard. The second checks how the portal's configured directory answers an unknown
 * address.
 */
package com.ibm.wps.semtag.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import javax.management.MBeanServerFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

public class PersonTagServletTest {

    /** The directory the servlet is configured with: one known person. */
    public static class OnePersonDirectory implements Directory {
        public HashMap getPersonByEmail(String email, String[] attrNames, String realm) {
            HashMap person = new HashMap();
            if ("ann@example.com".equals(email)) {
                // The embedded quotes check that the JSON output escapes them.
                person.put("fn", "Ann \"Annie\" Lee");
                // The dotted key comes out as a nested object: "tel": {"work": "123"}.
                person.put("tel.work", "123");
            }
            return person;
        }
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The "\A" delimiter matches only at the start, so next() returns the whole stream,
            // and an empty stream yields "".
            Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return body.hasNext() ? body.next() : "";
        } finally {
            in.close();
        }
    }

    @Test
    public void answersThePersonOfAnEmailAsJson() throws Exception {
        MBeanServerFactory.createMBeanServer();
        // Port 0 binds a free port, read back from the first connector below.
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        ServletHolder holder = context.addServlet(Servlet.class, "/person");
        // The servlet is given the directory class by name; init order 0 initializes it when the
        // server starts.
        holder.setInitParameter("PersonTagDirectoryClassname", OnePersonDirectory.class.getName());
        holder.setInitOrder(0);
        // the servlet's responses carry the headers its header cache filter is configured with
        context.addFilter(HeaderCacheFilter.class, "/person", null).setInitParameter("Cache-Control", "max-age=600");
        server.setHandler(context);
        server.start();
        try {
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/person?email=";
            String json = get(base + "ann@example.com&action=ptag_getjson");
            assertTrue(json, json.contains("\"fn\": \"Ann \\\"Annie\\\" Lee\""));
            assertTrue(json, json.contains("\"tel\": {\"work\": \"123\"}"));
            // A menu request for an unknown person dispatches an empty object.
            assertEquals("SemTagPerson.dispatch({});", get(base + "bob@example.com&action=ptag_menu"));
            assertEquals("max-age=600", new URL(base + "bob@example.com&action=ptag_menu").openConnection().getHeaderField("Cache-Control"));
            // no action gives an empty body; a vCard without hCardAttrs and without a name still has its N line
            assertEquals("", get(base + "bob@example.com"));
            String vcard = get(base + "bob@example.com&action=ptag_getvcard");
            assertTrue(vcard, vcard.contains("BEGIN:VCARD") && vcard.contains("N:"));
        } finally {
            server.stop();
        }
    }

    /** The started portal serves it at /wps/semtag/person with web.xml's directory, the predefined people. */
    @Test
    public void thePortalAnswersAPersonOfItsDirectory() throws Exception {
        // Sends the database's error log into target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Port 0 again, with the named in-memory database and the webapp folder as the portal's
        // content.
        Server portal = PortalLauncher.start(0, "memory:persontag", "src/main/webapp");
        try {
            // bob is none of them: his address and the directory's no-photo image
            String json = get("http://localhost:" + ((ServerConnector) portal.getConnectors()[0]).getLocalPort()
                + "/wps/semtag/person?action=ptag_getjson&email=bob@example.com");
            assertTrue(json, json.contains("\"email\": \"bob@example.com\"") && json.contains("/photo-none.jpg\""));
        } finally {
            portal.stop();
        }
    }
}
