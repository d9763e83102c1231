/*
 * Starts the portal's services over in-memory databases, then checks that the people store from
 * PeopleFactory.INSTANCE finds the portal administrator by DN and returns null for an unknown DN.
 */
package com.ibm.wkplc.people.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.workplace.people.workspace.PeopleFactory;
import com.ibm.workplace.people.workspace.PeopleStore;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

/** The people factory, found through the service locator, hands out the member manager's people store. */
public class PeopleFactoryImplTest {

    @BeforeClass
    public static void start() throws Exception {
        // Sends the embedded Derby error log into target rather than the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Destroying first lets init start the services afresh even if another test class in the
        // same JVM has already started them.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void thePeopleStoreFindsThePortalAdministratorInTheMemberManager() throws Exception {
        PeopleStore store = PeopleFactory.INSTANCE.createPeopleStore();

        Member admin = store.findMemberByExternalDn("uid=wpsadmin,o=defaultWIMFileBasedRealm", new String[] { "uid" });

        // Because uid is among the requested attribute names, the returned member carries it.
        assertEquals("wpsadmin", admin.getAttribute("uid").getValue());
        assertNull(store.findMemberByExternalDn("uid=nobody,o=defaultWIMFileBasedRealm", new String[] { "uid" }));
    }
}
