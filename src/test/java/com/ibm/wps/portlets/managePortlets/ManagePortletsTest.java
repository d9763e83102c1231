package com.ibm.wps.portlets.managePortlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.serialize.SerializationMgr;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The portlet administration portlet (its shipped application) renames the portlet picked in its list (not with a name that is too long), and copies it into a new application. */
public class ManagePortletsTest
{
    @Test
    public void renamesAndCopiesThePickedPortlet() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManagePortlets.class);
        try
        {
            String key = key(app.portlet.getObjectID());
            // the form's fields carry the window's namespace, so that the application portlet beside it on a page does not act on them
            Matcher field = Pattern.compile("<tr><td><input type=\"radio\" name=\"(PC_\\w+_)selectedID\" value=\"" + Pattern.quote(URLDecoder.decode(key, "UTF-8"))
                + "\"></td><td>ManagePortlets</td><td>active</td></tr>").matcher(app.page);
            assertTrue(app.page, field.find());
            String ns = field.group(1);
            AdminViews.submit(app, "portlets", ns + "selectedID=" + key + "&" + ns + "newName=Renamed&" + ns + "copyName=");
            assertTrue(app.page, !app.window().contains("class=\"error\"") && app.window().contains("<td>Renamed</td>"));
            PortletDescriptor portlet = (PortletDescriptor) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)
                .find(app.portlet.getObjectID());
            assertEquals("Renamed", portlet.getPortletName());
            // a name longer than 64 characters is refused
            AdminViews.submit(app, "portlets", "selectedID=" + key + "&newName=" + String.format("%065d", 0));
            assertTrue(app.page, app.page.contains("<p class=\"error\">The name may have at most 64 characters.</p>"));
            assertEquals("Renamed", ((PortletDescriptor) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class)
                .find(app.portlet.getObjectID())).getPortletName());

            AdminViews.submit(app, "portlets", "selectedID=" + key + "&copyName=Mine");
            // the copy: a new application named after the portlet's and the copy, holding the portlet under the copy's name
            assertTrue(app.page, app.page.contains("<p class=\"success\">The portlet was copied into the application Manage Portlets_Mine.</p>") && app.page.contains("<td>Mine</td>"));
            List<ApplicationDescriptor> copies = ((ApplicationDescriptorHome) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class))
                .findByName("Manage Portlets_Mine");
            assertEquals(1, copies.size());
            List<?> portlets = ((PortletDescriptorHome) ResourceHomeFactory.getResourceHome(PortletDescriptorHome.class))
                .findByApplicationDescriptor(copies.get(0));
            assertEquals(1, portlets.size());
            assertEquals("Mine", ((PortletDescriptor) portlets.get(0)).getPortletName());
        }
        finally
        {
            app.stop();
        }
    }

    /** The portlet's application gets the protected resource and GUID that its deployment gives it. */
    public static void protectApplicationAsItsDeploymentDoes(PortletDescriptor portlet) throws Exception
    {
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        ProtectedResource application = resources.create();
        application.setExternalOID(portlet.getApplicationDescriptorObjectID());
        application.setParentOID(resources.findByExternalResource(ACManager.getAccessControl()
            .getVirtualResourceOID(VirtualResources.PORTLET_APPLICATIONS)).getObjectID());
        application.setName(portlet.getPortletName());
        application.store();
        ApplicationDescriptor descriptor = (ApplicationDescriptor) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)
            .find(portlet.getApplicationDescriptorObjectID());
        descriptor.setGUID(portlet.getPortletName() + ".guid");
        descriptor.store();
    }

    /** The object key in its string form, as the admin portlets' lists give it, URL-encoded. */
    public static String key(ObjectID oid) throws Exception
    {
        StringBuffer key = new StringBuffer();
        ((ObjectID.Serializer) SerializationMgr.getSerialization().getStringBufferSerializerFactory(key, false)
            .getSerializer(ObjectID.Serializer.class)).writeObjectID(oid);
        return URLEncoder.encode(key.toString(), "UTF-8");
    }
}
