/*
 * Shared base for SetDeletableCommand and SetModifiableCommand: one boolean on one component.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface SetFlagCommand extends ComponentCommand
{
	void	setFlag(boolean flag);
}
