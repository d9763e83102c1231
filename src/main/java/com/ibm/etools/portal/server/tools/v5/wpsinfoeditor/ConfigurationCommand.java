/*
 * Base for the editor's undoable configuration commands: it holds the working copy, reports its
 * label as the task name and runs the subclass's execute without using the progress monitor. Every
 * command reports that it can execute and undo, and no task model is stored or returned.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ConfigurationCommand implements ITask {
	protected WPServerConfigurationWorkingCopy config;

	public ConfigurationCommand(WPServerConfigurationWorkingCopy config) {
		super();
		this.config = config;
	}

	public abstract String getLabel();
	public abstract boolean execute();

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

	public ITaskModel getTaskModel() {
		return null;
	}

	public void setTaskModel(ITaskModel taskModel) {
		// not used
	}
}
