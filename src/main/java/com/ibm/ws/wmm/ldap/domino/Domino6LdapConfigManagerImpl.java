/*
 * Configuration manager that switches on group membership updating whenever it is constructed.
 */
package com.ibm.ws.wmm.ldap.domino;

import com.ibm.ws.wmm.ldap.LdapConfigManagerImpl;

public class Domino6LdapConfigManagerImpl extends LdapConfigManagerImpl
{
    /**
     * Default constructor.
     */
    public Domino6LdapConfigManagerImpl()
    {
        super();
        // Runs after super(), so it overrides any base-constructor setting.
        setUpdateGroupMembership("true");
    }
}
