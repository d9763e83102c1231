package com.ibm.wps.portlets.sametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The shipped Sametime portlet: its edit form stores the server; the view then launches the client on it. */
public class SametimePortletTest
{
    @Test
    public void saveStoresTheServerAndViewLaunchesTheClientOnIt() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsSametimePortlet.class, Portlet.Mode.EDIT);
        try
        {
            assertTrue(app.page, app.page.contains("<p>No Sametime server is set: choose edit to set your server.</p>"));
            PortletScreen.click(app, "edit");
            PortletScreen.submit(app, "sametime", "servername=chat%3C1%3E&port=+");
            assertEquals("chat&lt;1&gt;", data(app).getPreferenceValueAsObject("servername"));
            assertTrue(app.page, app.page.contains("?ST_baseurl=http://sametime.example.com/sametime/&ST_servername=chat&lt;1&gt;&ST_port=1533\" target=\"_blank\">Launch Sametime</a>"));
            // the launch page loads the client from the base URL for that server
            String launch = app.get(PortletScreen.link(app.page, "Launch Sametime").replace("&lt;", "%3C").replace("&gt;", "%3E"));
            assertTrue(launch, launch.contains("<applet codebase=\"http://sametime.example.com/sametime/\"") && launch.contains("<param name=\"server\" value=\"chat&lt;1&gt;\">"));

            // without a server name the portlet stays in edit mode and keeps the stored name
            PortletScreen.click(app, "edit");
            PortletScreen.submit(app, "sametime", "port=1534");
            assertTrue(app.page, app.page.contains("name=\"servername\" value=\"chat&lt;1&gt;\"") && app.page.contains("name=\"port\" value=\"1534\""));
            assertEquals("chat&lt;1&gt;", data(app).getPreferenceValueAsObject("servername"));
        }
        finally
        {
            app.stop();
        }
    }

    private static PortletInstance data(LegacyPortletApp app) throws Exception
    {
        return (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class).find(app.control.getPortletInstanceObjectID());
    }
}
