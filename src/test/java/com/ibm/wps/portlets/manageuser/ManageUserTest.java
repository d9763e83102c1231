package com.ibm.wps.portlets.manageuser;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collections;

import org.junit.Test;

/**
 * The user management portlet: a manager of the portal's users is offered user creation and
 * goes on to the enrollment form.
 */
public class ManageUserTest
{
    @Test
    public void onlyAManagerOfUsersGoesOnToCreateAUser() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(ManageUser.class) {
            /** wpsadmin, an administrator of the pages, is made a manager of the users */
            @Override
            protected void beforeLogin() throws Exception
            {
                RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
                LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
                RoleInstance manager = roles.create(((ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null))
                    .findByExternalResource(ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.USERS)).getObjectID(),
                    ObjectIDConstants.ACTION_SET_MANAGER);
                manager.setName("Manager@VIRTUAL");
                manager.setResourceType(ResourceType.VIRTUAL);
                manager.store();
                for (RoleInstance role : roles.findByResourceTypes(Collections.singleton(ResourceType.CONTENT_NODE)))
                    if ("Administrator@CONTENT_NODE".equals(role.getName()))
                        for (LinkUserToRole link : links.findByRoleInstanceOID(role.getObjectID()))
                            links.create(link.getPrincipalID(), manager.getObjectID()).store();
            }
        };
        try
        {
            assertTrue(app.page, app.page.contains("<p>users: create true</p>"));
            // the enrollment form is the portal's own screen (the view of the create state includes it)
            String page = app.follow("create");
            assertTrue(page, page.contains("<div class=\"title\">ManageUser report</div></div>"));
        }
        finally
        {
            app.stop();
        }
    }
}
