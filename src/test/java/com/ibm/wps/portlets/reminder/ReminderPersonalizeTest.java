package com.ibm.wps.portlets.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collections;
import java.util.List;

import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

/** The reminder portlet's edit mode for a user who may only personalize the page and the portlet. */
public class ReminderPersonalizeTest
{
    /** Who may only personalize the page gets his own copy of the window's portlet instance. */
    @Test
    public void aUserWhoMayOnlyPersonalizeStoresTheReminderInHisOwnCopy() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ReminderMVC.class, "src/main/wps/installableApps/Reminder", Portlet.Mode.EDIT) {
            @Override
            protected void beforeLogin() throws Exception
            {
                // the administrators of the pages become privileged users of the pages and the portlet
                RoleInstance portletUser = role(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                    .findByExternalResource(portlet.getObjectID()).getObjectID(), ResourceType.PORTLET_DEFINITION);
                for (RoleInstance admin : roles().findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE)))
                    if ("Administrator@CONTENT_NODE".equals(admin.getName()))
                    {
                        RoleInstance pageUser = role(admin.getProtectedResourceOID(), ResourceType.CONTENT_NODE);
                        for (LinkUserToRole link : links().findByRoleInstanceOID(admin.getObjectID()))
                        {
                            links().create(link.getPrincipalID(), pageUser.getObjectID()).store();
                            links().create(link.getPrincipalID(), portletUser.getObjectID()).store();
                            link.delete();
                        }
                    }
            }
        };
        try
        {
            ReminderPortletTest.addReminder(app);
            // his view shows the reminder of his copy
            String view = app.get("/wps/myportal");
            assertTrue(view, view.contains("<li>high: call the office</li>"));
            assertEquals(0, ReminderPortletTest.data(app.control.getPortletInstanceObjectID()).getPreferenceNames().size());
            List<?> instances = ((PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class))
                .findByPortletDescriptor(app.portlet);
            assertEquals(2, instances.size());
            PortletInstance copy = (PortletInstance) instances.get(0);
            ReminderPortletTest.assertReminder(copy.getObjectID().equals(app.control.getPortletInstanceObjectID()) ? (PortletInstance) instances.get(1) : copy);
        }
        finally
        {
            app.stop();
        }
    }

    private static RoleInstance role(com.ibm.portal.ObjectID resource, ResourceType type) throws Exception
    {
        RoleInstance role = roles().create(resource, ObjectIDConstants.ACTION_SET_PRIVILEGED_USER);
        role.setName("Privileged User@" + type);
        role.setResourceType(type);
        role.store();
        return role;
    }

    private static RoleInstanceHome roles()
    {
        return (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
    }

    private static LinkUserToRoleHome links()
    {
        return (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
    }
}
