/*
 * Places a legacy portlet whose view prints its current window state and writes two URIs, one
 * asking for the maximized state and one for the normal state. The test starts on the Normal
 * window, follows maximize, then restore, and checks the printed state after each request. No
 * action is attached, so each request changes only the window state.
 */
package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletWindow;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A legacy portlet's window state changed through the engine: the URI that the portlet writes for
 * another window state (a legacy target of the action dispatcher with the requested state).
 */
public class LegacyPortletWindowTest {

    @Test
    public void windowIsMaximizedAndRestoredThroughItsURI() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:legacywindow", "src/main/webapp");
        try {
            // Storage behavior 0 adds nothing to the listeners found on the class.
            LegacyPortletDataTest.placeLegacyPortlet(server, "Tides", TidesPortlet.class, 0);
            String page = ComponentRenderTagTest.homePage(server);
            // A newly placed window renders in the normal state.
            assertTrue(page, page.contains("<p>Tides window Normal</p>"));
            page = get(server, link(page, "maximize"));
            assertTrue(page, page.contains("<p>Tides window Maximized</p>"));
            page = get(server, link(page, "restore"));
            assertTrue(page, page.contains("<p>Tides window Normal</p>"));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the href of the first anchor whose text matches the given text.
     */
    private static String link(String page, String text) {
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + text + "</a>").matcher(page);
        assertTrue(page, link.find());
        return link.group(1);
    }

    /**
     * Resolves the href against /wps/portal on the server's actual port, fails on any status but
     * 200, and reads the whole body.
     */
    private static String get(Server server, String uri) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(new URL("http://localhost:"
            + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"), uri).openConnection();
        assertEquals(200, con.getResponseCode());
        return new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Shows its window's state and links to its maximized and its normal window. */
    public static class TidesPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            // Each createURI(state) call builds a URI of this window that asks for that state; the
            // state prints as "Normal" or "Maximized", as the assertions expect.
            response.getWriter().print("<p>Tides window " + request.getWindow().getWindowState() + "</p>"
                + "<a href=\"" + response.createURI(PortletWindow.State.MAXIMIZED) + "\">maximize</a>"
                + "<a href=\"" + response.createURI(PortletWindow.State.NORMAL) + "\">restore</a>");
        }
    }
}
