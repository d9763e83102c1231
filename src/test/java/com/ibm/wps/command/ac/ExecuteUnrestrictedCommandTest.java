/*
 * Starts the engine's services on an in-memory store and creates a user, bob, with no roles. One
 * permission check is then run three ways: through ExecuteUnrestrictedCommand with no access
 * level, through it with the USER access level, and directly. The check joins the VIEW and DELETE
 * results on the portal virtual resource into one string, so each assertion shows both decisions.
 */
package com.ibm.wps.command.ac;

import static org.junit.Assert.assertEquals;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.security.PrivilegedExceptionAction;

import org.junit.Test;

/**
 * An action run through ExecuteUnrestrictedCommand is allowed, by the access control service the
 * engine finds, what its caller is refused, up to the access level the command is given.
 */
public class ExecuteUnrestrictedCommandTest {

    @Test
    public void theActionRunsWithoutTheCallersRights() throws Exception {
        // Sends Derby's error log into the build directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.init(new EngineServletConfig());
        final AccessControl ac = ACManager.getAccessControl();

        PrincipalDescriptorHome users = (PrincipalDescriptorHome) ResourceHomeFactory.getResourceHome(PrincipalDescriptorHome.class, null);
        // A freshly stored user with no role mappings, so any permission he gets must come from
        // the command.
        PrincipalDescriptor bob = users.create("bob", "uid=bob", ResourceType.USER);
        bob.store();
        final ACPrincipal bobPrincipal = ac.createPrincipal(bob.getObjectID());
        final ObjectID portal = ac.getVirtualResourceOID(VirtualResources.PORTAL);
        PrivilegedExceptionAction<String> check = new PrivilegedExceptionAction<String>() {
            public String run() throws Exception {
                return ac.hasPermission(bobPrincipal, ac.createPermission(Action.VIEW, portal)) + " "
                    + ac.hasPermission(bobPrincipal, ac.createPermission(Action.DELETE, portal));
            }
        };

        ExecuteUnrestrictedCommand<String> cmd = new ExecuteUnrestrictedCommand<String>();
        cmd.setUser(bobPrincipal);
        cmd.setPrivilegedExceptionAction(check);
        // With no access level set, the command grants both view and delete.
        cmd.execute();
        assertEquals("true true", cmd.getResult());

        // The same command instance runs again with only the access level changed, so delete is
        // now refused while view still holds.
        cmd.setUnrestrictedAccessLevel(ActionSet.USER);
        cmd.execute();
        assertEquals("true false", cmd.getResult());

        // Run outside the command, bob is refused both actions.
        assertEquals("false false", check.run());
    }
}
