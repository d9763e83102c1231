package com.ibm.portal.app.model;

import com.ibm.portal.ListModel;

/**
 * Maps one principal id to the component roles it holds.
 */
public interface PrincipalRoleMapping 
{
	
	/**
	 * @return the string representation of a principal
	 */
	public String 		getPrincipalID();
	
	/**
	 * @return ListModel full of <code>ComponentRole</code> resources
	 */
	public ListModel	getComponentRoles();

}
