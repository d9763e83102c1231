/*
 * Works on one component inside a composition, takes a portlet descriptor ObjectID and returns
 * another ObjectID from getNewPortletInstID.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface AddPortletCommand extends ComponentCommand
{	
	void	setPortletDescriptorID(com.ibm.portal.ObjectID portletDefID);
	
	com.ibm.portal.ObjectID getNewPortletInstID();
	
}
