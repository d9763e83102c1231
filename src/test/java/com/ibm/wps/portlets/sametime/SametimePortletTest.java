package com.ibm.wps.portlets.sametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The Sametime portlet's edit mode stores the server; the view launches the client on it. */
public class SametimePortletTest
{
    @Test
    public void saveStoresTheServerAndViewLaunchesTheClientOnIt() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsSametimePortlet.class, Portlet.Mode.EDIT)
        {
            protected void beforeLogin() throws Exception
            {
                portlet.setInitParameter("sametimeBase", "http://chat.test/st");
                portlet.store();
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("?ST_baseurl=http://chat.test/st/&ST_servername=null&ST_port=1533</p>"));
            app.follow("edit mode");
            assertTrue(app.page, app.page.contains("<p>edit:  1533</p>"));
            app.post("save", "servername=chat%3C1%3E&port=+");
            assertEquals("chat&lt;1&gt;", data(app).getPreferenceValueAsObject("servername"));
            assertTrue(app.page, app.page.contains("?ST_baseurl=http://chat.test/st/&ST_servername=chat&lt;1&gt;&ST_port=1533</p>"));

            // without a server name the portlet stays in edit mode and keeps the stored name
            app.follow("edit mode");
            app.post("save", "port=1534");
            assertTrue(app.page, app.page.contains("<p>edit: chat&lt;1&gt; 1534</p>"));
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
