/*
 * Starts the portal's services on in-memory Derby and a memory member manager, then drives the
 * static Vault API and RetrieveCredentialCommand. Every test first looks up the wpsadmin user,
 * creates its own segment, adds slots to it and stores or reads secrets. A segment is owned by
 * users when the fourth createSegment argument is true. Secrets come back either as a Subject that
 * holds them among its private credentials, or through the command as a passive credential of a
 * type named by a string. All tests share one database started once for the class, so each test
 * uses segment and slot names of its own.
 */
package com.ibm.wps.services.credentialvault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.portletservice.credentialvault.credentials.LtpaTokenPassiveCredential;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.credentialvault.exceptions.VaultServiceException;
import com.ibm.wps.services.datastore.LocalDataStore;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.sso.LTPATokenCredential;
import com.ibm.wps.sso.credentialvault.CredentialSlot;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wps.sso.credentialvault.secrets.CredentialSecret;
import com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret;
import com.ibm.wps.util.MessageCode;
import com.ibm.ws.extensionregistry.GlobalExtensionRegistry;
import com.ibm.wsspi.security.token.SingleSignonToken;

import java.util.Iterator;

import javax.security.auth.Subject;

import org.junit.BeforeClass;
import org.junit.Test;

/** The credential vault service, started with the portal's shipped services, keeps a user's secrets in a segment's slots. */
public class VaultServiceTest {

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        // The database is bound before init, because the started services use it.
        LocalDataStore.bind("memory:wps", "java:comp/env/jdbc/wpsDS");
        PortalLauncher.bindMemberManager("memory:wps-wmm");
        GlobalExtensionRegistry.bind();
        // Stops any services that an earlier test class in the same JVM left running, so that init
        // starts them over the bindings just made.
        ServiceManager.destroy(null);
        ServiceManager.init(new EngineServletConfig());
    }

    @Test
    public void storesAUsersSecretInASlotAndReadsItBack() throws Exception {
        // The first user whose uid attribute is wpsadmin; the member manager's data must contain
        // that user.
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        // The fourth argument false makes a shared segment, so the slot is created without an
        // owning user.
        VaultSegmentConfig segment = Vault.createSegment("shared", "shared slots", "default", false, null);
        // The final true marks the slot active, and its secret type is user id and password.
        CredentialSlot slot = new CredentialSlot("mail", "mailserver", segment, null, null,
            CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false, null, null, true);
        Vault.createVaultSlot(slot);
        // The admin is the user the secret is stored for and the user it is later read back for.
        Vault.addCredential(slot, new UserPasswordCredentialSecret("ann", "pw".toCharArray()), admin);

        // The result is a Subject, and the next line finds the secret in its private credentials
        // by class.
        Subject read = Vault.getCredential(slot, admin, null);
        UserPasswordCredentialSecret secret =
            read.getPrivateCredentials(UserPasswordCredentialSecret.class).iterator().next();
        assertEquals("ann", secret.getUserId());
        assertArrayEquals("pw".toCharArray(), secret.getPassword());
        // The test expects the shipped slot first and the slot made above second in this
        // iteration.
        Iterator<?> adminDefined = Vault.listAdminDefinedVaultSlots();
        assertEquals("deployment.user", ((CredentialSlot) adminDefined.next()).getSlotId()); // the shipped slot
        // Compared by object ID instead of by instance.
        assertEquals(slot.getObjectID(), ((CredentialSlot) adminDefined.next()).getObjectID());
    }

    @Test
    public void handsASlotsSecretOutAsTheCredentialTypeAPortletAsksFor() throws Exception {
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        // Shared segment again, with a name of its own for this test.
        VaultSegmentConfig segment = Vault.createSegment("feeds", "shared feeds", "default", false, null);
        // a passive credential is read from a slot that is not flagged active
        CredentialSlot slot = new CredentialSlot("feed", "feed", segment, null, null,
            CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false, null, null, false);
        Vault.createVaultSlot(slot);
        Vault.addCredential(slot, new UserPasswordCredentialSecret("bob", "secret".toCharArray()), admin);

        // The command looks the slot up by its slot id. The type string UserPasswordPassive
        // selects the credential class that the cast below expects.
        RetrieveCredentialCommand retrieve = new RetrieveCredentialCommand();
        retrieve.setCredentialSlotID("feed");
        retrieve.setCredentialType("UserPasswordPassive");
        // The user whose secret is read; here that is the admin, who stored it.
        retrieve.setUser(admin);
        retrieve.execute();
        UserPasswordPassiveCredential credential = (UserPasswordPassiveCredential) retrieve.getCredential();
        assertEquals("bob", credential.getUserId());
        assertArrayEquals("secret".toCharArray(), credential.getPassword());
    }

    @Test
    public void handsTheLtpaTokensOfTheUsersSubjectOutAsAnLtpaTokenPassiveCredential() throws Exception {
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        // The subject carries both an LTPA token credential and a version 2 single sign-on token;
        // the command reads both of them.
        Subject subject = new Subject();
        LTPATokenCredential ltpa = new LTPATokenCredential(new byte[] {1, 2, 3});
        subject.getPrivateCredentials().add(ltpa);
        // An anonymous SingleSignonToken named LtpaToken with version 2. Its bytes 4, 5 are
        // checked at the end.
        subject.getPrivateCredentials().add(new SingleSignonToken() {
            public String getName() {
                return "LtpaToken";
            }

            public short getVersion() {
                return 2;
            }

            public String[] getAttributes(String key) {
                return null;
            }

            public byte[] getBytes() {
                return new byte[] {4, 5};
            }
        });
        // The command reads the tokens from the user's subject, so the subject is set on the user
        // before execute.
        admin.setSubject(subject);

        RetrieveCredentialCommand retrieve = new RetrieveCredentialCommand();
        // The predefined JAAS subject slot is used without any slot being created or any secret
        // being stored for it.
        retrieve.setCredentialSlotID(VaultService.PREDEFINED_SLOT_USER_JAAS_SUBJECT);
        retrieve.setCredentialType("LtpaTokenPassive");
        retrieve.setUser(admin);
        retrieve.execute();
        LtpaTokenPassiveCredential credential = (LtpaTokenPassiveCredential) retrieve.getCredential();
        // The LTPA credential comes back as the same value that was put into the subject.
        assertEquals(ltpa, credential.getLtpaTokenCredentialObject());
        // The version 2 token surfaces as the LTPA token 2 object and carries the token's bytes 4,
        // 5.
        assertArrayEquals(new byte[] {4, 5}, credential.getLtpaToken2CredentialObject().getRawBytes());
    }

    @Test
    public void aUsersOwnSlotIsKeyedByItsOwnerAndRefusesAnyoneElse() throws Exception {
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        // true makes a segment of users' own slots.
        VaultSegmentConfig segment = Vault.createSegment("private", "users' own", "default", true, null);
        // The owner's object ID goes in the user position; this slot is not active.
        CredentialSlot slot = new CredentialSlot("own-mail", "ownmail", segment, null, null,
            CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false, admin.getObjectID(), null, false);
        Vault.createVaultSlot(slot);
        // In an owned segment the resource name becomes the given resource name, a pipe and the
        // owner's object ID, for example ownmail|<admin id>.
        assertEquals("ownmail|" + admin.getObjectID(), slot.getResourceName());
        Vault.addCredential(slot, new UserPasswordCredentialSecret("ann", "pw".toCharArray()), admin);
        // The owner reads back exactly one private credential, the secret just stored.
        assertEquals(1, Vault.getCredential(slot, admin, null).getPrivateCredentials().size());

        User eve = new User();
        // eve exists only in memory, with a realm-qualified id, and is not the slot's owner.
        eve.setId("uid=eve,o=defaultWIMFileBasedRealm");
        try {
            Vault.addCredential(slot, new UserPasswordCredentialSecret("eve", "x".toCharArray()), eve);
            fail("another user wrote to the slot");
        } catch (NotAllowedException expected) {
        }
        // a slot in a user's own segment needs its owner
        try {
            // The owner position is null here, so createVaultSlot throws VaultServiceException.
            Vault.createVaultSlot(new CredentialSlot("nobodys", "nobodys", segment, null, null,
                CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false, null, null, false));
            fail("a user's own slot without its user was created");
        } catch (VaultServiceException expected) {
        }
    }

    /** A slot's secret is refused to a passive credential when the slot is active, to a credential of another secret type, without its user when users own the slot, and for a slot that is not there. */
    @Test
    public void refusesASecretToAnIncompatibleCredentialOrWithoutItsUser() throws Exception {
        User admin = (User) Puma.findUserByAttribute("uid", "wpsadmin").get(0);
        // A shared segment for the refusal cases; the slot in it is active.
        VaultSegmentConfig shared = Vault.createSegment("refusing", "refusals", "default", false, null);
        // the constructor takes the system credential flag before the user and the active flag last
        Vault.createVaultSlot(new CredentialSlot("active", "active", shared, null, null,
            CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false, null, null, true));
        // Message codes are single constants, so assertSame checks which refusal was raised.
        assertSame(VaultServiceMessages.ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0, refusal("active", "UserPasswordPassive", admin));
        // The slot is also active, yet for BinaryPassive the reported refusal is the mismatch with
        // its user id and password secret type.
        assertSame(VaultServiceMessages.CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1, refusal("active", "BinaryPassive", admin));
        // No slot named none exists, so the slot lookup fails with CredentialVaultMessages' code
        // instead of one from VaultServiceMessages.
        assertSame(CredentialVaultMessages.FAILED_TO_RETRIEVE_VAULT_SLOT_0, refusal("none", "UserPasswordPassive", admin));
        VaultSegmentConfig own = Vault.createSegment("owned", "users' own", "default", true, null);
        Vault.createVaultSlot(new CredentialSlot("mine", "mine", own, null, null,
            CredentialSecret.TYPE_USERID_STRING_PASSWORD_STRING, false, admin.getObjectID(), null, false));
        // A null user cannot read a slot in an owned segment, even though the slot's owner is set.
        assertSame(VaultServiceMessages.USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0, refusal("mine", "UserPasswordPassive", null));
    }

    /**
     * Returns the message code of the VaultServiceException that the read throws, or null when the
     * read succeeds. Other exceptions propagate to the calling test.
     */
    private static MessageCode refusal(String slot, String type, User user) throws Exception {
        try {
            // Reads by slot id and credential type name, not by a CredentialSlot object.
            Vault.getCredential(slot, type, null, user, null);
            return null;
        } catch (VaultServiceException e) {
            return e.getMessageCode();
        }
    }
}
