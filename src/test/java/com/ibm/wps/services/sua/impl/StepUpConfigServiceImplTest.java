package com.ibm.wps.services.sua.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.auth.sua.impl.AuthLevelVerifierAuthenticated;
import com.ibm.wps.auth.sua.impl.SUAAdminHomeImpl;
import com.ibm.wps.auth.sua.impl.StepUpAuthHandlerAuthenticated;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.util.Properties;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import org.junit.BeforeClass;
import org.junit.Test;

/** The step-up configuration service with step-up authentication switched on: its levels, and a setting it refuses. */
public class StepUpConfigServiceImplTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    private static StepUpConfigServiceImpl start(String strongRequired, String... overrides) throws Exception {
        Properties settings = new Properties();
        settings.put("sua.enable", "true");
        settings.put("sua.authLevel.enable", "strong;authenticated");
        settings.put("sua.authLevel.authenticated.strength", "10");
        settings.put("sua.authLevel.strong.strength", "20");
        settings.put("sua.authLevel.strong.required", strongRequired);
        settings.put("sua.authLevel.strong.authLevelVerifier", AuthLevelVerifierAuthenticated.class.getName());
        settings.put("sua.authLevel.strong.stepUpAuthHandler", StepUpAuthHandlerAuthenticated.class.getName());
        for (int i = 0; i < overrides.length; i += 2) {
            settings.put(overrides[i], overrides[i + 1]);
        }
        StepUpConfigServiceImpl service = new StepUpConfigServiceImpl();
        service.init(settings);
        return service;
    }

    /** The levels are ordered by strength below a default level; each has its verifier and handler; the admin home is bound; a restart finds the levels again. */
    @Test
    public void readsTheLevelsInTheOrderOfTheirStrength() throws Exception {
        StepUpConfigServiceImpl service = start("true");
        assertTrue(service.isSUAEnabled());
        assertEquals("strong", service.getNextAuthLevel(10).getName());
        assertEquals("default", service.getPreviousAuthLevel(10).getName());
        assertEquals("strong", service.getNextAuthLevel(20).getName());
        assertTrue(service.getStepUpAuthHandler(20) instanceof StepUpAuthHandlerAuthenticated);
        assertTrue(service.getAuthLevelVerifier(10) instanceof AuthLevelVerifierAuthenticated);
        assertTrue(RootPortalJNDIContext.lookupObject("portal:service/sua/AdminHome") instanceof SUAAdminHomeImpl);
        // started again on the same data store (a restart), the levels keep their IDs
        StepUpConfigServiceImpl again = start("true");
        assertTrue(again.isSUAEnabled());
        assertEquals(service.getAuthLevelByName("strong").getObjectID(), again.getAuthLevelByName("strong").getObjectID());
    }

    /** A level that is not required above a required one is refused: step-up authentication stays off. */
    @Test
    public void aWeakerRequirementAboveARequiredLevelSwitchesItOff() throws Exception {
        assertFalse(start("false").isSUAEnabled());
    }

    /** Levels without "authenticated", two levels of one strength, or a level without its verifier switch step-up authentication off. */
    @Test
    public void anIncompleteOrAmbiguousLevelListSwitchesItOff() throws Exception {
        assertFalse(start("true", "sua.authLevel.enable", "strong").isSUAEnabled());
        assertFalse(start("true", "sua.authLevel.strong.strength", "10").isSUAEnabled());
        assertFalse(start("true", "sua.authLevel.strong.authLevelVerifier", "").isSUAEnabled());
        assertTrue(start("true").isSUAEnabled());
    }
}
