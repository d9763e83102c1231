/*
 * Root of the composition commands: extends Command with a setter for the ModelContext the command
 * works in.
 */
package com.ibm.wps.scripting.cmdifce.composition;

import com.ibm.wps.model.factory.ModelContext;

public interface CustomizerCommand extends com.ibm.wps.scripting.cmdifce.Command
{
	void	setModelContext(ModelContext	modelContext);
}
