/*
 * Starts an embedded Jetty server whose servlet captures the bytes of any POST under /store/. The
 * test builds a presentation document from proxied request parameters and stores it to the appId
 * URL. It then parses what the server received and checks that it is a PresentationDocument with
 * the row and column counts that were sent.
 */
package com.zalnenex.blox.presentation;

import static org.junit.Assert.*;

import com.zalnenex.blox.xml.AASDocumentImpl;
import com.zalnenex.blox.xml.infoapp.PresentationDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;
import org.w3c.dom.Document;

/** A saved presentation is built from the client's parameters and posted as XML to the URL its id names. */
public class PresentationSaveFileTest {

    @Test
    public void theSavedPresentationIsPostedToItsUrl() throws Exception {
        final ByteArrayOutputStream posted = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port; the real one is read from the connector once
        // the server has started.
        Server server = new Server(0);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
                InputStream in = req.getInputStream();
                // The body is copied byte by byte and only read after storeXml returns, so the
                // POST must be complete by then.
                for (int b; (b = in.read()) != -1;) posted.write(b);
            }
        }), "/store/*");
        server.setHandler(context);
        server.start();
        try {
            final Map<String, String> p = new HashMap<>();
            p.put("fileDescription", "Slides");
            p.put("appLocale", "en");
            p.put("columnCount", "2");
            p.put("rowCount", "3");
            p.put("gridWidth", "200");
            p.put("visibility", "public");
            p.put("appId", "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/store/slides.xml");
            // Only getParameter answers, from the map; every other call gives null.
            HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { HttpServletRequest.class }, (proxy, m, a) -> "getParameter".equals(m.getName()) ? p.get(a[0]) : null);

            // The cast picks the overload that takes a Document and passes null as that document.
            Document doc = SaveFile.requestToXml(req, (Document) null);
            // The stored location comes back as the appId that was passed in.
            assertEquals(p.get("appId"), SaveFile.storeXml(req, null, doc));
            Document stored = AASDocumentImpl.parseAsCustomDOM(new ByteArrayInputStream(posted.toByteArray()), null);
            assertTrue(stored instanceof PresentationDocument);
            PresentationData read = new PresentationData(stored);
            assertEquals(3, read.getRowCount());
            assertEquals(2, read.getColCount());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
