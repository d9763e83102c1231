package com.ibm.wps.services.puma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.MemberNotFoundException;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import java.io.InputStream;
import javax.naming.InitialContext;
import org.junit.Test;

/** The puma home, bound by the puma service as the portal's services start, over the member service's user store. */
public class PumaHomeTest {

    @Test
    public void findsTheAdministratorByIdAndRefusesAnUnknownUser() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        // the shipped services, then the puma service (it binds the puma home)
        Properties services = new Properties();
        InputStream in = getClass().getResourceAsStream("/config/services.properties");
        services.load(in);
        in.close();
        services.put(PumaService.class.getName(), PumaServiceImpl.class.getName());
        ServiceManager.init(new EngineServletConfig(), services);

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
}
