package com.ibm.wps.services.puma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.MemberNotFoundException;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import java.util.List;
import javax.naming.InitialContext;
import org.junit.BeforeClass;
import org.junit.Test;

/** The puma service and its home, started with the portal's shipped services, over the member service's user store. */
public class PumaHomeTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void findsTheAdministratorByIdAndRefusesAnUnknownUser() throws Exception {
        PumaHome home = (PumaHome) new InitialContext().lookup(PumaHome.JNDI_NAME);
        User admin = home.getLocator().findUserByIdentifier("uid=wpsadmin,o=defaultWIMFileBasedRealm");
        assertNotNull(admin.getObjectID());
        assertEquals("Portal Administrator", ((com.ibm.wps.puma.User) admin).get("cn"));
        try {
            home.getLocator().findUserByIdentifier("uid=nobody,o=defaultWIMFileBasedRealm");
            fail("an unknown user was found");
        } catch (MemberNotFoundException expected) {
        }
    }

    @Test
    public void checksTheLogonPasswordOfAUserFoundByLogonId() throws Exception {
        List users = Puma.findUserByAttribute("uid", "wpsadmin");
        assertEquals(1, users.size());
        com.ibm.wps.puma.User admin = (com.ibm.wps.puma.User) users.get(0);
        assertTrue(Puma.verifyPassword(admin, "wpsadmin".toCharArray()));
        assertFalse(Puma.verifyPassword(admin, "wrong".toCharArray()));
    }
}
