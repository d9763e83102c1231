/*
 * Sets one portlet descriptor ObjectID on a composition; DisallowPortletUsageCommand declares the
 * identical setter.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface AllowPortletUsageCommand extends CompositionCommand
{
	/***************************
	 * Interface methods
	 **************************/	
	void	setPortletDescriptorKey(com.ibm.portal.ObjectID portletDefID);
}
