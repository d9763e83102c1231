/*
 * Mirrors AllowPortletUsageCommand, with the same single setter taking a portlet descriptor
 * ObjectID for a composition.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface DisallowPortletUsageCommand extends CompositionCommand
{
	/***************************
	 * Interface methods
	 **************************/	
	void	setPortletDescriptorKey(com.ibm.portal.ObjectID portletDefID);

}
