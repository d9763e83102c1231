package com.ibm.ws.wmm.registry;

/**
 * An LDAP search filter of the registry's settings (userFilter, groupFilter) with "%v" where
 * the searched name goes, such as "(&(uid=%v)(objectclass=inetOrgPerson))".
 */
public class Filter {

    private final String filter;

    public Filter(String filter) {
        this.filter = filter;
    }

    /** The filter with every "%v" replaced by the value, as the caller escaped it. */
    public String prepare(String value) {
        StringBuffer prepared = new StringBuffer();
        int start = 0;
        for (int at; (at = filter.indexOf("%v", start)) >= 0; start = at + 2) {
            prepared.append(filter, start, at).append(value);
        }
        return prepared.append(filter.substring(start)).toString();
    }
}
