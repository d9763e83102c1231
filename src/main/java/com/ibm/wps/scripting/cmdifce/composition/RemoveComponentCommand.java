/*
 * Needs only the inherited model context, composition and component ObjectIDs.
 */
package com.ibm.wps.scripting.cmdifce.composition;

public interface RemoveComponentCommand extends ComponentCommand
{
	// No Methods
}
