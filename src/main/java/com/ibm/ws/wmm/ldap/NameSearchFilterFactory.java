package com.ibm.ws.wmm.ldap;

/**
 * The LDAP filter of a search criteria's name search: the name, with '*' as wildcard, matched
 * against the common name (cn) of the repository's entries.
 */
public class NameSearchFilterFactory {

    private final LdapRepositoryImpl repository;

    public NameSearchFilterFactory(LdapRepositoryImpl repository) {
        this.repository = repository;
    }

    public String getFilter(String nameSearch) {
        return repository.getSearchCondition("cn", (short) 6, nameSearch.trim());
    }
}
