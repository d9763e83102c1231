package com.ibm.wps.portlets.managePortletApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.managePortlets.ManagePortletsTest;

import java.util.List;

import org.junit.Test;

/** The portlet application administration portlet renames the application picked in its list, and copies it with its portlets. */
public class ManagePortletAppsTest
{
    @Test
    public void renamesAndCopiesThePickedApplication() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManagePortletApps.class)
        {
            protected void beforeLogin() throws Exception
            {
                ManagePortletsTest.protectApplicationAsItsDeploymentDoes(portlet);
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>message: null null</p>"));
            String key = ManagePortletsTest.key(app.portlet.getApplicationDescriptorObjectID());
            ApplicationDescriptorHome applications = (ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class);
            app.post("manage", "selectedID=" + key + "&newName=Admin+apps");
            assertTrue(app.page, app.page.contains("<p>message: null null</p>"));
            assertEquals("Admin apps", ((ApplicationDescriptor) applications.find(app.portlet.getApplicationDescriptorObjectID())).getApplicationName());

            // the copy holds a copy of each portlet, named after the portlet and the copy
            app.post("manage", "selectedID=" + key + "&copyName=Team+apps");
            List<ApplicationDescriptor> copies = applications.findByName("Team apps");
            assertEquals(1, copies.size());
            List<?> portlets = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class))
                .findByApplicationDescriptor(copies.get(0));
            assertEquals(1, portlets.size());
            assertEquals("ManagePortletApps_Team apps", ((PortletDescriptor) portlets.get(0)).getPortletName());
        }
        finally
        {
            app.stop();
        }
    }
}
