package com.ibm.wps.portlets.quickplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The QuickPlace portlet's edit mode stores the user's places on save and its view shows them. */
public class WpsQuickplacePortletTest
{
    @Test
    public void saveStoresThePlacesAndViewShowsThem() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsQuickplacePortlet.class, Portlet.Mode.EDIT)
        {
            protected void beforeLogin() throws Exception
            {
                portlet.setInitParameter("QPCreateURL", "http://qp.example.org/create");
                portlet.store();
            }
        };
        try
        {
            app.follow("edit mode");
            app.post("save", "qpname0=+Team+%3CA%3E+&qpuri0=qp.example.org%2FTeam&qpname1=Docs&qpuri1=HTTP%3A%2F%2Fdocs.example.org"
                + "&qpname2=&qpuri2=&qpname3=&qpuri3=&qpname4=&qpuri4=&qpname5=&qpuri5=");
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            assertEquals("Team &lt;A&gt;", data.getPreferenceValueAsObject("qpname0"));
            assertEquals("http://qp.example.org/Team", data.getPreferenceValueAsObject("qpuri0"));
            assertEquals("HTTP://docs.example.org", data.getPreferenceValueAsObject("qpuri1"));
            assertTrue(app.page, app.page.contains("<p>places: http://qp.example.org/create [Team &lt;A&gt;, Docs, , , , ] "
                + "[http://qp.example.org/Team, HTTP://docs.example.org, , , , ]</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
