/*
 * Starts the portal services on an in-memory data store, gives a newly stored user the
 * Administrator role on the portal's root virtual resource, and then runs the create and query-all
 * virtual resource commands as that user. The create command's resulting object ID must equal the
 * ID the query maps to the new name. Running the same configured command a second time must throw
 * a CommandException. The data store, member manager and extension registry are bound before
 * ServiceManager.init starts the services, and AccessControl is fetched only after that.
 */
package com.ibm.wps.command.ac.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.command.CommandException;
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
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.Test;

/**
 * The virtual resource commands of XML access: an administrator of the portal creates a virtual
 * resource under the portal's root; the list of all virtual resources names it; a second resource
 * of the same name is refused.
 */
public class VirtualResourceCommandsTest {

    @Test
    public void aCreatedVirtualResourceIsListed() throws Exception {
        // Sends the embedded database's error log into target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Binds an in-memory database under the JNDI name the data store is looked up by.
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        AccessControl ac = ACManager.getAccessControl();

        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        // The new user is stored at once, before its ObjectID is used in the role link below.
        PrincipalDescriptor ann = users.create("ann", "uid=ann", ResourceType.USER);
        ann.store();
        // ann gets the Administrator role on the portal's root virtual resource
        ObjectID portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        ProtectedResourceHome resources = (ProtectedResourceHome) ResourceHomeFactory.getResourceHome(ProtectedResourceHome.class, null);
        RoleInstanceHome roles = (RoleInstanceHome) ResourceHomeFactory.getResourceHome(RoleInstanceHome.class, null);
        // Finds the protected resource that wraps the portal's virtual resource, then the
        // Administrator role instance on it; the link created next assigns ann to that role.
        RoleInstance admin = roles.find(resources.findByExternalResource(portal).getObjectID(), ObjectIDConstants.ACTION_SET_ADMINISTRATOR);
        ((LinkUserToRoleHome) ResourceHomeFactory.getResourceHome(LinkUserToRoleHome.class, null)).create(ann.getObjectID(), admin.getObjectID()).store();
        // Both commands below run as this principal.
        ACPrincipal annPrincipal = ac.createPrincipal(ann.getObjectID());

        CreateVirtualResourceCommand create = new CreateVirtualResourceCommand();
        create.setUser(annPrincipal);
        // The query below uses the same release domain.
        create.setDomain(DatabaseDomain.DOMAIN_RELEASE);
        create.setResourceName("TEAM_AREAS");
        // The parent is given by name: PORTAL, the root resource ann administers.
        create.setParentResourceName("PORTAL");
        create.execute();
        // Compared below with the ID that the query's name-to-ID map holds for TEAM_AREAS.
        ObjectID created = create.getResourceOID();

        QueryAllVirtualResourcesCommand query = new QueryAllVirtualResourcesCommand();
        query.setUser(annPrincipal);
        query.setDomain(DatabaseDomain.DOMAIN_RELEASE);
        query.execute();
        // The map from name to ObjectID holds TEAM_AREAS with the created ID, and the name list
        // also holds the root, PORTAL.
        assertEquals(created, query.getVirtualResourceNamesToOIDs().get("TEAM_AREAS"));
        assertTrue(query.getVirtualResourceNames().contains("PORTAL"));

        try {
            // The command still carries the name TEAM_AREAS, so this asks for a duplicate; only a
            // CommandException passes, and fail() fires if execute returns normally.
            create.execute();
            fail("a second virtual resource named TEAM_AREAS was created");
        } catch (CommandException expected) {
        }
    }
}
