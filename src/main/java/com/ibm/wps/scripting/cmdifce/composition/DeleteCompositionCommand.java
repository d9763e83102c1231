package com.ibm.wps.scripting.cmdifce.composition;

/**
 * Needs only the composition ID inherited from CompositionCommand.
 */
public interface DeleteCompositionCommand extends CompositionCommand
{
	// Needs no setters and no getters
}
