/*
 * Configuration manager, built by the adapter's initialize, that turns group membership updating
 * on.
 */
package com.ibm.ws.wmm.ldap.domino;

import com.ibm.ws.wmm.ldap.LdapConfigManagerImpl;

public class DominoLdapConfigManagerImpl extends LdapConfigManagerImpl
{
    /**
     * Default constructor.
     */
    public DominoLdapConfigManagerImpl()
    {
        super();
        // Set after super() so the base constructor cannot undo it.
        setUpdateGroupMembership("true");
    }
}
