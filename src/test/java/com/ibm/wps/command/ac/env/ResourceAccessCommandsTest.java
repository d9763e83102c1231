/*
 * Checks the resource-tree access control commands against in-memory stores. A one-time setup
 * starts the services, keeps the data store homes in static fields, and makes ann an administrator
 * on the portal's virtual resource. The helpers user and mapRole create users and link them to
 * roles, creating a role instance when none exists yet, and roleCount counts the role instances on
 * a resource. The tests revoke a user's mappings, find a principal's top-level resources, and
 * clone the access control of a two-node tree onto a new tree described by a small TreeModel.
 */
package com.ibm.wps.command.ac.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.ac.CloneResourceTreeCommand;
import com.ibm.wps.command.ac.QueryExistsCommand;
import com.ibm.wps.command.ac.QueryRevokeExplicitAccessDataCommand;
import com.ibm.wps.command.ac.QueryTopLevelResourcesCommand;
import com.ibm.wps.command.ac.RevokeExplicitAccessCommand;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Collections;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The access control commands on resource trees, run by an administrator of the portal (ann, who
 * holds the Administrator role on the portal's root virtual resource).
 */
public class ResourceAccessCommandsTest {

    /**
     * The static fields are filled once in the class setup and read by the helpers and every test.
     */
    private static AccessControl ac;
    private static PrincipalDescriptorHome users;
    private static ProtectedResourceHome resources;
    private static RoleInstanceHome roles;
    private static LinkUserToRoleHome links;
    private static ACPrincipal ann;
    private static ObjectID portal;

    @BeforeClass
    public static void startAccessControl() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-resaccess", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-resaccess-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        ac = ACManager.getAccessControl();
        users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        // mapRole returns the user's ID, so the new user is mapped to the administrator role and
        // turned into a principal in one chain.
        ann = ac.createPrincipal(mapRole(user("ann"), portal, ObjectIDConstants.ACTION_SET_ADMINISTRATOR, "Administrator@VIRTUAL"));
    }

    private static ObjectID user(String name) throws Exception {
        PrincipalDescriptor user = users.create(name, "uid=" + name, ResourceType.USER);
        user.store();
        return user.getObjectID();
    }

    /**
     * Finds the role instance for the action set on the resource's protected resource, or creates
     * and stores one with the given name as a virtual role. It then links the user to that role
     * and returns the user's ID. Called twice for the same resource and action set, it reuses the
     * role and only adds a link.
     */
    private static ObjectID mapRole(ObjectID user, ObjectID resource, ObjectID actionSet, String roleName) throws Exception {
        // the shipped data holds the Administrator role on the portal's root
        RoleInstance role = roles.find(resources.findByExternalResource(resource).getObjectID(), actionSet);
        // A null result means no such role exists yet; a role already in the initial data is
        // reused and roleName is ignored.
        if (role == null) {
            role = roles.create(resources.findByExternalResource(resource).getObjectID(), actionSet);
            role.setName(roleName);
            role.setResourceType(ResourceType.VIRTUAL);
            role.store();
        }
        links.create(user, role.getObjectID()).store();
        return user;
    }

    /**
     * Counts the role instances on the protected resource that belongs to the given external
     * resource.
     */
    private static int roleCount(ObjectID resource) throws Exception {
        return roles.findByProtectedResourceOIDs(Collections.singletonList(resources.findByExternalResource(resource).getObjectID())).size();
    }

    /** bob's User role on the users' virtual resource below the root is revoked; ann's own role stays. */
    @Test
    public void revokesAUsersRoleMappingsBelowTheRoot() throws Exception {
        ObjectID usersResource = ac.getVirtualResourceOID(VirtualResources.USERS);
        // bob's only role is User on the users' virtual resource, which lies below the portal
        // root.
        ObjectID bob = mapRole(user("bob"), usersResource, ObjectIDConstants.ACTION_SET_USER, "User@VIRTUAL");

        // Confirms bob's mapping exists before the revoke, so the empty result afterwards shows
        // the revoke's effect.
        QueryExistsCommand exists = new QueryExistsCommand();
        exists.setUser(ann);
        exists.setResource(usersResource);
        exists.setPrincipalOID(bob);
        exists.execute();
        assertTrue(exists.exists());

        QueryRevokeExplicitAccessDataCommand query = new QueryRevokeExplicitAccessDataCommand();
        query.setUser(ann);
        query.setRevokePrincipal(ac.createPrincipal(bob));
        // The root is given as an Identifiable lambda that returns the portal ID, which sets the
        // scope of what is gathered for revocation.
        query.setRootResource(() -> portal);
        query.execute();
        RevokeExplicitAccessCommand revoke = new RevokeExplicitAccessCommand();
        revoke.setUser(ann);
        // The revoke acts on the data the query gathered, so the query must be executed first.
        revoke.setRevokeExplicitAccessData(query.getRevokeExplicitAccessData());
        revoke.execute();

        // bob's one link is gone, while ann keeps her single administrator link.
        assertEquals(0, links.findByPrincipalOID(bob).size());
        assertEquals(1, links.findByPrincipalOID(ann.getObjectID()).size());
    }

    /** dave is Editor on the portal's root and on the users' resource below it: the root is his top level resource. */
    @Test
    public void findsThePrincipalsTopLevelResources() throws Exception {
        // dave is linked to Editor on the root, creating that role if the initial data has none.
        ObjectID dave = mapRole(user("dave"), portal, ObjectIDConstants.ACTION_SET_EDITOR, "Editor@VIRTUAL");
        // The second call reuses dave's ID and adds an Editor link on the users' resource below
        // the root.
        mapRole(dave, ac.getVirtualResourceOID(VirtualResources.USERS), ObjectIDConstants.ACTION_SET_EDITOR, "Editor@VIRTUAL");

        QueryTopLevelResourcesCommand query = new QueryTopLevelResourcesCommand(DatabaseDomain.DOMAIN_RELEASE);
        query.setUser(ann);
        query.setPrincipal(ac.createPrincipal(dave));
        query.setResourceType(ResourceType.VIRTUAL);
        query.setActionSet(ActionSet.EDITOR);
        query.execute();
        // The result must be exactly a one-element list holding the portal, with no entry for the
        // users' resource.
        assertEquals(Collections.singletonList(portal), query.getTopLevelResources());
    }

    /** A copy of the content root and its home page gets the root's resources and role mappings. */
    @Test
    public void clonesTheContentRootsAccessControlOntoANewTree() throws Exception {
        // The source tree's IDs are parsed from their serialized form; the copies below get newly
        // created content node IDs.
        ObjectID root = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000020");
        ObjectID home = IdentificationMgr.getIdentification().deserialize("Z6_00000000000000000000000030");
        ObjectID copy = IdentificationMgr.getIdentification().createObjectID(ResourceType.CONTENT_NODE);
        ObjectID homeCopy = IdentificationMgr.getIdentification().createObjectID(ResourceType.CONTENT_NODE);
        // The copy has no protected resource before the clone, so anything found for it afterwards
        // came from the clone.
        assertNull(resources.findByExternalResource(copy));

        CloneResourceTreeCommand clone = new CloneResourceTreeCommand();
        clone.setUser(ann);
        clone.setSourceTree(tree(root, home));
        clone.setTargetTree(tree(copy, homeCopy));
        // Sets the resource that the cloned tree's protected resources are placed under.
        clone.setParentResource(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        clone.execute();

        assertEquals(roleCount(root), roleCount(copy));
        // Makes sure the equal counts are not just zero on both sides.
        assertTrue(roleCount(copy) > 0);
        // The home page copy's protected resource must sit under the copy root's protected
        // resource, as in the source tree.
        assertEquals(resources.findByExternalResource(copy).getObjectID(), resources.findByExternalResource(homeCopy).getParentOID());
    }

    /** A tree of a root with one child. */
    private static TreeModel<Identifiable> tree(final ObjectID root, final ObjectID child) {
        // Every Identifiable here is a new lambda, so nodes are matched by object ID and never by
        // identity.
        return new TreeModel<Identifiable>() {
            // Only the root reports children; the child is a leaf.
            public boolean hasChildren(Identifiable node) { return node.getObjectID().equals(root); }
            public Iterator<Identifiable> getChildren(Identifiable node) {
                // Ignores the node it is given and always yields the single child; callers reach
                // it only for the root, the one node that reports children.
                return Collections.<Identifiable>singletonList(() -> child).iterator();
            }
            // The child's parent is the root; the root and any other node have no parent.
            public Identifiable getParent(Identifiable node) { return node.getObjectID().equals(child) ? getRoot() : null; }
            public Identifiable getRoot() { return () -> root; }
        };
    }
}
