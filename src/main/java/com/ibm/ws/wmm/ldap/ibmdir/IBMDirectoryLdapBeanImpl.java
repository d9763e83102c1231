/*
 * Bean type for IBM Directory whose constructors only forward to LdapBeanImpl.
 */
package com.ibm.ws.wmm.ldap.ibmdir;

import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;

public class IBMDirectoryLdapBeanImpl extends LdapBeanImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.ibmdir.IBMDirectoryLdapBeanImpl";
    
    public IBMDirectoryLdapBeanImpl(LdapFactory ldapFactory){
    	super(ldapFactory);
    }
    
    /**
     * The undo flag is passed to the base bean unchanged.
     */
    public IBMDirectoryLdapBeanImpl(LdapFactory ldapFactory, boolean undo){
    	super(ldapFactory, undo);
    }
}
