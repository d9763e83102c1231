package com.ibm.ws.wmm.ldap.sunone;

import com.ibm.ws.wmm.ldap.LdapBeanImpl;
import com.ibm.ws.wmm.ldap.LdapFactory;

/**
 * This is the concrete implementation of LdapBean for the Sun One Directory LDAP server.
 * It subclasses LdapBeanImpl.
 */
public class SunOneDirectoryLdapBeanImpl extends LdapBeanImpl
{
	
	// Class name for logging
	public static final String CLASSNAME="com.ibm.ws.wmm.ldap.sunone.SunOneDirectoryLdapBeanImpl";
	
	/**
	 * Constructor
	 * 
	 * @param ldapFactory The LDAP factory
	 * 
	 */
	public SunOneDirectoryLdapBeanImpl(LdapFactory ldapFactory)
	{
		// All behaviour comes from LdapBeanImpl; this class only ties the bean to the Sun One
		// adapter.
		super(ldapFactory);
	}
	
	
	/**
	 * Constructor
	 * 
	 * @param ldapFactory The LDAP factory
	 * @param undo The undo flag.
	 * 
	 */
	public SunOneDirectoryLdapBeanImpl(LdapFactory ldapFactory, boolean undo)
	{
		// The undo flag goes straight to the superclass.
		super(ldapFactory, undo);
	}
	
	
}
