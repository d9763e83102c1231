package com.ibm.wps.portlets.ocs;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped syndicated content portlet reads its channel directory through its OCS style sheet:
 * nothing picked yet, its edit form lists the channels and saves the picked ones and the number of
 * headlines; the view then shows each picked channel's feed through its format's style sheet. The
 * news server of the shipped directory is reached through an HTTP proxy on this machine (the
 * JVM's proxy setting), which holds the technology feed only.
 */
public class WpsOCSPortletTest
{
    @Test
    public void savedChannelsShowTheirHeadlines() throws Exception
    {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        proxy.createContext("/", exchange -> {
            boolean known = exchange.getRequestURI().toString().equals("http://news.example.org/technology/rss.xml");
            byte[] feed = ("<rss version=\"2.0\"><channel><title>Technology</title>"
                + "<item><title>Portal ships</title><link>http://news.example.org/1</link></item>"
                + "<item><title>Feeds work</title><link>http://news.example.org/2</link></item>"
                + "<item><title>Third story</title><link>http://news.example.org/3</link></item></channel></rss>").getBytes("UTF-8");
            exchange.sendResponseHeaders(known ? 200 : 502, known ? feed.length : -1);
            if (known)
                exchange.getResponseBody().write(feed);
            exchange.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(WpsOCSPortlet.class, Portlet.Mode.EDIT);
            assertTrue(app.page, app.page.contains("No channels are picked: choose edit to pick the news you want."));
            PortletScreen.click(app, "edit");
            assertTrue(app.page, app.page.contains("Customize: Headlines") && app.page.contains("type=\"checkbox\" value=\"World\""));
            String topics = app.page.replaceAll("(?s).*name=\"([^\"]*SelectedTopics)\".*", "$1");
            String count = app.page.replaceAll("(?s).*name=\"([^\"]*ItemCount)\".*", "$1");
            PortletScreen.submit(app, null, topics + "=Technology&" + topics + "=World&" + count + "=2");
            String page = app.page.replaceAll("\\s*\n\\s*", "");
            assertTrue(page, page.contains("<b>Technology</b></p><ul><li><a target=\"_blank\" href=\"http://news.example.org/1\">Portal ships</a></li>"
                + "<li><a target=\"_blank\" href=\"http://news.example.org/2\">Feeds work</a></li></ul>"));
            assertTrue(page, page.contains("<p>The news of this channel is not available now.</p>"));
        }
        finally
        {
            System.clearProperty("http.proxyHost");
            if (app != null)
                app.stop();
            proxy.stop(0);
        }
    }
}
