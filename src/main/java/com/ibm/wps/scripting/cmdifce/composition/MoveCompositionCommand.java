/*
 * Combines CompositionCommand with MoveCommand: a model context, composition, count and direction.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface MoveCompositionCommand extends CompositionCommand, MoveCommand
{
	// No Methods
}
