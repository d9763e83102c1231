/*
 * Checks the in-memory vault adapter against a single user. A user id and password secret stored
 * for a user and resource comes back as the very object that was given. A binary secret is refused
 * with SecretTypeNotSupportedException. Adding to a resource that was never created fails with
 * DataBackendException.
 */
package com.ibm.wps.services.credentialvault;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.wps.puma.User;
import com.ibm.wps.services.credentialvault.exceptions.SecretTypeNotSupportedException;
import com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;

import org.junit.Test;

public class MemoryVaultTest {

    @Test
    public void storesAUserPasswordSecretPerUserAndResourceAndRefusesOtherTypes() throws Exception {
        MemoryVault vault = new MemoryVault();
        vault.init("");
        vault.createResource("mail");
        User ann = new User();
        ann.setId("ann");
        CredentialSecret secret = new UserPasswordCredentialSecret("ann", "pw".toCharArray());
        vault.addCredential(secret, ann, "mail");
        // assertSame, not assertEquals, because the memory vault hands back the instance it was
        // given.
        assertSame(secret, vault.getCredential(CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, ann, "mail"));
        try {
            vault.addCredential(new BinaryCredentialSecret(new byte[] { 1 }), ann, "mail");
            fail("a binary secret is not supported by the memory vault");
        } catch (SecretTypeNotSupportedException expected) {
        }
        try {
            // Only mail was created, so calendar has no resource to hold the credential, even
            // though the secret itself is of a supported type.
            vault.addCredential(secret, ann, "calendar");
            fail("a credential needs its resource");
        } catch (com.ibm.wps.util.DataBackendException expected) {
        }
    }
}
