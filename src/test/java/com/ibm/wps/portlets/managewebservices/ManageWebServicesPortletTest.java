package com.ibm.wps.portlets.managewebservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.UDDIRegistryDescriptorHome;
import com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import java.util.List;

import org.junit.Test;

/** The web services administration portlet (its shipped application) adds a UDDI registry: the data store keeps it and the list shows it; one without a name is refused. */
public class ManageWebServicesPortletTest
{
    @Test
    public void addsARegistry() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManageWebServicesPortlet.class);
        try
        {
            assertTrue(app.page, app.page.contains("<th>Registry</th>") && !app.page.contains("name=\"selectedregistry\""));
            AdminViews.submit(app, "registries", "task=add");
            // a registry without a name is refused: the add screen again, with the message and the fields
            AdminViews.submit(app, "registry", "registryname=&inquiryurl=http%3A%2F%2Flocalhost%2Finquiry&publishurl=&tmodelkey=uuid%3A1");
            assertTrue(app.page, app.page.contains("<p class=\"error\">Fill in the registry name, the inquiry URL and the tModel key.</p>")
                && app.page.contains("<input name=\"inquiryurl\" value=\"http://localhost/inquiry\">"));
            AdminViews.submit(app, "registry", "registryname=Local&inquiryurl=http%3A%2F%2Flocalhost%2Finquiry&publishurl=&tmodelkey=uuid%3A1");
            assertTrue(app.page, app.page.contains("<td>Local</td><td>http://localhost/inquiry</td><td></td><td>uuid:1</td>"));

            List<UDDIRegistryDescriptor> registries = ((UDDIRegistryDescriptorInternalHome) ResourceHomeFactory
                .getResourceHome(UDDIRegistryDescriptorHome.class, null)).findAll();
            assertEquals(1, registries.size());
            assertEquals("http://localhost/inquiry", registries.get(0).getInquiryURL());
            assertEquals("uuid:1", registries.get(0).getTModelKey("tModelKey"));
        }
        finally
        {
            app.stop();
        }
    }
}
