// Stand-in for the IDE page designer's commands (com.ibm.etools.webedit.common.commands), a host
// framework: a change to the page's DOM at a range of it, run through doExecute.
package com.ibm.etools.webedit.common.commands;

public abstract class RangeCommand extends HTMLCommand {
	/** Free layout mode: not applicable, the command places nothing by coordinates. */
	public static final int FLM_NA = 0;

	protected RangeCommand(String label) {
		super(label);
	}
}
