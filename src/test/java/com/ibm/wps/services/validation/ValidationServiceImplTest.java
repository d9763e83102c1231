/*
 * Boots the services on an in-memory store and member manager, then enrolls one user with a short
 * password and finds him by uid. It next tries a 61-character password, which enrollment must
 * refuse with the too-long message code. The refused user must not be found afterwards, and the
 * services are destroyed in finally.
 */
package com.ibm.wps.services.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.command.puma.EnrollUserCommand;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.puma.Messages;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;

import java.util.Arrays;

import org.junit.Test;

/**
 * The validation service checks a user that the enrollment command makes with its user and password
 * validators before he is stored: a password longer than the password validator allows is refused.
 */
public class ValidationServiceImplTest {

    @Test
    public void anEnrolledUsersPasswordIsValidated() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        LocalDataStore.bind("memory:validation", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:validation-wmm");
        GlobalExtensionRegistry.bind();
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
        try {
            enroll("jsmith", "secret1");
            // Exactly one match by uid shows that the first enrollment was stored.
            assertEquals(1, Puma.findUserByAttribute("uid", "jsmith").size());

            // A 61-character password of x's, built to exceed the password validator's limit.
            char[] tooLong = new char[61];
            Arrays.fill(tooLong, 'x');
            try {
                enroll("jbrown", new String(tooLong));
                fail();
            } catch (CommandFailedException expected) {
                assertEquals(Messages.ATTRIBUTE_VALIDATION_TOO_LONG_4, expected.getMessageCode());
            }
            // A refused enrollment leaves no user behind.
            assertEquals(0, Puma.findUserByAttribute("uid", "jbrown").size());
        } finally {
            ServiceManager.destroy(null);
        }
    }

    /**
     * Every call uses the same given and family names; only uid and password vary, so uids must
     * differ between calls.
     */
    private static void enroll(String uid, String password) throws Exception {
        EnrollUserCommand command = new EnrollUserCommand();
        command.setUserID(uid);
        command.setPassword(password);
        command.setGivenName("John");
        command.setFamilyName("Smith");
        command.execute();
    }
}
