/*
 * Base of the v5.1 server editor's commands: subclasses supply execute and getLabel,
 * execute(IProgressMonitor) runs execute() without using the monitor, getName returns the label,
 * and every command counts as executable and undoable unless a subclass overrides that.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPTestServerWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command of the v5.1 server editor that acts on the server instance given to the constructor.
 */
public abstract class InstanceCommand implements ITask {
	protected WPTestServerWorkingCopy instance;

	public InstanceCommand(WPTestServerWorkingCopy instance) {
		this.instance = instance;
	}

	public abstract boolean execute();

	public abstract String getLabel();

	public String getName() {
		return getLabel();
	}

	public boolean canExecute() {
		return true;
	}

	public void execute(IProgressMonitor monitor) {
		execute();
	}

	public boolean canUndo() {
		return true;
	}

	/**
	 * There is no task model: null is returned and setTaskModel ignores its argument.
	 */
	public ITaskModel getTaskModel() {
		return null;
	}

	public void setTaskModel(ITaskModel model) {
	}
}
