/*
 * Starts the portal's services over in-memory databases and stores two user principals, ann and
 * bob. It gives ann a User role on the portal's root virtual resource by writing the datastore
 * rows directly: a role instance with the user action set on that resource's protected resource,
 * and a link from ann to the role. It then asks the access control service for permissions. Ann
 * may view the portal and the portlets virtual resource but may not delete the portal, while bob,
 * with no role, is refused both views.
 */
package com.ibm.wps.ac.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.GroupAccess;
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

import java.util.ArrayList;
import java.util.Collection;

import org.junit.Test;

/**
 * The access control service as the engine finds it (ACManager), started with the portal's
 * services: a principal mapped to a role on a resource is allowed the role's actions there,
 * another principal is refused.
 */
public class AccessControlTest {

    /** The group source the test configures by name: its principals are in no group. */
    public static class NoGroups implements GroupAccess {
        /**
         * Each call returns a new empty list, so every group query answers with no groups for any
         * user, group or resource type.
         */
        public Collection getGroups(String userName, ResourceType resource) { return new ArrayList(); }
        public Collection getNestedGroups(String groupName, ResourceType resource) { return new ArrayList(); }
        public Collection getGroupMembers(String groupName, ResourceType resource) { return new ArrayList(); }
        public Collection getNestedGroupMembers(String groupName, ResourceType resource) { return new ArrayList(); }
    }

    @Test
    public void aRoleOnAResourceAllowsItsActionsThereOnly() throws Exception {
        // Sends Derby's error log into target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        AccessControl ac = ACManager.getAccessControl();

        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        PrincipalDescriptor ann = users.create("ann", "uid=ann", ResourceType.USER);
        // Each principal is stored before any role or link refers to its object id.
        ann.store();
        PrincipalDescriptor bob = users.create("bob", "uid=bob", ResourceType.USER);
        bob.store();
        // ann gets the User role on the portal's root virtual resource, as RoleManager.createRole
        // stores a role and RoleManager maps a principal to it
        ObjectID portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        // The role instance is attached to the protected resource found for the portal's virtual
        // resource object id, and carries the action set of the User role.
        RoleInstance user = roles.create(resources.findByExternalResource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        // Name and resource type are set before store, so the stored row holds them.
        user.setName("User@VIRTUAL");
        user.setResourceType(ResourceType.VIRTUAL);
        user.store();
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        // Links ann's object id to the role instance; bob gets no link, which is the only
        // difference between the two principals.
        links.create(ann.getObjectID(), user.getObjectID()).store();

        ACPrincipal annPrincipal = ac.createPrincipal(ann.getObjectID());
        ACPrincipal bobPrincipal = ac.createPrincipal(bob.getObjectID());
        assertTrue(ac.hasPermission(annPrincipal, ac.createPermission(Action.VIEW, portal)));
        assertFalse(ac.hasPermission(bobPrincipal, ac.createPermission(Action.VIEW, portal)));
        // View is granted and delete refused under the same role, so the role's action set
        // decides, not mere membership.
        assertFalse(ac.hasPermission(annPrincipal, ac.createPermission(Action.DELETE, portal)));
        // the role reaches the virtual resources below the portal's root
        ObjectID portlets = ac.getVirtualResourceOID(VirtualResources.PORTLETS);
        assertTrue(ac.hasPermission(annPrincipal, ac.createPermission(Action.VIEW, portlets)));
        // Bob is refused here too, so ann's view on the portlets resource comes from her role and
        // not from the resource itself.
        assertFalse(ac.hasPermission(bobPrincipal, ac.createPermission(Action.VIEW, portlets)));
    }
}
