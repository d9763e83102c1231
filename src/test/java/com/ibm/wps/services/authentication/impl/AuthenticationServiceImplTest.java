package com.ibm.wps.services.authentication.impl;

import static org.junit.Assert.fail;

import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.exceptions.UserIDInvalidException;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

/** The authentication service refuses a login id with a configured invalid character before it asks the user registry. */
public class AuthenticationServiceImplTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void anIdWithAnInvalidCharacterIsRefused() throws Exception {
        Properties settings = new Properties();
        settings.put("authentication.invalid.login.characters", " =, ");
        AuthenticationServiceImpl service = new AuthenticationServiceImpl();
        service.init(null, settings);
        try {
            service.doFullLogin("cn=ann", "secret", null, null);
            fail("an id with '=' was accepted");
        } catch (UserIDInvalidException expected) {
        }
        try {
            service.doFullLogin("ann,o=sample", "secret", null, null);
            fail("an id with ',' was accepted");
        } catch (UserIDInvalidException expected) {
        }
        // the setting is trimmed: a blank is no invalid character, so this id goes on to the user registry
        try {
            service.doFullLogin("ann lee", "secret", null, null);
        } catch (UserIDInvalidException unexpected) {
            fail("the blank of the setting was taken as an invalid character");
        } catch (RuntimeException | Error | com.ibm.portal.WpsException registryAsked) {
        }
    }
}
