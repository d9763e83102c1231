package com.ibm.ws.wmm.ldap.activedir;

import com.ibm.ws.wmm.ldap.LdapFactory;

/**
 * The active directory service 2003 support implementation of the LdapConnection interface.
 */
public class ActiveDirectory2003LdapConnectionImpl extends
                                                  ActiveDirectoryLdapConnectionImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectory2003LdapConnectionImpl";

    /**
     * @param ldapFactory
     */
    public ActiveDirectory2003LdapConnectionImpl(LdapFactory ldapFactory) {
        // Adds nothing; ranged value retrieval and the rest come from the base Active Directory
        // connection.
        super(ldapFactory);
    }
}
