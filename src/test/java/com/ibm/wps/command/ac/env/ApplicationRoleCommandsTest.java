/*
 * Checks the application and domain role commands against in-memory stores that all tests share. A
 * one-time setup starts the services and makes two users: ann gets the administrator role on the
 * portal's virtual resource, and bob gets no role. Two tests check that bob is refused. The other
 * tests run as ann and chain commands on roles: create, map principals, domain roles or other
 * roles into them, query the results, unmap and delete. Each test gives its roles its own names
 * ("Members", "Writers", "Readers", "Editors" and "Authors"), so tests do not collide in the
 * shared store whatever order JUnit runs them in. Command objects are often executed again to
 * refresh their results.
 */
package com.ibm.wps.command.ac.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingAccessRightsException;
import com.ibm.wps.command.ac.CreateApplicationRoleCommand;
import com.ibm.wps.command.ac.CreateApplicationRoleMappingCommand;
import com.ibm.wps.command.ac.CreateApplicationRoleToApplicationRoleMappingCommand;
import com.ibm.wps.command.ac.CreateDomainRoleCommand;
import com.ibm.wps.command.ac.CreateDomainRoleMappingCommand;
import com.ibm.wps.command.ac.DeleteAllApplicationRoleToApplicationRoleMappingsCommand;
import com.ibm.wps.command.ac.DeleteApplicationRoleCommand;
import com.ibm.wps.command.ac.DeleteDomainRoleCommand;
import com.ibm.wps.command.ac.DeleteDomainRoleMappingCommand;
import com.ibm.wps.command.ac.DeleteApplicationRoleMappingCommand;
import com.ibm.wps.command.ac.DeleteApplicationRoleToApplicationRoleMappingCommand;
import com.ibm.wps.command.ac.ModifyApplicationRoleAliasCommand;
import com.ibm.wps.command.ac.MuteApplicationRoleCommand;
import com.ibm.wps.command.ac.QueryApplicationRoleCommand;
import com.ibm.wps.command.ac.QueryApplicationRoleDependenciesCommand;
import com.ibm.wps.command.ac.QueryApplicationRoleLocaleCommand;
import com.ibm.wps.command.ac.QueryApplicationRoleMappingsCommand;
import com.ibm.wps.command.ac.QueryAssignedApplicationRolesCommand;
import com.ibm.wps.command.ac.QueryDomainRoleCommand;
import com.ibm.wps.command.ac.QueryDomainRolesMappedToAppRoleCommand;
import com.ibm.wps.command.ac.UpdateApplicationRoleCommand;
import com.ibm.wps.command.ac.UpdateApplicationRoleLocaleCommand;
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
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

/** Application roles created, principals and roles mapped into them, queried back and deleted. */
public class ApplicationRoleCommandsTest {

    /**
     * Stores a new user descriptor with the name and the DN "uid=" plus name, and returns an
     * access control principal for its ID; the user gets no role here.
     */
    private static ACPrincipal principal(String name) throws Exception {
        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        PrincipalDescriptor user = users.create(name, "uid=" + name, ResourceType.USER);
        user.store();
        return ACManager.getAccessControl().createPrincipal(user.getObjectID());
    }

    /**
     * Returns an unexecuted command preset to the name "Editors" and the alias "editors". Callers
     * change the name before calling execute, but the alias stays "editors" unless it is changed
     * later, so several roles can share it.
     */
    private static CreateApplicationRoleCommand create(ACPrincipal caller) {
        CreateApplicationRoleCommand create = new CreateApplicationRoleCommand();
        create.setUser(caller);
        create.setName("Editors");
        create.setAlias("editors");
        return create;
    }

    /**
     * Set once in the class setup and shared by every test; ann is the administrator, bob has no
     * role.
     */
    private static ACPrincipal ann;
    private static ACPrincipal bob;

