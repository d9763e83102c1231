// Stand-in for the IDE page designer's commands (com.ibm.etools.webedit.common.commands), a host
// framework: a change to the page's DOM, run through doExecute.
package com.ibm.etools.webedit.common.commands;

import org.eclipse.gef.commands.Command;

public abstract class RangeCommand extends Command {

	protected RangeCommand(String label) {
		super(label);
	}

	public void execute() {
		doExecute();
	}

	protected abstract void doExecute();
}
