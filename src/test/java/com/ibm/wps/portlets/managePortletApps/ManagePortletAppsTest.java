package com.ibm.wps.portlets.managePortletApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.portlets.managePortlets.ManagePortletsTest;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The portlet application administration portlet (its shipped application) renames the application picked in its list, and copies it with its portlets. */
public class ManagePortletAppsTest
{
    @Test
    public void renamesAndCopiesThePickedApplication() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManagePortletApps.class);
        try
        {
            String key = ManagePortletsTest.key(app.portlet.getApplicationDescriptorObjectID());
            // the form's fields carry the window's namespace, so that the portlet administration beside it on a page does not act on them
            Matcher field = Pattern.compile("<input type=\"radio\" name=\"(PC_\\w+_)selectedID\" value=\"" + Pattern.quote(URLDecoder.decode(key, "UTF-8"))
                + "\"></td><td>&nbsp;&nbsp;Manage Portlets</td>").matcher(app.page);
            assertTrue(app.page, field.find());
            String ns = field.group(1);
            ApplicationDescriptorHome applications = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class);
            AdminViews.submit(app, "applications", ns + "selectedID=" + key + "&" + ns + "newName=Admin+apps&" + ns + "copyName=");
            assertTrue(app.page, !app.window().contains("class=\"error\"") && app.window().contains("<td>&nbsp;&nbsp;Admin apps</td>"));
            assertEquals("Admin apps", applications.find(app.portlet.getApplicationDescriptorObjectID()).getApplicationName());

            // the copy holds a copy of each portlet (the application's two), named after the portlet and the copy
            AdminViews.submit(app, "applications", "selectedID=" + key + "&newName=&copyName=Team+apps");
            List<ApplicationDescriptor> copies = applications.findByName("Team apps");
            assertEquals(1, copies.size());
            List<?> portlets = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class))
                .findByApplicationDescriptor(copies.get(0));
            assertEquals(2, portlets.size());
            assertTrue(portlets.toString(), ((PortletDescriptor) portlets.get(0)).getPortletName().equals("ManagePortletApps_Team apps")
                || ((PortletDescriptor) portlets.get(1)).getPortletName().equals("ManagePortletApps_Team apps"));
        }
        finally
        {
            app.stop();
        }
    }
}
