/*
 * Does not extend Command; MoveComponentCommand and MoveCompositionCommand mix it in to add a move
 * count and a direction, one of the two constants UP or DOWN.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface MoveCommand
{
	public static final int UP   = 0x57;
	public static final int DOWN = 0xe70;

	void setNumberOfMoves(int numberOfMoves);
	void setDirection(int direction);
}
