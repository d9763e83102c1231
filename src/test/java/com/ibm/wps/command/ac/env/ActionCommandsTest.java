/*
 * Runs one scenario of the action and action set commands against in-memory stores. It boots the
 * services, gives a new user the administrator action set on the portal's virtual resource, then
 * creates, retitles and reads back an action, and builds a custom action set from it that is read
 * two ways. Every command follows the same pattern: set the calling principal and inputs, then
 * call execute. Later steps read state that earlier steps stored, so the order of the steps
 * matters.
 */
package com.ibm.wps.command.ac.env;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.command.ac.QueryActionSetCommand;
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

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;

/**
 * The access control environment commands over the started access control configuration service:
 * an administrator creates a custom action, changes its title, reads it back, and makes a custom
 * action set of it, read back by its ID.
 */
public class ActionCommandsTest {

    @Test
    public void aCreatedActionIsReadBackWithItsNewTitle() throws Exception {
        // Sends the embedded Derby database's error log into target; this is set before the data
        // store is bound.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The data store, member manager and extension registry are bound before
        // ServiceManager.init starts the services, and access control is fetched only after init.
        LocalDataStore.bind("memory:wps-acenv", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-acenv-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        AccessControl ac = ACManager.getAccessControl();

        // the administrator holds the Admin role on the portal's root virtual resource
        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        PrincipalDescriptor admin = users.create("admin", "uid=admin", ResourceType.USER);
        admin.store();
        ObjectID portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        // The role is looked up, not created, so this relies on the initial data already holding
        // an administrator role on the portal's protected resource; a null result would fail at
        // the next call on role.
        RoleInstance role = roles.find(resources.findByExternalResource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        LinkUserToRoleHome links = (LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null);
        // Storing the user-to-role link is what grants the right; the principal is created
        // afterwards, from the stored user's ID.
        links.create(admin.getObjectID(), role.getObjectID()).store();
        ACPrincipal adminPrincipal = ac.createPrincipal(admin.getObjectID());

        CreateActionCommand create = new CreateActionCommand();
        create.setUser(adminPrincipal);
        create.setActionName("approve");
        create.setTitle(Locale.ENGLISH, "Approve");
        // Later commands address the action only by the name "approve", so all of them must use
        // the same string.
        create.execute();

        UpdateActionCommand update = new UpdateActionCommand();
        update.setUser(adminPrincipal);
        update.setActionName("approve");
        update.setTitle(Locale.ENGLISH, "Approve drafts");
        // Replaces the English title set at creation; the query below must see this value, not
        // "Approve".
        update.execute();

        QueryActionCommand query = new QueryActionCommand();
        query.setUser(adminPrincipal);
        query.setActionName("approve");
        query.setLocale(Locale.ENGLISH);
        // The locale picks which title getTitle returns; English matches the title written by the
        // update.
        query.execute();
        assertEquals("Approve drafts", query.getTitle());

        CreateCustomActionSetCommand createSet = new CreateCustomActionSetCommand();
        createSet.setUser(adminPrincipal);
        createSet.setName("Approver");
        createSet.setActionNames(Collections.singletonList("approve"));
        // After execute, createSet reports the new set's ID, which the assertions below compare
        // against.
        createSet.execute();

        QueryCustomActionSetsCommand querySets = new QueryCustomActionSetsCommand();
        querySets.setUser(adminPrincipal);
        querySets.execute();
        // Takes the first custom set returned and assumes it is "Approver", the only custom set
        // this test creates.
        ActionSet approver = (ActionSet) querySets.getCustomActionSets().iterator().next();
        assertEquals("Approver", approver.getName());
        // The set is cast to Identifiable to read its ID, which must equal the ID the create
        // command reported.
        assertEquals(createSet.getObjectID(), ((Identifiable) approver).getObjectID());

        // the action set is read back by its ID alone
        QueryActionSetCommand querySet = new QueryActionSetCommand();
        querySet.setUser(adminPrincipal);
        // Only the ID from createSet is given, with no name, so the lookup depends on that
        // reported ID alone.
        querySet.setActionSet(createSet.getObjectID());
        querySet.setLocale(Locale.ENGLISH);
        querySet.execute();
        assertEquals("Approver", querySet.getActionSet().getName());
    }
}
