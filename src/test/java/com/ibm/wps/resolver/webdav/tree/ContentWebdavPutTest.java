/*
 * Logs wpsadmin in through the portal's HTML login screen, then PUTs a zip holding one folder
 * entry onto the Home page's WebDAV URL and reads the page's archive back to find that folder. A
 * default CookieManager keeps the session cookie for every HttpURLConnection opened afterwards.
 * The field base, set once the server has its port, lets open take server-relative paths.
 */
package com.ibm.wps.resolver.webdav.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.ByteArrayOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * PUT of an archive onto a page of the cm scheme's WebDAV tree (the dav scheme's update data sink factory,
 * plugin.xml) syncs the pages below it with the archive's folders.
 */
public class ContentWebdavPutTest {

    private String base;

    @Test
    public void putOfAZipMakesAPageOfEachFolder() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Installed before the first request so the PUT and the later GETs carry the session
        // cookie that the login below receives.
        CookieHandler.setDefault(new CookieManager());
        Server server = PortalLauncher.start(0, "memory:wps", "src/main/webapp");
        try {
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            // Two scrapes: the portal page's "Log in" link gives the login screen's URL, and that
            // screen's post form gives the action URL. If the markup does not match, replaceAll
            // returns the whole page unchanged.
            String screen = read(open(read(open("/wps/portal")).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1")));
            HttpURLConnection con = open(screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1"));
            con.setDoOutput(true);
            con.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            // Asking for the response code sends the form and completes the login; the reply
            // itself is not read.
            con.getResponseCode();

            String home = "/wps/contenthandler/dav/cm/wps.content.root/wps.Home/";
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                // A single directory entry, named with a trailing slash, is the archive's only
                // content, so exactly one new page is expected.
                out.putNextEntry(new ZipEntry("Reports/"));
                out.closeEntry();
            }
            con = open(home);
            con.setRequestMethod("PUT");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/zip");
            con.getOutputStream().write(zip.toByteArray());
            // a sync that succeeded answers no content
            assertEquals(204, con.getResponseCode());
            // the home page's archive now holds the new page's folder
            con = open(home + "?mime-type=application/zip");
            // to the URL with the content's digest
            con = open(con.getHeaderField("Location"));
            StringBuilder names = new StringBuilder();
            try (ZipInputStream in = new ZipInputStream(con.getInputStream())) {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    names.append(e.getName()).append(' ');
                }
            }
            assertTrue(names.toString(), names.toString().contains("Reports/"));
        } finally {
            // The server this test started is stopped even when an assertion fails.
            server.stop();
        }
    }

    private HttpURLConnection open(String url) throws Exception {
        // Paths starting with a slash get base prepended; absolute URLs, such as a Location
        // header, pass through unchanged.
        HttpURLConnection con = (HttpURLConnection) new URL(url.startsWith("/") ? base + url : url).openConnection();
        // Redirects are not followed so that the archive request's redirect stays visible as its
        // Location header.
        con.setInstanceFollowRedirects(false);
        return con;
    }

    private static String read(HttpURLConnection con) throws Exception {
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
