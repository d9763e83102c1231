package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.ServletDescriptorHome;
import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The engine tag portletHelp in the skin: the window of a portlet that supports the help mode gets
 * the link to that mode while it is not in it; the link shows the portlet's help.
 */
public class PortletHelpTagTest {

    @Test
    public void theSkinLinksToTheHelpOfAPortletThatHasOne() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Path webapp = Paths.get("target/portlethelp-webapp");
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = webapp.resolve(Paths.get("src/main/webapp").relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to);
                else Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path skin = webapp.resolve("skins/html/Default.jsp");
        Files.write(skin, new String(Files.readAllBytes(skin), StandardCharsets.UTF_8).replace("<wps:portletRender/>",
            "<wps:portletHelp><a class=\"help\" href=\"<%= wpsPortletHelpURL %>\">help</a></wps:portletHelp><wps:portletRender/>")
            .getBytes(StandardCharsets.UTF_8));
        Server server = PortalLauncher.start(0, "memory:portlethelp", webapp.toString());
        try {
            PortletDescriptor portlet = LegacyPortletDataTest.placeLegacyPortlet(server, "Almanac", AlmanacPortlet.class, 0);
            ServletDescriptor servlet = (ServletDescriptor) ResourceHomeFactory.getResourceHome(ServletDescriptorHome.class)
                .find(portlet.getServletDescriptorObjectID());
            servlet.setMode("html", "help");
            servlet.store();
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.contains("<p>Almanac today</p>"));
            Matcher help = Pattern.compile("<a class=\"help\" href=\"([^\"]*)\">help</a>").matcher(page);
            assertTrue(page, help.find());
            page = get(server, help.group(1));
            // in help mode: its help, and no link to the mode it is in
            assertTrue(page, page.contains("<p>Almanac help</p>") && !page.contains("class=\"help\""));
        } finally {
            server.stop();
        }
    }

    private static String get(Server server, String uri) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), uri).openConnection();
        assertEquals(200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Shows a line in view mode and another in help mode. */
    public static class AlmanacPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Almanac today</p>");
        }

        @Override
        public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            response.getWriter().print("<p>Almanac help</p>");
        }
    }
}
