package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Command that can affect a server instance.
 */
public abstract class InstanceCommand implements ITask {
	/**
	 * Every instance command reports itself as executable and undoable and has no task model;
	 * subclasses supply execute and getLabel.
	 */
	protected WPTestServerWorkingCopy instance;

	public InstanceCommand(WPTestServerWorkingCopy instance) {
		this.instance = instance;
	}

	/**
	 * Executes the command.
	 */
	public abstract boolean execute();

	/**
	 * Returns the label of the command.
	 * 
	 * @return java.lang.String
	 */
	public abstract String getLabel();

	public String getName() {
		return getLabel();
	}

	public boolean canExecute() {
		return true;
	}

	/**
	 * The progress monitor is ignored and the boolean result of execute is dropped.
	 */
	public void execute(IProgressMonitor monitor) {
		execute();
	}

	public boolean canUndo() {
		return true;
	}
	
	public ITaskModel getTaskModel() {
		return null;
	}

	public void setTaskModel(ITaskModel model) {
		// do nothing
	}
}
