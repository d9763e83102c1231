package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A legacy portlet's URI with a simple action, written in its view: requesting it hands the action
 * to the portlet's action listener in the engine's action phase, and the render shows the portlet
 * data that the listener stored.
 */
public class LegacyPortletActionTest {

    @Test
    public void actionUriRunsTheActionListenerAndTheRenderShowsItsData() throws Exception {
        Server server = LegacyPortletDataTest.startWithVisitsPortlet("memory:legacyaction");
        try {
            String page = ComponentRenderTagTest.homePage(server);
            Matcher action = Pattern.compile("<a href=\"([^\"]*)\">visits: 1</a>").matcher(page);
            assertTrue(page, action.find());
            URL url = new URL(new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal"),
                action.group(1));
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            assertEquals(200, con.getResponseCode());
            page = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // the action set the count to 100 and the render counted once more
            assertTrue(page, page.contains(">visits: 101</a>"));
        } finally {
            server.stop();
        }
    }
}
