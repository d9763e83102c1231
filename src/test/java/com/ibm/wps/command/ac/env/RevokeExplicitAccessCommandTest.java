package com.ibm.wps.command.ac.env;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.ac.QueryExistsCommand;
import com.ibm.wps.command.ac.QueryRevokeExplicitAccessDataCommand;
import com.ibm.wps.command.ac.RevokeExplicitAccessCommand;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.Test;

/**
 * The revoke commands: an administrator of the portal revokes the access that a user was given
 * below the portal's root; the user's role mapping on the users' virtual resource is gone, the
 * administrator's own stays.
 */
public class RevokeExplicitAccessCommandTest {

    @Test
    public void revokesAUsersRoleMappingsBelowTheRoot() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-revoke", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-revoke-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        AccessControl ac = ACManager.getAccessControl();

        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        PrincipalDescriptor ann = users.create("ann", "uid=ann", ResourceType.USER);
        ann.store();
        PrincipalDescriptor bob = users.create("bob", "uid=bob", ResourceType.USER);
        bob.store();
        // ann is Administrator on the portal's root; bob is User on the users' virtual resource below it
        final ObjectID portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        RoleInstance admin = roles.create(resources.findByExternalResource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        admin.setName("Administrator@VIRTUAL");
        admin.setResourceType(ResourceType.VIRTUAL);
        admin.store();
        links.create(ann.getObjectID(), admin.getObjectID()).store();
        ObjectID usersResource = ac.getVirtualResourceOID(VirtualResources.USERS);
        RoleInstance user = roles.create(resources.findByExternalResource(usersResource).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        user.setName("User@VIRTUAL");
        user.setResourceType(ResourceType.VIRTUAL);
        user.store();
        links.create(bob.getObjectID(), user.getObjectID()).store();
        ACPrincipal annPrincipal = ac.createPrincipal(ann.getObjectID());

        QueryExistsCommand exists = new QueryExistsCommand();
        exists.setUser(annPrincipal);
        exists.setResource(usersResource);
        exists.setPrincipalOID(bob.getObjectID());
        exists.execute();
        assertTrue(exists.exists());

        QueryRevokeExplicitAccessDataCommand query = new QueryRevokeExplicitAccessDataCommand();
        query.setUser(annPrincipal);
        query.setRevokePrincipal(ac.createPrincipal(bob.getObjectID()));
        query.setRootResource(() -> portal);
        query.execute();
        RevokeExplicitAccessCommand revoke = new RevokeExplicitAccessCommand();
        revoke.setUser(annPrincipal);
        revoke.setRevokeExplicitAccessData(query.getRevokeExplicitAccessData());
        revoke.execute();

        assertNull(links.find(bob.getObjectID(), user.getObjectID()));
        assertNotNull(links.find(ann.getObjectID(), admin.getObjectID()));
    }
}
