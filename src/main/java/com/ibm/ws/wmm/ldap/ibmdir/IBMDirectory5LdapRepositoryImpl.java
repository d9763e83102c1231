/*
 * Repository type for IBM Directory 5. Its constructor only passes the factory to
 * LdapRepositoryImpl and overrides nothing.
 */
package com.ibm.ws.wmm.ldap.ibmdir;

import com.ibm.ws.wmm.ldap.LdapFactory;
import com.ibm.ws.wmm.ldap.LdapRepositoryImpl;

public class IBMDirectory5LdapRepositoryImpl extends LdapRepositoryImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.ibmdir.IBMDirectory5LdapRepositoryImpl";
    
    public IBMDirectory5LdapRepositoryImpl(LdapFactory ldapFactory){
    	super(ldapFactory);
    }
}
