/*
 * Runs the access control administration commands against the engine's services on an in-memory
 * store, and checks their effects by reading the store's homes directly. startAccessControl runs
 * once for the class. It binds the data store, the member manager and the extension registry,
 * starts the services, fetches the homes, and maps a new user, ann, to the Administrator role on
 * the portal virtual resource. Every test makes its own pages through page() and acts as ann
 * unless stated otherwise. All tests share one store, so state left by one test is seen by the
 * next.
 */
package com.ibm.wps.command.ac.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.ac.*;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.ac.exception.ACDataException;
import com.ibm.wps.command.ac.exception.ACModelException;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.ac.LinkUserToRoleHome;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceHome;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceHome;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.io.StringWriter;
import java.util.Collection;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The access control commands that administer roles, role blocks, principals and protected resources, run by
 * ann, who holds the Administrator role on the portal's root virtual resource.
 */
public class AccessControlAdminCommandsTest {

    private static AccessControl ac;
    private static PrincipalDescriptorHome users;
    private static ProtectedResourceHome resources;
    private static RoleInstanceHome roles;
    private static LinkUserToRoleHome links;
    private static ACPrincipal ann;
    /**
     * External object id of the portal virtual resource. Its protected resource carries the
     * Administrator role given to ann.
     */
    private static ObjectID portal;

    @BeforeClass
    public static void startAccessControl() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-acadmin", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-acadmin-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        ac = ACManager.getAccessControl();
        users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        // The Administrator role instance is looked up by the portal's protected resource id, not
        // its external id, together with the administrator action set.
        RoleInstance admin = roles.find(resource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        ObjectID annID = principal("ann", ResourceType.USER);
        // Stores the link from ann's descriptor to that role. This link is the source of her
        // administrative rights in every test.
        links.create(annID, admin.getObjectID()).store();
        ann = ac.createPrincipal(annID);
    }

    /**
     * Creates and stores a principal descriptor of the given type, with a distinguished name of
     * uid= followed by the name, and returns its object id.
     */
    private static ObjectID principal(String name, ResourceType type) throws Exception {
        PrincipalDescriptor principal = users.create(name, "uid=" + name, type);
        principal.store();
        return principal.getObjectID();
    }

    /**
     * Maps an external object id to its protected resource record, or to null once that record is
     * deleted. Tests compare the ids of these records because parent links hold protected resource
     * ids.
     */
    private static ProtectedResource resource(ObjectID external) throws Exception {
        return resources.findByExternalResource(external);
    }

    /**
     * Role instances attached to the given external resource, found through its protected resource
     * id.
     */
    private static Collection roles(ObjectID resource) throws Exception {
        return roles.findByProtectedResourceOIDs(Collections.singletonList(resource(resource).getObjectID()));
    }

    /** A new page below the given resource (a content node under access control). */
    private static ObjectID page(ObjectID parent) throws Exception {
        // A new content node id, registered by ann as a protected resource below parent. The
        // external id is returned, not the record.
        ObjectID page = IdentificationMgr.getIdentification().createObjectID(ResourceType.CONTENT_NODE);
        CreateProtectedResourceCommand create = new CreateProtectedResourceCommand();
        create.setUser(ann);
        create.setResource(page);
        create.setParent(parent);
        create.execute();
        return page;
    }

    /** An Editor role is created on a page, renamed by its alias, and deleted again. */
    @Test
    public void createsRenamesAndDeletesARole() throws Exception {
        ObjectID page = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        // The page may already have roles of its own, so role counts are compared with this
        // baseline.
        int before = roles(page).size();
        CreateRoleCommand create = new CreateRoleCommand();
        create.setUser(ann);
        create.setResource(page);
        create.setActionSet(ActionSet.EDITOR);
        create.execute();
        assertEquals(before + 1, roles(page).size());

        // ModifyRoleCommand names the role by the same page and action set pair used to create it.
        ModifyRoleCommand modify = new ModifyRoleCommand();
        modify.setUser(ann);
        modify.setResource(page);
        modify.setActionSet(ActionSet.EDITOR);
        modify.setAlias("Page editors");
        modify.execute();
        // The alias is read from the first role the home returns for the page.
        assertEquals("Page editors", ((RoleInstance) roles(page).iterator().next()).getAlias());

        DeleteRoleCommand delete = new DeleteRoleCommand();
        delete.setUser(ann);
        delete.setResource(page);
        delete.setActionSet(ActionSet.EDITOR);
        delete.execute();
        assertEquals(before, roles(page).size());
    }

