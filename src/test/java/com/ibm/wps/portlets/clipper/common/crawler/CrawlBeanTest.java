/*
 * Serves three linked pages from a JDK HTTP server on a free local port, runs CrawlBean.main on
 * the site's root with standard output captured, and checks the counts in the printed report. The
 * root links to a.html and to missing.html, and a.html links to b.html and back to the root. The
 * crawl therefore reaches four distinct addresses, one of which answers 404.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The crawl report: crawling a site on this machine from its first page, CrawlBean's main counts
 * the pages and links it reached and the broken ones among them.
 */
public class CrawlBeanTest {

    @Test
    public void mainReportsTheResultsAndBrokenLinksOfASite() throws Exception {
        final Map pages = new HashMap();
        pages.put("/", "<html><body><a href=\"a.html\">A</a> <a href=\"missing.html\">gone</a></body></html>");
        pages.put("/a.html", "<html><body><a href=\"b.html#top\">B</a> <a href=\"/\">home</a></body></html>");
        pages.put("/b.html", "<html><body>end</body></html>");
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path without an entry in the map, here only /missing.html, gets a 404 with a plain
        // body. getPath leaves out the #top fragment, so b.html#top is served as /b.html.
        site.createContext("/", exchange -> {
            String page = (String) pages.get(exchange.getRequestURI().getPath());
            byte[] body = (page == null ? "not found" : page).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        PrintStream out = System.out;
        ByteArrayOutputStream report = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(report, true, "UTF-8"));
            CrawlBean.main(new String[] { "http://127.0.0.1:" + site.getAddress().getPort() + "/" });
        } finally {
            // Restored in the finally block, so a failing crawl does not leave System.out pointed
            // at the buffer.
            System.setOut(out);
            site.stop(0);
        }
        String text = report.toString("UTF-8");
        assertTrue(text, text.contains("Number of results = 4"));
        assertTrue(text, text.contains("Broken links = 1"));
    }
}
