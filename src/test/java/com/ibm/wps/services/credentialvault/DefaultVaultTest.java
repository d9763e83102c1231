/*
 * Runs the default vault adapter through one full round trip against an in-memory Derby database:
 * it creates a resource, stores a user id and password secret for one user, and reads it back. It
 * then replaces that secret with a binary one, deletes the credential and finally removes the
 * resource. The class setup must bind the database and the member manager before
 * ServiceManager.init starts the services, and it does this only once for the class.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.services.EngineServletConfig;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.puma.User;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;

import org.junit.BeforeClass;
import org.junit.Test;

/** The default vault stores its resources and credentials through the data store's resource homes on Derby. */
public class DefaultVaultTest {

    @BeforeClass
    public static void start() throws Exception {
        // Derby writes its error log to target instead of to the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // Binds the in-memory database memory:vault under java:comp/env/jdbc/wpsDS. This has to
        // happen before ServiceManager.init, which starts the services that use it.
        LocalDataStore.bind("memory:vault", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void storesAndReadsCredentialsOfAUserForAResource() throws Exception {
        DefaultVault vault = new DefaultVault();
        // init is given a null configuration and has to report success before any resource call is
        // made.
        assertTrue(vault.init(null));
        vault.createResource("mail");
        assertTrue(vault.containsResource("mail"));
        User ann = new User();
        ann.setId("ann");
        // The credential is keyed by both the user and the resource name, so every later call
        // passes the same pair.
        vault.addCredential(new UserPasswordCredentialSecret("ann", "pw".toCharArray()), ann, "mail");
        UserPasswordCredentialSecret read = (UserPasswordCredentialSecret)
            vault.getCredential(CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, ann, "mail");
        assertEquals("ann", read.getUserId());
        assertArrayEquals("pw".toCharArray(), read.getPassword());
        // a modified secret replaces the stored one
        vault.modifyCredential(new BinaryCredentialSecret(new byte[] { 1, 2 }), ann, "mail");
        // Reading with TYPE_BYTEARRAY after the modify shows that the stored secret's type changed
        // along with its value. The bytes 1, 2 come back unchanged.
        assertArrayEquals(new byte[] { 1, 2 }, ((BinaryCredentialSecret)
            vault.getCredential(CredentialSecret.TYPE_BYTEARRAY, ann, "mail")).getSecret());
        vault.deleteCredential(CredentialSecret.TYPE_BYTEARRAY, ann, "mail");
        // After deleteCredential the lookup yields null instead of throwing.
        assertNull(vault.getCredential(CredentialSecret.TYPE_BYTEARRAY, ann, "mail"));
        vault.deleteResource("mail");
        assertFalse(vault.containsResource("mail"));
    }
}
