/* Stand-in for the directory server tools' entry UUID generator (com.ibm.ldap.apptools.EntryUuidGenerator):
 * a new random UUID for each entry. */
package com.ibm.ldap.apptools;

import java.util.UUID;

public class EntryUuidGenerator {

    public static String newEntryUuid() {
        return UUID.randomUUID().toString();
    }
}