    /** A role creation reused after reset leaves the next role without the last one's alias. */
    @Test
    public void resetDropsTheAliasOfTheLastRole() throws Exception {
        ObjectID first = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ObjectID second = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        CreateRoleCommand create = new CreateRoleCommand();
        create.setUser(ann);
        create.setResource(first);
        create.setActionSet(ActionSet.EDITOR);
        create.setAlias("Page editors");
        create.execute();
        // reset clears the parameters, so the user, resource and action set are set again, and
        // only the alias is left out.
        create.reset();
        create.setUser(ann);
        create.setResource(second);
        create.setActionSet(ActionSet.EDITOR);
        create.execute();
        assertNull(((RoleInstance) roles(second).iterator().next()).getAlias());
    }

    /**
     * carl gets ann's roles, is found by his name and loses the Administrator mapping; deleted, he no longer owns
     * his shared page. A group is not deregistered as a user.
     */
    @Test
    public void duplicatesUnmapsAndDeletesPrincipals() throws Exception {
        // carl starts with no role mappings.
        ACPrincipal carl = ac.createPrincipal(principal("carl", ResourceType.USER));
        DuplicateRolesCommand duplicate = new DuplicateRolesCommand();
        duplicate.setUser(ann);
        duplicate.setSourcePrincipal(ann);
        duplicate.setDestinationPrincipal(carl);
        duplicate.execute();
        // Equal mapping counts for ann and carl show that each of ann's roles was copied.
        assertEquals(links.findByPrincipalOID(ann.getObjectID()).size(), links.findByPrincipalOID(carl.getObjectID()).size());

        QueryACPrincipalCommand query = new QueryACPrincipalCommand();
        query.setUser(ann);
        query.setPrincipal("carl", ResourceType.USER);
        query.execute();
        // Looking carl up by name and type must return the descriptor created above.
        assertEquals(carl.getObjectID(), query.getPrincipal().getObjectID());

        DeleteRoleMappingCommand unmap = new DeleteRoleMappingCommand();
        unmap.setUser(ann);
        unmap.setResource(portal);
        // The Administrator mapping on the portal is identified by the ADMIN action set and the
        // portal's external id.
        unmap.setActionSet(ActionSet.ADMIN);
        unmap.setMappedPrincipal(carl);
        unmap.execute();
        assertEquals(0, links.findByPrincipalOID(carl.getObjectID()).size());

        ObjectID shared = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        // ann makes carl the owner of the page before he is deleted.
        own(shared, carl);
        assertEquals(carl.getObjectID(), resource(shared).getOwnerOID());
        DeleteACPrincipalCommand delete = new DeleteACPrincipalCommand();
        delete.setUser(ann);
        delete.setPrincipal(carl);
        delete.execute();
        // Deleting the principal clears the owner of the resources he owned instead of leaving his
        // id behind.
        assertNull(resource(shared).getOwnerOID());

        DeregisterUserCommand deregister = new DeregisterUserCommand();
        deregister.setUser(ann);
        // The principal given is a user group, so the command finds no user to deregister and
        // throws MissingParameterException.
        deregister.setPrincipal(principal("editors", ResourceType.USER_GROUP));
        try {
            deregister.execute();
            fail("a group was deregistered as a user");
        } catch (MissingParameterException expected) {
        }
    }

