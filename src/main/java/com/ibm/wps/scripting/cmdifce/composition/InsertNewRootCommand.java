/*
 * Beyond the inherited model context and composition ObjectID, takes only one String, a unique
 * name.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface InsertNewRootCommand extends CompositionCommand
{
	/***************************
	 * Interface methods
	 **************************/	
	void	setUniqueName(String uniqueName);
}
