/*
 * Starts an in-memory directory with users ann and anna, and configures the LDAP registry with its
 * URL, base and admin bind. It then checks user lookup by pattern or by full name, and password
 * checks. The directory shuts down in finally, so a failing assertion doesn't leave the listener
 * running.
 */
package com.ibm.ws.wmm.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.security.PasswordCheckFailedException;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import org.junit.Test;

/** The application server's logon checked against an LDAP directory by the member manager's direct access registry. */
public class WMMDALDAPRegistryImplTest {

    @Test
    public void findsUsersAndChecksTheirPasswordsByABind() throws Exception {
        InMemoryDirectoryServerConfig settings = new InMemoryDirectoryServerConfig("o=example");
        settings.addAdditionalBindCredentials("cn=admin", "admin");
        settings.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
        InMemoryDirectoryServer directory = new InMemoryDirectoryServer(settings);
        directory.add("dn: o=example", "objectClass: organization", "o: example");
        directory.add("dn: uid=ann,o=example", "objectClass: inetOrgPerson", "uid: ann", "cn: Ann Lee", "sn: Lee", "userPassword: secret");
        directory.add("dn: uid=anna,o=example", "objectClass: inetOrgPerson", "uid: anna", "cn: Anna Berg", "sn: Berg", "userPassword: other");
        directory.startListening();
        try {
            Properties props = new Properties();
            props.setProperty("ldapURL", "ldap://localhost:" + directory.getListenPort());
            props.setProperty("ldapType", "2");
            props.setProperty("baseDN", "o=example");
            props.setProperty("bindDN", "cn=admin");
            props.setProperty("bindPassword", "admin");
            WMMDALDAPRegistryImpl registry = new WMMDALDAPRegistryImpl();
            registry.initialize(props);

            // The pattern ann* matches both uid values; comparing sets ignores the order the
            // directory returns them in.
            assertEquals(new HashSet(Arrays.asList("uid=ann,o=example", "uid=anna,o=example")), new HashSet(registry.getUsers("ann*", 0).getList()));
            // A full distinguished name is looked up as itself and yields that one user.
            assertEquals(Arrays.asList("uid=ann,o=example"), registry.getUsers("uid=ann,o=example", 0).getList());
            assertEquals("uid=ann,o=example", registry.checkPassword("ann", "secret"));
            // Each pair is refused: a wrong password, an unknown user, and a wildcard logon id
            // that matched two users above.
            for (String[] refused : new String[][] { { "ann", "wrong" }, { "nobody", "secret" }, { "ann*", "secret" } }) {
                try {
                    registry.checkPassword(refused[0], refused[1]);
                    fail("accepted " + refused[0]);
                } catch (PasswordCheckFailedException expected) {
                }
            }
        } finally {
            directory.shutDown(true);
        }
    }
}
