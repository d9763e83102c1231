package com.ibm.wps.portlets.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.UDDIRegistryDescriptorHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.services.ac.VirtualResources;

import java.net.URLEncoder;
import java.util.Locale;

import org.junit.Test;
import org.uddi4j.datatype.service.BusinessService;

/**
 * The publish portlet (its shipped application) adds and deletes a business of a UDDI registry on this machine, publishes a
 * portlet of the portal under a new business as a service of the registry, and its unpublish page
 * finds the service again.
 */
public class PublishPortletTest
{
    @Test
    public void publishesAPortletAndFindsItsService() throws Exception
    {
        UddiRegistry uddi = new UddiRegistry();
        LegacyPortletApp app = new LegacyPortletApp(PublishPortlet.class)
        {
            protected void beforeLogin() throws Exception
            {
                UDDIRegistryDescriptor registry = ((UDDIRegistryDescriptorHome) ResourceHomeFactory
                    .getResourceHome(UDDIRegistryDescriptorHome.class, null)).create();
                registry.addLocale(Locale.ENGLISH, "Local", null);
                registry.setInquiryURL(uddi.url());
                registry.setPublishURL(uddi.url());
                registry.setTModelKey("tModelKey", "uuid:portlet");
                registry.store();
                // wpsadmin may publish to it: a Manager of the registry
                ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
                ProtectedResource resource = resources.create();
                resource.setExternalOID(registry.getObjectID());
                resource.setParentOID(resources.findByExternalResource(ACManager.getAccessControl()
                    .getVirtualResourceOID(VirtualResources.UDDI_REGISTRIES)).getObjectID());
                resource.setName("Local");
                resource.store();
            }
        };
        try
        {
            // a business is added to the registry, listed, and deleted again
            AdminViews.click(app, "Manage businesses");
            AdminViews.submit(app, "manage", "currentAction=1&registry=0");
            AdminViews.submit(app, "add", "currentAction=0&businessName=Shop");
            assertTrue(app.page, app.page.contains("<input type=\"radio\" name=\"businesses\" value=\"0\"></td><td>Shop</td>"));
            AdminViews.submit(app, "manage", "currentAction=2&registry=0&businesses=0");
            assertTrue(uddi.businesses.isEmpty());
            AdminViews.submit(app, "manage", "currentAction=0");

            AdminViews.click(app, "Publish portlets");
            assertTrue(app.page, app.page.contains("<option value=\"0\">Local</option>"));
            AdminViews.submit(app, "publish", "currentAction=3");
            AdminViews.submit(app, "search", "currentAction=2&pp_searchtype=0&pp_formobjectkeys=&pp_formobjectnames=");
            assertTrue(app.page, app.page.contains("<td>PublishPortlet</td>"));
            AdminViews.submit(app, "choose0", "currentAction=0&pp_formobjectkeys=" + URLEncoder.encode(app.portlet.getObjectID().toString(), "UTF-8")
                + "&pp_formobjectnames=Weather");
            assertTrue(app.page, app.page.contains("<td>Weather</td>"));
            AdminViews.submit(app, "publish", "currentAction=0&registry=0&businessType=1&newBusiness=Example&encURI=http%3A%2F%2Fportal.example%2Fwps%2Fportal");
            assertTrue(app.page, app.page.contains("<p class=\"info\">The portlets were published.</p>"));
            BusinessService service = uddi.services.values().iterator().next();
            assertEquals("Weather", service.getNameString());
            assertTrue(service.getBindingTemplates().get(0).getAccessPoint().getText().startsWith("http://portal.example/"));

            AdminViews.click(app, "Unpublish portlets");
            AdminViews.submit(app, "list", "currentAction=2&listOption=1&registry=0");
            assertTrue(app.page, app.page.contains("<input type=\"checkbox\" name=\"portlets\" value=\"0\"></td><td>Weather</td>"));
        }
        finally
        {
            app.stop();
            uddi.stop();
        }
    }
}
