/*
 * Changes one component: width, skin, parameters, markups and orientation can be set, and
 * parameters removed, with setRemoveSkin as a boolean beside the skin ObjectID.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface ModifyComponentCommand extends ComponentCommand
{	
	// Constants
	public static final int HORIZONTAL = 1;
	/**
	 * HORIZONTAL is 1 and VERTICAL is 2, the same values AddComponentCommand declares separately;
	 * setOrientation takes an int.
	 */
	public static final int VERTICAL   = 2;

	void	setWidth(String width);
	void	setSkin(com.ibm.portal.ObjectID skin);
	void	setParameter(String name, String value);
	void	setParameters(java.util.Map paramMap);	

	/**
	 * Removal takes a name and a value, the same shape as setParameter, and a Map for the bulk
	 * form.
	 */
	void	removeParameter(String name, String value);
	void	removeParameters(java.util.Map paramMap);	
	
	void	setMarkups(java.util.Set markups);
	
	void	setOrientation(int orientation);
	
	void	setRemoveSkin(boolean	removeSkin);
}
