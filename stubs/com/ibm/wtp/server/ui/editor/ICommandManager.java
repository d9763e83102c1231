/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.ICommandManager):
 * the editor's command stack, handed in by the IDE with the editor input; only the members the
 * project calls. */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.ITask;

public interface ICommandManager {
	/** Runs the command on the working copy and keeps it for undo. */
	void executeCommand(ITask command);
}