    /**
     * Sets the owner of a page's protected resource through ModifyOwnerCommand, run as ann.
     */
    private static void own(ObjectID page, ACPrincipal principal) throws Exception {
        ModifyOwnerCommand owner = new ModifyOwnerCommand();
        owner.setUser(ann);
        owner.setResource(page);
        owner.setOwner(principal);
        owner.execute();
    }

    /** A page's child turns private, the page's settings are copied to another page, a child moves there, which can't be externalized without an external access manager; both are deleted. */
    @Test
    public void administersAProtectedResource() throws Exception {
        ObjectID page = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ObjectID other = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ObjectID child = page(page);
        // ann is made owner of the child before it is turned private.
        own(child, ann);
        ModifyResourceStateCommand state = new ModifyResourceStateCommand();
        state.setUser(ann);
        state.setResource(child);
        state.setPrivate(true);
        state.execute();
        assertTrue(resource(child).isPrivate());

        CreateRoleMappingCommand role = new CreateRoleMappingCommand();
        role.setUser(ann);
        role.setResource(page);
        role.setActionSet(ActionSet.MANAGER);
        // Gives ann a Manager mapping on page, so the page has a role for the copy to carry over.
        role.setMappedPrincipal(ann);
        role.execute();
        CopyAccessControlSettingsCommand copy = new CopyAccessControlSettingsCommand();
        copy.setUser(ann);
        copy.setSourceResourceID(page);
        copy.setDestinationResourceID(other);
        copy.execute();
        assertEquals(roles(page).size(), roles(other).size());

        MoveProtectedResourceCommand move = new MoveProtectedResourceCommand();
        move.setUser(ann);
        move.setResource(child);
        move.setParentResource(other);
        move.execute();
        // The move sets the child's parent link to the protected resource of other.
        assertEquals(resource(other).getObjectID(), resource(child).getParentOID());

        ExternalizeResourceCommand externalize = new ExternalizeResourceCommand();
        externalize.setUser(ann);
        externalize.setResource(other);
        externalize.setExternalize(true);
        // With no external access manager, the command throws ACDataException and the resource
        // stays internal.
        try {
            externalize.execute();
            fail("externalized with no external access manager");
        } catch (ACDataException expected) {
        }
        assertFalse(resource(other).isExternalized());

        // Deleting page removes its protected resource. other, which now holds the moved child, is
        // removed by the cleanup command instead.
        DeleteProtectedResourceCommand delete = new DeleteProtectedResourceCommand();
        delete.setUser(ann);
        delete.setResource(page);
        delete.execute();
        assertNull(resource(page));
        CleanupProtectedResourceCommand cleanup = new CleanupProtectedResourceCommand();
        cleanup.setUser(ann);
        cleanup.setResource(other);
        cleanup.execute();
        assertNull(resource(other));
    }

    /** A page is not moved below itself. */
    @Test
    public void refusesToMoveAPageBelowItself() throws Exception {
        ObjectID page = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        MoveProtectedResourceCommand move = new MoveProtectedResourceCommand();
        move.setUser(ann);
        move.setResource(page);
        // The resource is its own target parent, which the command rejects with ACModelException.
        move.setParentResource(page);
        try {
            move.execute();
            fail("a page was moved below itself");
        } catch (ACModelException expected) {
        }
        // After the refused move, the page still hangs below the content nodes virtual resource.
        assertEquals(resource(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES).getObjectID(), resource(page).getParentOID());
    }

    /** A page moved with its role blocks removed inherits every role from its new parent. */
    @Test
    public void movesAPageAndRemovesItsRoleBlocks() throws Exception {
        ObjectID page = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ObjectID other = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ModifySingleRoleBlockCommand block = new ModifySingleRoleBlockCommand();
        block.setUser(ann);
        block.setResource(page);
        block.setNonInheritingActionSet(ActionSet.USER, true);
        block.execute();
        // Nonzero inheritance flags show that the page has at least one role block.
        assertTrue(resource(page).getInheritanceFlags() != 0);

        MoveProtectedResourceCommand move = new MoveProtectedResourceCommand();
        move.setUser(ann);
        move.setResource(page);
        move.setParentResource(other);
        // setRemoveRoleBlocks makes the move clear the page's blocks, so all of its flags are zero
        // afterwards.
        move.setRemoveRoleBlocks(true);
        move.execute();
        assertEquals(resource(other).getObjectID(), resource(page).getParentOID());
        assertEquals(0, resource(page).getInheritanceFlags());
    }

