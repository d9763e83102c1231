/*
 * Repository type for Novell eDirectory. Its constructor passes the factory to LdapRepositoryImpl
 * and adds no overrides.
 */
package com.ibm.ws.wmm.ldap.novell;

import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ldap.LdapRepositoryImpl;

public class NovelleDirectoryLdapRepositoryImpl extends LdapRepositoryImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.acivedir.NovelleDirectoryLdapRepositoryImpl";
    
    public NovelleDirectoryLdapRepositoryImpl(LdapFactory ldapFactory){
    	super(ldapFactory);
    }
}
