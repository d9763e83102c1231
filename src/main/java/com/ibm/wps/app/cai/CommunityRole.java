package com.ibm.wps.app.cai;

import com.ibm.portal.Localized;

import java.util.Collection;

public interface CommunityRole extends Localized
{
	
	/**
	 * The role's name. Community addresses roles by this name when adding and removing members.
	 */
	public String getName( );
	/**
	 * 
	 * @return full list of Community members that apply to this role, 
	 *  uniqueness of this collection single entry per community member
	 *  should be maintained.
	 */
	public Collection getMembers( );
	
	
	/**
	 * 
	 * @return list of component references mapped to his role.
	 */
	public Collection getComponentRoleReferencesFor(BusinessComponent businessComponent );

	/**
	 * 
	 * @return boolean indicating whether this Role is a manager role
	 */
	public boolean isManagerRole( );

}
