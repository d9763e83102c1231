/*
 * Starts the portal's services, stores two principals, ann and bob, and gives ann a manager role
 * on the virtual resource of the user groups, made from the role instance and user link homes of
 * the data store. The older hasPermission calls are then asked about both users. Unlike the other
 * tests, nothing is destroyed before init.
 */
package com.ibm.wps.services.authorization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.Test;

/**
 * The older permission calls of the administration portlets (the group and user managers) are
 * answered by the portal's access control service: a manager of the user groups may create one,
 * but no user; another user may not create one.
 */
public class AuthorizationTest
{
    @Test
    public void aManagerOfUserGroupsMayCreateOne() throws Exception
    {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());

        User ann = user("ann"), bob = user("bob");
        // The object ID of the user groups' virtual resource; its protected resource is found by
        // this external ID below.
        com.ibm.portal.ObjectID groups = ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.USER_GROUPS);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        // A manager role instance on that protected resource, named and typed as virtual before it
        // is stored.
        RoleInstance manager = roles.create(resources.findByExternalResource(groups).getObjectID(), ObjectIDConstants.ACTION_SET_MANAGER);
        manager.setName("Manager@VIRTUAL");
        manager.setResourceType(ResourceType.VIRTUAL);
        manager.store();
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        // Linking ann's object ID to the role is what gives her the role; bob gets no link.
        links.create(ann.getObjectID(), manager.getObjectID()).store();

        // The role on the user groups allows creating one for ann; bob, without a link, is
        // refused, and ann's role does not reach users.
        assertTrue(AccessControl.hasPermission(ann, Permission.CREATE, ObjectType.USER_GROUP, ObjectID.ANY));
        assertFalse(AccessControl.hasPermission(bob, Permission.CREATE, ObjectType.USER_GROUP, ObjectID.ANY));
        assertFalse(AccessControl.hasPermission(ann, Permission.CREATE, ObjectType.USER, ObjectID.ANY));
    }

    /**
     * Stores a principal descriptor with the name and the DN uid=<name>, and builds the matching
     * User.
     */
    private static User user(String name) throws Exception
    {
        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        PrincipalDescriptor descriptor = users.create(name, "uid=" + name, ResourceType.USER);
        descriptor.store();
        User user = new User("uid=" + name);
        // The User carries the descriptor's object ID; the role link is made on this ID, so the
        // permission checks can match it to the user.
        user.setObjectID(descriptor.getObjectID());
        return user;
    }
}
