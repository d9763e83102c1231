package com.ibm.wps.portlets.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.portlets.LegacyPortletApp;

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
        LegacyPortletApp app = new LegacyPortletApp(ReminderMVC.class, Portlet.Mode.EDIT) {
            @Override
            protected void beforeLogin() throws Exception
            {
                // the administrators of the pages administer them no longer: as each logged-in
                // user, they are privileged users of the page and the portlet
                for (RoleInstance admin : roles().findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE)))
                    if ("Administrator@CONTENT_NODE".equals(admin.getName()))
                        for (LinkUserToRole link : links().findByRoleInstanceOID(admin.getObjectID()))
                            link.delete();
            }
        };
        try
        {
            ReminderPortletTest.addReminder(app);
            // his view shows the reminder of his copy
            String view = app.get(app.url);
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

    private static RoleInstanceHome roles()
    {
        return (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
    }

    private static LinkUserToRoleHome links()
    {
        return (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
    }
}
