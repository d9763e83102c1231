/*
 * Takes the same inputs as AddPortletCommand but exposes two results, getNewPortletInstID and
 * getNewControlID.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface AddPortletToCompositionCommand extends ComponentCommand
{
	
	
	void	setPortletDescriptorID(com.ibm.portal.ObjectID portletDefID);
	
	com.ibm.portal.ObjectID getNewPortletInstID();
	
	com.ibm.portal.ObjectID getNewControlID();
}
