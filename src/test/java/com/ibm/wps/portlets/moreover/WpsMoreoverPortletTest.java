/*
 * Runs the news portlet against two feeds. One is a local HTTP server that answers every request
 * under /feed with a fixed three-article feed. The other is a port that was opened and closed, so
 * nothing listens there. Both feeds are stored as custom topics in the user's portlet data before
 * login. The test then checks the view, walks edit mode through the category list and the custom
 * category's form, and reads the saved item count back from the data store.
 */
package com.ibm.wps.portlets.moreover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/**
 * The shipped news portlet shows each topic the user picked through its style sheet, with his item
 * count (here his own topics: a feed of a news server on this machine, and one of a server that is
 * not there); its edit mode lists the catalog's categories, and a category's form saves the picked
 * topics and the item count.
 */
public class WpsMoreoverPortletTest
{
    @Test
    public void viewShowsThePickedTopicsAndSaveStoresTheItemCount() throws Exception
    {
        // Port 0 lets the system pick a free port, and the feed URL reads it back through
        // getAddress, so no fixed port can clash.
        HttpServer news = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        news.createContext("/feed", exchange -> {
            // Three articles make the item count visible: the first view shows B but not C, and
            // after 3 is saved C shows too.
            byte[] feed = ("<moreovernews><article><url>http://a.example/1</url><headline_text>A</headline_text></article>"
                + "<article><url>http://a.example/2</url><headline_text>B</headline_text></article>"
                + "<article><url>http://a.example/3</url><headline_text>C</headline_text></article></moreovernews>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        news.start();
        // Binding and closing at once leaves a port with nothing listening, so the Gone news fetch
        // fails and the view must show its unavailable message.
        ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
        gone.close();
        LegacyPortletApp app = null;
        try
        {
            app = new LegacyPortletApp(WpsMoreoverPortlet.class, Portlet.Mode.EDIT)
            {
                protected void beforeLogin() throws Exception
                {
                    storeData("topic.Custom Category.Local news", "y",
                              "customtopic.Local news.url", "http://localhost:" + news.getAddress().getPort() + "/feed?o=xml",
                              "topic.Custom Category.Gone news", "y",
                              "customtopic.Gone news.url", "http://localhost:" + gone.getLocalPort() + "/feed?o=xml");
                }
            };
            assertTrue(app.page, app.page.contains("<p>The news of this topic is not available now.</p>"));
            assertTrue(app.page, app.page.contains("<b>Local news</b>") && app.page.contains("href=\"http://a.example/2\">B</a>")
                && !app.page.contains(">C</a>"));

            PortletScreen.click(app, "edit");
            assertTrue(app.page, app.page.contains("<button type=\"submit\" name=\"category\" value=\"Technology\">Technology</button>"));
            PortletScreen.submit(app, "categories", "category=Custom+Category");
            assertTrue(app.page, app.page.contains("<input type=\"checkbox\" name=\"SelectedTopics\" value=\"Local news\" checked> Local news"));
            // Only Local news is sent as picked, so Gone news drops out of the view, and
            // ItemCount=3 lets all three articles show.
            PortletScreen.submit(app, "topics", "save_category=Custom+Category&SelectedTopics=Local+news&ItemCount=3");
            // The count is read from the portlet instance in the data store, not from the page, so
            // the check proves it was stored.
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("3", data.getPreferenceValueAsObject("ItemCount"));
            assertTrue(app.page, app.page.contains("href=\"http://a.example/3\">C</a>"));
            assertFalse(app.page, app.page.contains("Gone news"));
        }
        finally
        {
            // app stays null if the constructor threw; the news server is stopped either way.
            if (app != null)
                app.stop();
            news.stop(0);
        }
    }
}
