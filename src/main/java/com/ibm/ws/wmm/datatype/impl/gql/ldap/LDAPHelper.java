package com.ibm.ws.wmm.datatype.impl.gql.ldap;

import com.ibm.ws.wmm.ldap.LdapRepository;

/**
 * What the nodes of a query expression need to write an LDAP repository's search filter: the
 * repository, whose attribute mapping, value conversion and filter escaping they use.
 */
public class LDAPHelper {
    public final LdapRepository repository;

    public LDAPHelper(LdapRepository repository) {
        this.repository = repository;
    }
}
