/*
 * Takes a component plus the ObjectID of its new parent.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface TransferComponentCommand extends ComponentCommand
{
	void	setNewParent(com.ibm.portal.ObjectID newParentID);
}
