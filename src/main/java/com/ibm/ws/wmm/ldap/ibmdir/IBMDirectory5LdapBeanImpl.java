/*
 * Bean type for IBM Directory 5. Both constructors pass their arguments straight to LdapBeanImpl
 * and add no behaviour of their own.
 */
package com.ibm.ws.wmm.ldap.ibmdir;

import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;

public class IBMDirectory5LdapBeanImpl extends LdapBeanImpl
{
    public static final String CLASSNAME = "com.ibm.ws.wmm.ldap.ibmdir.IBMDirectory5LdapBeanImpl";

    public IBMDirectory5LdapBeanImpl(LdapFactory ldapFactory)
    {
    	super(ldapFactory);
    }
    
    /**
     * The undo flag is forwarded unchanged to the base bean.
     */
    public IBMDirectory5LdapBeanImpl(LdapFactory ldapFactory, boolean undo)
    {
    	super(ldapFactory, undo);
    }    
}
