/*
 * Takes a composition plus the ObjectID of its new parent composition.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface TransferCompositionCommand extends CompositionCommand
{
	void	setNewParentComposition(com.ibm.portal.ObjectID newParentComposition);
}
