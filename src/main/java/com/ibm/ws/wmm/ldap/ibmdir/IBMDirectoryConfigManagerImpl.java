/*
 * Configuration manager for IBM Directory that always declines to use the membership attribute.
 */
package com.ibm.ws.wmm.ldap.ibmdir;

import com.ibm.ws.wmm.ldap.LdapConfigManagerImpl;

public class IBMDirectoryConfigManagerImpl extends LdapConfigManagerImpl
{
    public boolean useMembershipAttributeToGetGroupMembers() {
    	return false;
    }
}
