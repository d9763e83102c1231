package com.ibm.wps.resolver.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.resolver.mashup.MashupSitemapContentHandlerOnWriter;

import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The content handler servlet (web.xml: /wps/contenthandler) resolves the URI of its uri parameter
 * through the POC service and answers with the resolved content.
 */
public class ContentHandlerServletTest {

    private static Server server;

    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/contenthandler/?uri=";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void dataURIIsServedUnderItsDigestURL() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base
            + URLEncoder.encode("data:text/plain;base64,SGVsbG8sIHdvcmxk", "UTF-8")).openConnection();
        con.setInstanceFollowRedirects(false);
        // a URL without the digest is sent to the one that carries it
        assertEquals(302, con.getResponseCode());
        String location = con.getHeaderField("Location");
        assertTrue(location, location.contains("/wps/contenthandler/!ut/p/digest!"));
        con = (HttpURLConnection) new URL(new URL(base), location).openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("text/plain", con.getContentType());
        assertEquals("Hello, world", read(con));
    }

    @Test
    public void mashupURIOfASitemapGivesTheContentOfEachEntry() throws Exception {
        AttributesImpl none = new AttributesImpl();
        MashupSitemapContentHandlerOnWriter writer = new MashupSitemapContentHandlerOnWriter();
        StringWriter uri = new StringWriter();
        // mashup:cxml/... is the sitemap written into the URI; a mashup URI around it resolves its entries
        uri.write("mashup:mashup:cxml/");
        writer.reset(uri);
        writer.startDocument();
        writer.startSiteMap(none);
        writer.startEntry("data:text/plain;base64,Zmlyc3Q=", "download", none);
        writer.endEntry();
        writer.startEntry("data:text/plain;base64,c2Vjb25k", "download", none);
        writer.endEntry();
        writer.endSiteMap();
        writer.endDocument();
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode(uri.toString(), "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertTrue(con.getContentType(), con.getContentType().startsWith("multipart/mixed; boundary="));
        String multipart = read(con);
        assertTrue(multipart, multipart.matches("(?s)\\s*--.*Content-ID:\\s*data:text/plain;base64,Zmlyc3Q=.*\r?\n\r?\nfirst\r?\n--.*"
            + "Content-ID:\\s*data:text/plain;base64,c2Vjb25k.*\r?\n\r?\nsecond\r?\n--.*--\\s*"));
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
