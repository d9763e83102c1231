package com.ibm.wps.engine.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * The action URI of an earlier page, requested after another action, still runs its
 * action. The delta of its URL names the portlet's target with strings that the state's name
 * mapper met only later; they keep the meaning they had when the URL was written.
 */
public class LegacyPortletEarlierActionTest {

    @Test
    public void actionUriOfAnEarlierPageRunsItsActionAfterAnotherAction() throws Exception {
        Server server = LegacyPortletDataTest.startWithVisitsPortlet("memory:legacyearlier");
        try {
            URL portal = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/portal");
            String first = action(ComponentRenderTagTest.homePage(server));
            String page = get(new URL(portal, action(get(new URL(portal, first)))));
            assertTrue(page, page.contains(">visits: 101</a>"));
            // the action set the count to 100 again and the render counted once more
            page = get(new URL(portal, first));
            assertTrue(page, page.contains(">visits: 101</a>"));
        } finally {
            server.stop();
        }
    }

    private static String action(String page) {
        Matcher action = Pattern.compile("<a href=\"([^\"]*)\">visits: \\d+</a>").matcher(page);
        assertTrue(page, action.find());
        return action.group(1);
    }

    private static String get(URL url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        assertEquals(200, con.getResponseCode());
        return new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
