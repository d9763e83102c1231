package com.ibm.ws.wmm.ldap.activedir;

/**
 * The active directory service 2003 support implementation of the LdapConfigManager interface.
 */
public class ActiveDirectory2003LdapConfigManagerImpl extends
                                                     ActiveDirectoryLdapConfigManagerImpl
{
    /**
     * Adds nothing; all settings handling comes from the base Active Directory config manager.
     */
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.activedir.ActiveDirectory2003LdapConfigManagerImpl";

}
