package com.ibm.wps.resolver.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.resolver.uri.RedirectURI;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.resolver.impl.logging.ExternalLogFileFactory;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.mashup.MashupSitemapContentHandlerOnWriter;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipInputStream;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/**
 * The content handler servlet (web.xml: /wps/contenthandler) resolves the URI of its uri parameter
 * through the POC service and answers with the resolved content; the POC servlet (/wps/poc) hands
 * it to the portal, whose resolver pre processor resolves it.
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
    public void overlappingByteRangesAreServedAsOneRange() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base
            + URLEncoder.encode("data:text/plain;base64,SGVsbG8sIHdvcmxk", "UTF-8")).openConnection();
        con.setInstanceFollowRedirects(false);
        con = (HttpURLConnection) new URL(new URL(base), con.getHeaderField("Location")).openConnection();
        // the second range overlaps the start of the first: their union is bytes 0-9
        con.setRequestProperty("Range", "bytes=5-9,0-6");
        assertEquals(206, con.getResponseCode());
        assertEquals("Hello, wor", read(con));
    }

    @Test
    public void mashupURIOfASitemapGivesTheContentOfEachEntry() throws Exception {
        // a mashup URI around the sitemap's own URI resolves its entries
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode("mashup:" + sitemapURI(), "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertTrue(con.getContentType(), con.getContentType().startsWith("multipart/mixed; boundary="));
        String multipart = read(con);
        // the res: entry between them is included (a forward reset the parts written before it)
        assertTrue(multipart, multipart.matches("(?s)\\s*--.*Content-ID:\\s*data:text/plain;base64,Zmlyc3Q=.*\r?\n\r?\nfirst\r?\n--.*"
            + "Content-ID:\\s*res:/wps/WEB-INF/proxy-config.xml.*<proxy-config xmlns=.*\r?\n--.*"
            + "Content-ID:\\s*data:text/plain;base64,c2Vjb25k.*\r?\n\r?\nsecond\r?\n--.*--\\s*"));
    }

    @Test
    public void contentHandlerRequestLogsNoSevereError() throws Exception {
        // the portal's request listeners (the model factory reads the request's RunData) run without failing
        List<LogRecord> severe = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.SEVERE) {
                    severe.add(record);
                }
            }
            public void flush() {
            }
            public void close() {
            }
        };
        Logger.getLogger("").addHandler(handler);
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode("data:text/plain;base64,eA==", "UTF-8")).openConnection();
            assertEquals(200, con.getResponseCode());
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
        assertTrue(severe.isEmpty() ? "" : severe.get(0).getMessage(), severe.isEmpty());
    }

    @Test
    public void sitemapOfAMashupURIIsValidAgainstTheSitemapSchema() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode("mashup:sitemap.xsd", "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        Validator validator = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
            .newSchema(new StreamSource(con.getInputStream())).newValidator();
        con = (HttpURLConnection) new URL(base + URLEncoder.encode(sitemapURI(), "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        String sitemap = read(con);
        assertTrue(sitemap, sitemap.contains("uri=\"data:text/plain;base64,c2Vjb25k\""));
        validator.validate(new StreamSource(new StringReader(sitemap)));
    }

    @Test
    public void sitemapPostedToTheMashupSinkGivesTheMashupURIOfItsEntries() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base + "mashup%3Acxml").openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/xml");
        con.getOutputStream().write(("<sitemap:sitemap xmlns:sitemap='http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.2/mashup-sitemap'>"
            + "<sitemap:entry uri='data:text/plain;base64,Zmlyc3Q=' mode='download'/></sitemap:sitemap>").getBytes("UTF-8"));
        assertEquals(201, con.getResponseCode());
        assertTrue(con.getContentType(), con.getContentType().startsWith("application/atom+xml"));
        String entry = read(con);
        // the Atom entry's ID is the sitemap written into a mashup URI
        String sitemap = entry.replaceFirst("(?s).*<atom:id>(mashup:cxml/[^<]+)</atom:id>.*", "$1");
        assertTrue(entry, sitemap.startsWith("mashup:cxml/"));
        con = (HttpURLConnection) new URL(base + URLEncoder.encode("mashup:" + sitemap, "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertTrue(read(con).matches("(?s).*\r?\n\r?\nfirst\r?\n--.*"));
    }

    @Test
    public void redirectURIThroughThePocServletEndsAtItsURL() throws Exception {
        String target = "/wps/contenthandler/?uri=" + URLEncoder.encode("data:text/plain;base64,SGVsbG8sIHdvcmxk", "UTF-8");
        String poc = base.replace("/wps/contenthandler/", "/wps/poc/") + URLEncoder.encode(RedirectURI.newInstance(target).toString(), "UTF-8");
        HttpURLConnection con = (HttpURLConnection) new URL(poc).openConnection();
        con.setInstanceFollowRedirects(false);
        // the POC servlet puts the URI into the state of a portal URL
        assertEquals(301, con.getResponseCode());
        String portal = con.getHeaderField("Location");
        assertTrue(portal, portal.contains("/wps/portal/!ut/p/"));
        // the portal resolves it: the redirect URI's URL, here the content handler's
        con = (HttpURLConnection) new URL(portal).openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("Hello, world", read(con));
    }

    @Test
    public void dataURIThroughThePocServletEndsAtThePortalsPage() throws Exception {
        // no resolver of the portal takes a data: URI: the portal answers with its page (it used to send
        // the user to its state under /wps/poc, read there as a URI, and back, until the client gave up)
        HttpURLConnection con = (HttpURLConnection) new URL(base.replace("/wps/contenthandler/", "/wps/poc/")
            + URLEncoder.encode("data:text/plain;base64,SGVsbG8sIHdvcmxk", "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertTrue(con.getURL().toString(), con.getURL().getPath().startsWith("/wps/portal/"));
        assertTrue(read(con).contains(">Home<"));
    }

    @Test
    public void resURIGivesTheWebApplicationsFile() throws Exception {
        // the res: scheme's data source factory (plugin.xml) includes the file through its context's request dispatcher
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode("res:/wps/WEB-INF/proxy-config.xml", "UTF-8")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertTrue(read(con).contains("<proxy-config xmlns="));
    }

    @Test
    public void resURIPostsToTheWebApplicationsServlet() throws Exception {
        // the res: scheme's data sink factory (plugin.xml) dispatches the upload to the servlet and answers its response
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode("res:/wps/pingportlet?docId=d1", "UTF-8")).openConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/plain");
        con.getOutputStream().write("x".getBytes("UTF-8"));
        // with the servlet's status
        assertEquals(200, con.getResponseCode());
        String reply = read(con);
        assertTrue(reply, reply.startsWith("DOC Id..d1"));
    }

    @Test
    public void propFindOfTheWebdavRootAnswersOneCollection() throws Exception {
        URL url = new URL(base + URLEncoder.encode("dav:/", "UTF-8"));
        String reply;
        // PROPFIND is no method of HttpURLConnection
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            socket.getOutputStream().write(("PROPFIND " + url.getFile() + " HTTP/1.0\r\nHost: " + url.getAuthority()
                + "\r\nDepth: 0\r\n\r\n").getBytes("US-ASCII"));
            reply = new Scanner(socket.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        }
        // the dav scheme's PROPFIND data sink factory (plugin.xml) answers the root collection
        assertTrue(reply, reply.startsWith("HTTP/1.1 207"));
        assertTrue(reply, reply.matches("(?s).*<dav:multistatus xmlns:dav=\"DAV:\"><dav:response><dav:href>http://"
            + url.getAuthority() + "/wps/contenthandler/</dav:href>.*<dav:resourcetype><dav:collection/></dav:resourcetype>.*"));
    }

    @Test
    public void propFindBelowTheWebdavRootListsTheContentRootsPages() throws Exception {
        // the cm scheme's WebDAV tree (plugin.xml) over the content model: the root and the home page (by its unique name) as collections
        URL url = new URL(base);
        String reply;
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            socket.getOutputStream().write(("PROPFIND /wps/contenthandler/dav/cm/wps.content.root/ HTTP/1.0\r\nHost: "
                + url.getAuthority() + "\r\nDepth: 1\r\n\r\n").getBytes("US-ASCII"));
            reply = new Scanner(socket.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(reply, reply.startsWith("HTTP/1.1 207"));
        assertTrue(reply, reply.matches("(?s).*<dav:href>/wps/contenthandler/dav/cm/wps.content.root/</dav:href>.*"
            + "<dav:displayname>Content Root</dav:displayname>.*<dav:href>/wps/contenthandler/dav/cm/wps.content.root/"
            + "wps.Home/</dav:href><dav:propstat><dav:prop><dav:resourcetype><dav:collection/>.*<dav:displayname>Home<.*"));
    }

    @Test
    public void getBelowTheWebdavRootZipsTheContentRootsPages() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base.replace("?uri=",
            "dav/cm/wps.content.root/?mime-type=application/zip")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("application/zip", con.getContentType());
        try (ZipInputStream zip = new ZipInputStream(con.getInputStream())) {
            assertTrue(zip.getNextEntry().getName().equals("wps.Home/"));
        }
    }

    @Test
    public void getBelowTheWebdavRootAsMultipartGivesAPartPerPage() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(base.replace("?uri=",
            "dav/cm/wps.content.root/?mime-type=multipart/mixed")).openConnection();
        assertEquals(200, con.getResponseCode());
        assertTrue(con.getContentType(), con.getContentType().startsWith("multipart/mixed; boundary="));
        // a page's part carries no content of its own, only its folder's name
        assertTrue(read(con).contains("Content-Disposition:\tattachment; filename=\"wps.Home/\""));
    }

    @Test
    public void externalLogFileFeedLeavesOutTheArchivesTheUserMayNotView() throws Exception {
        // a log archive in the log file factory's folder, as the request/response logger writes one
        LogFile archive = ExternalLogFileFactory.SINGLETON.newFile();
        archive.newStream("exception.txt").write("failed".getBytes("UTF-8"));
        archive.dispose();
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode(
            "com.ibm.wps.logging.resolver.requestresponselogger:com.ibm.wps.resolver.impl.logging.ExternalLogFileFactory", "UTF-8")).openConnection();
        // the logging scheme's data source factory (plugin.xml) answers the Atom feed of the archives
        assertEquals(200, con.getResponseCode());
        assertEquals("application/atom+xml", con.getContentType());
        String feed = read(con);
        assertTrue(feed, feed.contains("<atom:author><atom:name>Portal Server</atom:name></atom:author>"));
        // updated when the archive was (an empty folder gives the epoch), but its entry is left out:
        // the anonymous user may not view log files
        assertFalse(feed, feed.contains("<atom:updated>1970-01-01T00:00:00.000Z</atom:updated>"));
        assertFalse(feed, feed.contains("<atom:entry"));
    }

    @Test
    public void contentLocationRegistryFeedAsksTheAnonymousUserToLogIn() throws Exception {
        // the registry scheme's data source factory (plugin.xml) checks the view log files permission first
        HttpURLConnection con = (HttpURLConnection) new URL(base + URLEncoder.encode(
            "com.ibm.content.operations.registry.api:serviceHandlers", "UTF-8")).openConnection();
        assertEquals(401, con.getResponseCode());
    }

    /** @return mashup:cxml/..., a sitemap of two data: URIs around a res: URI written into the URI */
    private static String sitemapURI() throws Exception {
        AttributesImpl none = new AttributesImpl();
        MashupSitemapContentHandlerOnWriter writer = new MashupSitemapContentHandlerOnWriter();
        StringWriter uri = new StringWriter();
        uri.write("mashup:cxml/");
        writer.reset(uri);
        writer.startDocument();
        writer.startSiteMap(none);
        writer.startEntry("data:text/plain;base64,Zmlyc3Q=", "download", none);
        writer.endEntry();
        writer.startEntry("res:/wps/WEB-INF/proxy-config.xml", "download", none);
        writer.endEntry();
        writer.startEntry("data:text/plain;base64,c2Vjb25k", "download", none);
        writer.startParameter("p", none);
        writer.startValue(none);
        writer.characters("v".toCharArray(), 0, 1);
        writer.endValue();
        writer.endParameter();
        writer.endEntry();
        writer.endSiteMap();
        writer.endDocument();
        return uri.toString();
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
