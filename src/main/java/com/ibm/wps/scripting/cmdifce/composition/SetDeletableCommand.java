/*
 * Adds nothing to SetFlagCommand and differs from SetModifiableCommand only by its type.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface SetDeletableCommand extends SetFlagCommand
{
	// No Methods
}
