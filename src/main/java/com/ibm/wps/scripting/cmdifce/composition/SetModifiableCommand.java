/*
 * Adds nothing to SetFlagCommand and differs from SetDeletableCommand only by its type.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface SetModifiableCommand extends SetFlagCommand
{
	// No Methods
}
