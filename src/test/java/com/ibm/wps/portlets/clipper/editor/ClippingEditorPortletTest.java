package com.ibm.wps.portlets.clipper.editor;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;

/**
 * The web clipping editor starts at its choose page; adding a clipper there opens the basic
 * settings, filled with the defaults of the editor's own settings; their next step fetches the page
 * of a site on this machine and numbers its elements for HTML clipping, and the preview servlet
 * shows the clipping of the chosen element.
 */
public class ClippingEditorPortletTest
{
    @Test
    public void addingAClipperOpensTheBasicSettingsAndItsHtmlClippingPreview() throws Exception
    {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/news.html", exchange -> {
            byte[] page = "<html><body><p>Advert</p><div class=\"story\">Rain later</div></body></html>".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        String news = "http://127.0.0.1:" + site.getAddress().getPort() + "/news.html";
        LegacyPortletApp app = new LegacyPortletApp(ClippingEditorPortlet.class)
        {
            protected void beforeLogin() throws Exception
            {
                ClippingConfigImpl defaults = new ClippingConfigImpl();
                defaults.setContentURL(new URL(news));
                defaults.setClippingType(ClippingConfig.CLIPPING_HTML);
                portlet.setInitParameter("com.ibm.wps.portlets.clipper.config-data", defaults.toXML().toString());
                portlet.store();
            }
        };
        try
        {
            app.post("choose", "SubmitType=add");
            assertTrue(app.page, app.page.contains("<p>basic settings of " + news + "</p>"));
            app.post("next", "SubmitType=next&portlet_name=News&timeout=10&content_url=" + news);
            assertTrue(app.page, app.page.contains("html_clip_elements=clipping-0002&"));
            app.follow("preview");
            assertTrue(app.page, app.page.contains("Rain later"));
        }
        finally
        {
            app.stop();
            site.stop(0);
        }
    }
}
