/*
 * Drives the QuickPlace portlet in edit mode through the legacy portlet harness. It checks the
 * empty view and its create link, then submits the edit form with six name and URL pairs. Finally
 * it reads the stored preferences and the rendered links back.
 */
package com.ibm.wps.portlets.quickplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.PortletScreen;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The shipped QuickPlace portlet: its edit form stores the user's places on save and its view links to them. */
public class WpsQuickplacePortletTest
{
    @Test
    public void saveStoresThePlacesAndViewLinksToThem() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(WpsQuickplacePortlet.class, Portlet.Mode.EDIT);
        try
        {
            // no place yet: the list is empty, the create link names the server of the setting
            assertTrue(app.page, app.window().contains("<ul class=\"places\">\n</ul>")
                && app.page.contains("<a href=\"http://quickplace.example.com/QuickPlace/Main.nsf?OpenDatabase\" target=\"_blank\">Create a new place</a>"));
            PortletScreen.click(app, "edit");
            // The form always posts six pairs. Pair 0 has a name with spaces and angle brackets
            // and a URL without a scheme, pair 1 has an uppercase scheme, and the rest are blank.
            PortletScreen.submit(app, "quickplace", "qpname0=+Team+%3CA%3E+&qpuri0=qp.example.org%2FTeam&qpname1=Docs&qpuri1=HTTP%3A%2F%2Fdocs.example.org"
                + "&qpname2=&qpuri2=&qpname3=&qpuri3=&qpname4=&qpuri4=&qpname5=&qpuri5=");
            PortletInstance data = (PortletInstance) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class)
                .find(app.control.getPortletInstanceObjectID());
            // The stored name is trimmed and already HTML-escaped.
            assertEquals("Team &lt;A&gt;", data.getPreferenceValueAsObject("qpname0"));
            assertEquals("http://qp.example.org/Team", data.getPreferenceValueAsObject("qpuri0"));
            assertTrue(app.page, app.page.contains("<li><a href=\"http://qp.example.org/Team\" target=\"_blank\">Team &lt;A&gt;</a></li>"));
            // A URL that already has a scheme is linked as typed, uppercase included.
            assertTrue(app.page, app.page.contains("<li><a href=\"HTTP://docs.example.org\" target=\"_blank\">Docs</a></li>"));
        }
        finally
        {
            // In finally, so the harness is stopped even when an assertion fails.
            app.stop();
        }
    }
}
