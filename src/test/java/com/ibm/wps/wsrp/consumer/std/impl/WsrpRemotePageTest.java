package com.ibm.wps.wsrp.consumer.std.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.wsrp.consumer.impl.WsrpRemoteMarkupTest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A page holding a remote portlet integrated from this machine's producer: the portal's container
 * dispatches to the consumer's proxy portlet, which clones the offered portlet at the producer for the
 * window's instance and shows the producer portlet's markup in the window; the markup's action URL
 * runs the producer portlet's action.
 */
public class WsrpRemotePageTest {

    @Test
    public void pageShowsTheMarkupOfTheRemotePortlet() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:wsrppage", "src/main/webapp");
        try {
            String wps = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/wps/";
            PortletDescriptor remote = WsrpRemoteMarkupTest.integratedVotePortlet(server, wps);
            ComponentInstance control = ComponentRenderTagTest.placeOnHomePage(remote);
            String page = ComponentRenderTagTest.homePage(server);
            assertTrue(page, page.matches("(?s).*<div class=\"title\">RP:\\[Vote report\\]</div>.*vote: none</a>.*"));
            // the proxy portlet's first request clones the offered portlet at the producer for the window's instance
            PortletInstance instance = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(control.getPortletInstanceObjectID());
            assertFalse(instance.isWspProducerOffered());
            assertNotEquals(remote.getWscHandle(), instance.getWscInstanceHandle());

            // the "vote" action URL runs the producer portlet's action, and the next page shows what it set
            Matcher action = Pattern.compile("<a href=\"([^\"]*)\">vote: none</a>").matcher(page);
            assertTrue(page, action.find());
            HttpURLConnection con = (HttpURLConnection) new URL(new URL(wps + "portal"), action.group(1)).openConnection();
            assertEquals(200, con.getResponseCode());
            page = new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains(">vote: yes</a>"));
        } finally {
            server.stop();
        }
    }
}
