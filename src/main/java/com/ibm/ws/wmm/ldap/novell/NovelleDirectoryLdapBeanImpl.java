/*
 * Bean type for Novell eDirectory. Both constructors only forward their arguments to LdapBeanImpl.
 */
package com.ibm.ws.wmm.ldap.novell;

import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;

public class NovelleDirectoryLdapBeanImpl extends LdapBeanImpl
{
  
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.novell.NovelleDirectoryLdapBeanImpl";
    
    public NovelleDirectoryLdapBeanImpl(LdapFactory ldapFactory){
    	super(ldapFactory);
    }
    
    /**
     * The undo flag is forwarded unchanged to the base bean.
     */
    public NovelleDirectoryLdapBeanImpl(LdapFactory ldapFactory, boolean undo){
    	super(ldapFactory, undo);
    }
}
