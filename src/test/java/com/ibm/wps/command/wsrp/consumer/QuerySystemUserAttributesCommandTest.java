/*
 * Starts the portal services on an in-memory data store and member manager, then runs the system
 * user attribute query as wpsadmin and checks that the attribute names it returns include uid.
 */
package com.ibm.wps.command.wsrp.consumer;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.Test;

/** The WSRP consumer's query of the local portal's user attributes, for mapping them to a producer's. */
public class QuerySystemUserAttributesCommandTest {

    @Test
    public void theCommandListsTheAttributeNamesOfTheUser() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Unlike other tests here, the service manager is not destroyed first, so services started
        // earlier in the same JVM may remain running.
        ServiceManager.init(new EngineServletConfig());

        QuerySystemUserAttributesCommand command = new QuerySystemUserAttributesCommand();
        command.setUser((User) Puma.findUserByAttribute("uid", "wpsadmin").get(0));
        command.execute();

        // The returned collection's string form is used as the failure message, so a failure shows
        // which names actually came back.
        assertTrue(command.getUserAttributes().toString(), command.getUserAttributes().contains("uid"));
    }
}
