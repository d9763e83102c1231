package com.ibm.ws.wmm.ldap.sunone;

import com.ibm.ws.wmm.ldap.LdapConfigManagerImpl;

/**
 * This class contains all the configuration metadata that is
 * used for the initialization of the Sun One Directory server.
 * It subclasses LdapConfigManagerImpl.
 */
public class SunOneDirectoryLdapConfigManagerImpl extends LdapConfigManagerImpl
{
	/**
	 * Constructor
	 */
	public SunOneDirectoryLdapConfigManagerImpl()
	{
		// Base defaults are applied first, so the override below replaces them.
		super();
		
		// Sun One defaults to updating group membership.
		setUpdateGroupMembership("true");
	}
	
}
