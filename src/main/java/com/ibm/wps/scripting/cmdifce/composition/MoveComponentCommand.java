/*
 * Combines ComponentCommand with MoveCommand, so a move names a model context, composition,
 * component, count and direction.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface MoveComponentCommand extends ComponentCommand, MoveCommand
{
	// No Methods
}