    @BeforeClass
    public static void startAccessControl() throws Exception {
        // Points the Derby error log into target before the in-memory data store is bound.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps-approle", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-approle-wmm");
        GlobalExtensionRegistry.bind();
        // Services are started only after the three binds above; the principals are then created
        // through the started access control.
        ServiceManager.init(new EngineServletConfig());
        ann = principal("ann");
        bob = principal("bob");
        // ann holds the Admin role on the portal's root virtual resource; bob holds no role
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        // Finds the existing administrator role on the portal's protected resource; only ann is
        // linked to it, which is what separates her from bob in the tests.
        RoleInstance admin = ((RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null)).find(
                resources.findByExternalResource(ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL)).getObjectID(),
                ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null)).create(ann.getObjectID(), admin.getObjectID()).store();
    }

    @Test
    public void aUserWithoutRightsIsRefusedCreatingAnApplicationRole() throws Exception {
        // Only MissingAccessRightsException is caught; any other exception escapes and fails the
        // test, so the refusal must come from the rights check.
        CreateApplicationRoleCommand create = create(bob);
        create.setName("Reviewers");
        try {
            create.execute();
            fail("bob created an application role");
        } catch (MissingAccessRightsException expected) {
        }
    }

    @Test
    public void aUserWithoutRightsIsRefusedCreatingADomainRole() throws Exception {
        CreateDomainRoleCommand create = new CreateDomainRoleCommand();
        create.setUser(bob);
        // A domain role belongs to an application entity; the portal's virtual resource is used as
        // that entity here and in the mapping test below.
        create.setApplicationEntityOID(ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL));
        create.setName("Moderators");
        try {
            create.execute();
            fail("bob created a domain role");
        } catch (MissingAccessRightsException expected) {
        }
    }

    /** A domain role is mapped to an application role, found from it, unmapped, mapped again and deleted. */
    @Test
    public void mapsADomainRoleToAnApplicationRole() throws Exception {
        // Creates the application role "Members", whose ID the mapping and the queries below use.
        CreateApplicationRoleCommand members = create(ann);
        members.setName("Members");
        members.execute();
        ObjectID application = ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL);
        CreateDomainRoleCommand create = new CreateDomainRoleCommand();
        create.setUser(ann);
        create.setApplicationEntityOID(application);
        create.setName("Moderators");
        create.execute();
        CreateDomainRoleMappingCommand map = new CreateDomainRoleMappingCommand();
        map.setUser(ann);
        map.setApplicationEntityOID(application);
        // Both IDs are read from commands that have already executed; before execute they would
        // not yet hold the new roles' IDs.
        map.setApplicationRoleID(members.getObjectID());
        map.setDomainRoleID(create.getObjectID());
        map.execute();

        QueryDomainRolesMappedToAppRoleCommand mapped = new QueryDomainRolesMappedToAppRoleCommand();
        mapped.setUser(ann);
        mapped.setObjectID(members.getObjectID());
        mapped.execute();
        // Takes the first mapped domain role; "Moderators" is the only one mapped to "Members".
        assertEquals("Moderators", mapped.getMappedDomainRoles().iterator().next().getRoleName());
        DeleteDomainRoleMappingCommand unmap = new DeleteDomainRoleMappingCommand();
        unmap.setUser(ann);
        unmap.setApplicationEntityOID(application);
        // The domain role is named by setObjectID and the application role separately, so only
        // this one pair is unmapped.
        unmap.setObjectID(create.getObjectID());
        unmap.setApplicationRoleOID(members.getObjectID());
        unmap.execute();
        // Running the same query command again refreshes its result, which must now be empty.
        mapped.execute();
        assertEquals(0, mapped.getMappedDomainRoles().size());
        // Restores the mapping with the same inputs, so the deletion below removes a domain role
        // that is still mapped; the final query then shows the mapping went away with it.
        map.execute();

        DeleteDomainRoleCommand delete = new DeleteDomainRoleCommand();
        delete.setUser(ann);
        delete.setApplicationEntityOID(application);
        delete.setObjectID(create.getObjectID());
        QueryDomainRoleCommand query = new QueryDomainRoleCommand();
        query.setUser(ann);
        query.setApplicationEntityOID(application);
        query.setObjectID(create.getObjectID());
        // The existence check runs before the delete so that the false result afterwards shows the
        // delete's effect.
        query.execute();
        assertTrue(query.exists());
        delete.execute();
        query.execute();
        assertFalse(query.exists());
        mapped.execute();
        assertEquals(0, mapped.getMappedDomainRoles().size());
    }

    /** A role's alias is changed and the role muted; another role is mapped into it and out again. */
    @Test
    public void renamesMutesAndMapsARoleIntoAnother() throws Exception {
        // Both roles take the alias "editors" from the helper; only "Writers" gets its alias
        // changed below.
        CreateApplicationRoleCommand writers = create(ann);
        writers.setName("Writers");
        writers.execute();
        CreateApplicationRoleCommand readers = create(ann);
        readers.setName("Readers");
        readers.execute();
        // The alias command finds the role by its name, not by its ID.
        ModifyApplicationRoleAliasCommand alias = new ModifyApplicationRoleAliasCommand();
        alias.setUser(ann);
        alias.setName("Writers");
        alias.setAlias("writers");
        alias.execute();
        MuteApplicationRoleCommand mute = new MuteApplicationRoleCommand();
        mute.setUser(ann);
        mute.setObjectID(writers.getObjectID());
        mute.setMute(true);
        mute.execute();
        QueryApplicationRoleCommand query = new QueryApplicationRoleCommand();
        query.setUser(ann);
        query.setObjectID(writers.getObjectID());
        query.execute();
        assertEquals("writers", query.getAppRoleData().getAlias());
        // isMuted returns an object, so it is compared with Boolean.TRUE rather than asserted as a
        // primitive.
        assertEquals(Boolean.TRUE, query.getAppRoleData().isMuted());

        CreateApplicationRoleToApplicationRoleMappingCommand map = new CreateApplicationRoleToApplicationRoleMappingCommand();
        map.setUser(ann);
        // "Writers" is the role mapped into, and "Readers" is the mapped role; the dependency
        // query on "Writers" must list "Readers".
        map.setApplicationRole(writers.getObjectID());
        map.setMappedApplicationRole(readers.getObjectID());
        map.execute();
        QueryApplicationRoleDependenciesCommand children = new QueryApplicationRoleDependenciesCommand();
        children.setUser(ann);
        children.setObjectID(writers.getObjectID());
        children.execute();
        assertEquals("Readers", children.getMappedApplicationRoles().iterator().next().getName());
        DeleteApplicationRoleToApplicationRoleMappingCommand unmap = new DeleteApplicationRoleToApplicationRoleMappingCommand();
        unmap.setUser(ann);
        unmap.setApplicationRole(writers.getObjectID());
        unmap.setMappedApplicationRole(readers.getObjectID());
        unmap.execute();
        // Re-running the dependency query after the unmap must show no mapped roles left.
        children.execute();
        assertEquals(0, children.getMappedApplicationRoles().size());
    }

    @Test
    public void createsMapsQueriesAndDeletesAnApplicationRole() throws Exception {
        // Uses the helper's default name "Editors", which the mapping, query and delete below
        // address by name.
        CreateApplicationRoleCommand create = create(ann);
        create.execute();
        ObjectID role = create.getObjectID();
        try {
            // A second create with the same name "Editors" must fail with a CommandException while
            // the first role exists.
            create(ann).execute();
            fail("a second role of the same name was created");
        } catch (CommandException expected) {
        }

        CreateApplicationRoleCommand child = create(ann);
        child.setName("Authors");
        // Naming "Editors" as the parent maps "Authors" under it, which the dependency query on
        // the "Editors" ID then shows.
        child.setParentName("Editors");
        child.execute();
        QueryApplicationRoleDependenciesCommand children = new QueryApplicationRoleDependenciesCommand();
        children.setUser(ann);
        children.setObjectID(role);
        children.execute();
        assertEquals("Authors", children.getMappedApplicationRoles().iterator().next().getName());
        // Removes every role-to-role mapping of "Editors" in one call, leaving "Authors" itself in
        // place.
        DeleteAllApplicationRoleToApplicationRoleMappingsCommand unmapChildren = new DeleteAllApplicationRoleToApplicationRoleMappingsCommand();
        unmapChildren.setUser(ann);
        unmapChildren.setObjectID(role);
        unmapChildren.execute();
        children.execute();
        assertEquals(0, children.getMappedApplicationRoles().size());

        CreateApplicationRoleMappingCommand map = new CreateApplicationRoleMappingCommand();
        map.setUser(ann);
        map.setName("Editors");
        // bob is mapped into "Editors" by the role's name; later queries find this mapping by name
        // and by principal.
        map.setMappedPrincipal(bob);
        map.execute();

        UpdateApplicationRoleLocaleCommand titles = new UpdateApplicationRoleLocaleCommand();
        titles.setUser(ann);
        titles.setObjectID(role);
        // Stores a German title; the locale query below reads it back from the localized data.
        titles.setTitle(Locale.GERMAN, "Redakteure");
        titles.execute();
        QueryApplicationRoleLocaleCommand locales = new QueryApplicationRoleLocaleCommand();
        locales.setUser(ann);
        locales.setObjectID(role);
        locales.execute();
        assertEquals("Redakteure", locales.getLocalized().getTitle(Locale.GERMAN));

        QueryAssignedApplicationRolesCommand assigned = new QueryAssignedApplicationRolesCommand();
        assigned.setUser(ann);
        assigned.setPrincipal(bob);
        assigned.execute();
        // The result is copied into an ArrayList so it can equal a one-element list whatever
        // collection type is returned; bob's only assigned role must be "Editors".
        assertEquals(Collections.singletonList(role), new ArrayList<Object>(assigned.getApplicationRoleOIDs()));

        ObjectID portal = ACManager.getAccessControl().getVirtualResourceOID(VirtualResources.PORTAL);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        // Creates and stores the User role on the portal's protected resource, as a virtual role,
        // before the update below adds the User action set on the portal to "Editors".
        RoleInstance user = roles.create(resources.findByExternalResource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_USER);
        user.setName("User@VIRTUAL");
        user.setResourceType(ResourceType.VIRTUAL);
        user.store();
        UpdateApplicationRoleCommand update = new UpdateApplicationRoleCommand();
        update.setUser(ann);
        update.setObjectID(role);
        // Roles are added as a map from resource ID to action set; here that is one entry, the
        // portal with USER.
        update.setRolesToBeAdded(Collections.singletonMap(portal, ActionSet.USER));
        update.execute();

        QueryApplicationRoleCommand query = new QueryApplicationRoleCommand();
        query.setUser(ann);
        query.setObjectID(role);
        query.execute();
        assertTrue(query.exists());
        assertEquals("editors", query.getAppRoleData().getAlias());
        // Takes the first role data held by the application role; it must be the portal resource
        // with the USER action set just added.
        RoleData held = query.getAppRoleData().getRoles().iterator().next();
        assertEquals(portal, held.getResourceID());
        assertEquals(ActionSet.USER, held.getActionSet());

        QueryApplicationRoleMappingsCommand mappings = new QueryApplicationRoleMappingsCommand();
        mappings.setUser(ann);
        mappings.setName("Editors");
        mappings.execute();
        // Exactly one principal, bob, is mapped into "Editors" at this point.
        assertEquals(1, mappings.getMappedPrincipals().size());
        assertEquals(bob.getObjectID(), mappings.getMappedPrincipals().iterator().next().getObjectID());

        DeleteApplicationRoleMappingCommand unmap = new DeleteApplicationRoleMappingCommand();
        unmap.setUser(ann);
        // The unmap addresses the role by ID, while the mapping was made by name; both refer to
        // the same "Editors" role.
        unmap.setObjectID(role);
        unmap.setMappedPrincipal(bob);
        unmap.execute();
        mappings.execute();
        assertEquals(0, mappings.getMappedPrincipals().size());

        DeleteApplicationRoleCommand delete = new DeleteApplicationRoleCommand();
        delete.setUser(ann);
        // Deleted by name; the query re-run below addresses the role by ID and must report that it
        // no longer exists.
        delete.setName("Editors");
        delete.execute();
        query.execute();
        assertFalse(query.exists());
    }
}
