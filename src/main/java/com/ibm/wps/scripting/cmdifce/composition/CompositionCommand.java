/*
 * Adds the composition ObjectID to CustomizerCommand; every composition command here except
 * CreateCompositionCommand and MoveCommand builds on it.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface CompositionCommand extends CustomizerCommand
{
	void	setComposition(com.ibm.portal.ObjectID composition);
}
