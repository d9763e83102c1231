package com.ibm.wps.portlets.clipper.runtime;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.portlet.PortletAPIVersion;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portlets.clipper.common.ClippingConfig;
import com.ibm.wps.portlets.clipper.common.ClippingConfigImpl;
import com.ibm.wps.portlets.clipper.common.HTMLGenerator;
import com.ibm.wps.portlets.clipper.common.LogSupport;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A web clipper in a portlet window: the clipper runtime fetches the page of a web site on this
 * machine, keeps the part that its comment markers enclose and writes it, with its links resolved
 * against the site, into the window.
 */
public class ClipperTest {
    private static final String CONFIG = "com.ibm.wps.portlets.clipper.config-data";

    @Test
    public void windowShowsTheClippedPartOfThePage() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/news.html", exchange -> {
            byte[] page = ("<html><head><title>News</title></head><body><p>Advert</p><!-- clip start -->"
                + "<div class=\"story\">Rain <a href=\"more.html\">later</a></div><!-- clip end --><p>Footer</p></body></html>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:clipper", "src/main/webapp");
        try {
            Path app = Files.createTempDirectory("clipper");
            Files.createDirectory(app.resolve("WEB-INF"));
            Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>News</servlet-name><servlet-class>"
                + WebClipper.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>News</servlet-name>"
                + "<url-pattern>/News/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
            PortalLauncher.startPortletApplication(server, "/News", app.toString());
            PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet("News", PortletAPIVersion.IBM_API, WebClipper.class.getName());
            // the clipper's settings: the first snippet between the comment markers of the page
            String base = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
            ClippingConfigImpl config = new ClippingConfigImpl();
            config.setContentURL(new URL(base + "news.html"));
            config.setClippingType(ClippingConfig.CLIPPING_COMMENT);
            config.setCommentStartTag("<!-- clip start -->");
            config.setCommentEndTag("<!-- clip end -->");
            config.setAnnotation(new Vector(Arrays.asList("0")));
            portlet.setInitParameter(CONFIG, config.toXML().toString());
            portlet.setActive(true);
            portlet.store();
            ComponentRenderTagTest.placeOnHomePage(portlet);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<div class=\"story\">Rain <a href=\"" + base + "more.html\">later</a></div>"));
            assertTrue(page, !page.contains("Advert") && !page.contains("Footer"));
        } finally {
            server.stop();
            site.stop(0);
        }
    }

    /** A web clipper: its settings name the page and the clipping; the clipper runtime writes its markup. */
    public static class WebClipper extends PortletAdapter {
        @Override
        public void init(PortletConfig config) throws UnavailableException {
            super.init(config);
            LogSupport.getInstance().setUpLog(config.getContext());
        }

        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            try {
                ClippingConfig config = new ClippingConfigImpl(new ByteArrayInputStream(
                    request.getPortletSettings().getAttribute(CONFIG).getBytes("UTF-8")));
                HTMLGenerator generator = new HTMLGenerator();
                generator.setURL(config.getContentURL());
                generator.setConnetionTimeout(config.getTimeOut());
                generator.setCookieTable(new Hashtable());
                new Clipper().processPage(generator.generate(), config, request, response, false, config.getContentURL(),
                    new HashMap(), response.createURI());
            } catch (Exception e) {
                throw new PortletException(e);
            }
        }
    }
}
