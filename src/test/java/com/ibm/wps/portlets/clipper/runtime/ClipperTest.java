/*
 * Starts an in-memory portal and a local JDK HTTP server holding one news page, places two clipper
 * portlets on the home page and checks the rendered home page. placeClipper gives each clipper its
 * own portlet application, and the clipper's descriptor carries the clipping settings as XML in an
 * init parameter. WebClipper.doView parses them back, fetches the page through HTMLGenerator and
 * hands it to the clipper runtime. One clipper cuts between comment markers and the other picks
 * elements by XPath; both outputs must show the relative link resolved against the site.
 */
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
 * Web clippers in portlet windows: the clipper runtime fetches the page of a web site on this
 * machine, keeps the part that its comment markers enclose (comment clipping) or the elements that
 * its XPaths point at (HTML clipping) and writes it, with its links resolved against the site,
 * into the window.
 */
public class ClipperTest {
    /**
     * Key of the init parameter that placeClipper writes and WebClipper reads back from the
     * portlet settings, so both sides must use this same name.
     */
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
        // Set before the portal starts its embedded Derby database, so Derby writes its error log
        // under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:clipper", "src/main/webapp");
        try {
            String base = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
            // the first snippet between the comment markers of the page
            ClippingConfigImpl config = new ClippingConfigImpl();
            config.setContentURL(new URL(base + "news.html"));
            config.setClippingType(ClippingConfig.CLIPPING_COMMENT);
            config.setCommentStartTag("<!-- clip start -->");
            config.setCommentEndTag("<!-- clip end -->");
            config.setAnnotation(new Vector(Arrays.asList("0")));
            placeClipper(server, "News", config);
            // the elements that an XPath points at (settings of the version before the transcoding service)
            config = new ClippingConfigImpl();
            config.setVersion(ClippingConfig.CONFIG_VANCIENT);
            config.setContentURL(new URL(base + "news.html"));
            config.setClippingType(ClippingConfig.CLIPPING_HTML);
            // Two XPaths joined by a bar: the link inside the story div and the second paragraph,
            // which is the footer, since the first paragraph is the advert.
            config.setAnnotation("/HTML/BODY/DIV/A|/HTML/BODY/P[2]");
            placeClipper(server, "Parts", config);
            String page = ComponentRenderTagTest.homePage(server);
            // The comment clipper keeps the markup between the markers as it is, except that
            // more.html becomes the site's base plus more.html.
            assertTrue(page, page.contains("<div class=\"story\">Rain <a href=\"" + base + "more.html\">later</a></div>"));
            // The (?s) flag lets the wildcards span lines, and the whitespace patterns allow for
            // any spacing the runtime puts around the link text and the footer.
            assertTrue(page, page.matches("(?s).*<div class=\"title\">Parts report</div><a href=\"" + base + "more.html\">\\s*later\\s*</a>\\s*<p>\\s*Footer\\s*</p>\\s*</div>.*"));
            assertTrue(page, !page.contains("Advert"));
        } finally {
            server.stop();
            site.stop(0);
        }
    }

    /** Starts a web clipper's portlet application and places the clipper with these settings on the home page. */
    private static void placeClipper(Server server, String name, ClippingConfigImpl config) throws Exception {
        // Each call gets a fresh temporary web application whose web.xml maps WebClipper under the
        // clipper's name, so News and Parts deploy at separate context paths.
        Path app = Files.createTempDirectory("clipper");
        Files.createDirectory(app.resolve("WEB-INF"));
        Files.write(app.resolve("WEB-INF/web.xml"), ("<web-app><servlet><servlet-name>" + name + "</servlet-name><servlet-class>"
            + WebClipper.class.getName() + "</servlet-class></servlet><servlet-mapping><servlet-name>" + name + "</servlet-name>"
            + "<url-pattern>/" + name + "/*</url-pattern></servlet-mapping></web-app>").getBytes("UTF-8"));
        PortalLauncher.startPortletApplication(server, "/" + name, app.toString());
        PortletDescriptor portlet = ComponentRenderTagTest.storedPortlet(name, PortletAPIVersion.IBM_API, WebClipper.class.getName());
        // The settings are serialized to XML here, and doView parses this same text back from
        // UTF-8 bytes.
        portlet.setInitParameter(CONFIG, config.toXML().toString());
        portlet.setActive(true);
        portlet.store();
        ComponentRenderTagTest.placeOnHomePage(portlet);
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
                // A new, empty cookie table on every render, so no cookies carry over between
                // fetches of the clipped site.
                generator.setCookieTable(new Hashtable());
                // The content URL is passed as the base for the fetched page, and the assertions
                // on the resolved more.html link depend on that base.
                new Clipper().processPage(generator.generate(), config, request, response, false, config.getContentURL(),
                    new HashMap(), response.createURI());
            } catch (Exception e) {
                // Any failure while parsing, fetching or clipping reaches the portal as a
                // PortletException that wraps the cause.
                throw new PortletException(e);
            }
        }
    }
}
