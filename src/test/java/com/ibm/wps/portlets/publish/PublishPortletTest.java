package com.ibm.wps.portlets.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.portlets.managewebservices.ManageWebServicesPortlet;

import java.net.URLEncoder;

import org.junit.Test;
import org.uddi4j.datatype.service.BusinessService;

/**
 * The publish portlet (its shipped application) adds and deletes a business of a UDDI registry on this machine (added on the
 * web services administration beside it, as an administrator does), publishes a
 * portlet of the portal under a new business as a service of the registry, and its unpublish page
 * finds the service again.
 */
public class PublishPortletTest
{
    @Test
    public void publishesAPortletAndFindsItsService() throws Exception
    {
        UddiRegistry uddi = new UddiRegistry();
        LegacyPortletApp app = new LegacyPortletApp(PublishPortlet.class);
        try
        {
            // the administrator adds the registry on the web services administration beside it; he may publish to it
            ComponentInstance publish = app.control;
            app.control = LegacyPortletApp.window(LegacyPortletApp.deployed(app.server, "ManageWebServices", "ManageWebServicesPortlet",
                ManageWebServicesPortlet.class.getName()));
            AdminViews.submit(app, "registries", "task=add");
            String url = URLEncoder.encode(uddi.url(), "UTF-8");
            AdminViews.submit(app, "registry", "registryname=Local&inquiryurl=" + url + "&publishurl=" + url + "&tmodelkey=uuid%3Aportlet");
            app.control = publish;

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