    /** A page blocks the inheritance of one role, then of all that can be blocked, and then of none. */
    @Test
    public void blocksTheRolesAPageInherits() throws Exception {
        ObjectID page = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ModifySingleRoleBlockCommand single = new ModifySingleRoleBlockCommand();
        single.setUser(ann);
        single.setResource(page);
        single.setNonInheritingActionSet(ActionSet.USER, true);
        single.execute();
        // Flags with only the USER block set, kept for comparison after everything is blocked.
        long one = resource(page).getInheritanceFlags();
        assertTrue(one != 0);

        BlockAllBlockableActionSetsCommand all = new BlockAllBlockableActionSetsCommand();
        all.setUser(ann);
        all.setResource(page);
        all.execute();
        // Counting set bits compares how many action sets are blocked. For example, if the single
        // block set 1 bit, blocking all must set at least 2.
        assertTrue(Long.bitCount(resource(page).getInheritanceFlags()) > Long.bitCount(one));

        ModifyRoleBlocksCommand none = new ModifyRoleBlocksCommand();
        none.setUser(ann);
        none.setResource(page);
        // An empty array of action sets lifts every block.
        none.setNonInheritingActionSets(new ActionSet[0]);
        none.execute();
        assertEquals(0, resource(page).getInheritanceFlags());
    }

    /**
     * Dan, Administrator on the portal but not on the external access control, blocks the inheritance of the
     * Administrator role on a page that is not externalized.
     */
    @Test
    public void anAdministratorOfThePortalBlocksAdministratorsOnAnInternalPage() throws Exception {
        ObjectID page = page(ObjectIDConstants.AC_VIRTUAL_RESOURCE_CONTENT_NODES);
        ACPrincipal dan = ac.createPrincipal(principal("dan", ResourceType.USER));
        // dan gets the same portal Administrator mapping that ann has.
        links.create(dan.getObjectID(), roles.find(resource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR).getObjectID()).store();
        // ann first blocks ADMIN inheritance on the external access control virtual resource, with
        // grant access blocks allowed, so dan is not an administrator there.
        ModifyRoleBlocksCommand external = new ModifyRoleBlocksCommand();
        external.setUser(ann);
        external.setResource(ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL);
        external.setNonInheritingActionSets(new ActionSet[] {ActionSet.ADMIN});
        external.setAllowGrantAccessBlock(true);
        external.execute();
        try {
            ModifyRoleBlocksCommand block = new ModifyRoleBlocksCommand();
            block.setUser(dan);
            block.setResource(page);
            block.setNonInheritingActionSets(new ActionSet[] {ActionSet.ADMIN});
            block.setAllowGrantAccessBlock(true);
            block.execute();
            // The block is still written, because the page is not externalized.
            assertTrue(resource(page).getInheritanceFlags() != 0);
        } finally {
            // The external block is lifted in finally because the store is shared, and a block
            // left in place would change later tests.
            external.setNonInheritingActionSets(new ActionSet[0]);
            external.execute();
        }
    }

    /** The optimization of the role configuration runs over the whole portal and reports what it did. */
    @Test
    public void optimizesTheRoleConfiguration() throws Exception {
        StringWriter report = new StringWriter();
        OptimizeRoleConfigurationCommand optimize = new OptimizeRoleConfigurationCommand();
        optimize.setUser(ann);
        // The report goes to a StringWriter so the test can check that something was written.
        optimize.setReportWriter(report);
        optimize.execute();
        assertTrue(report.toString(), report.getBuffer().length() > 0);
    }
}
