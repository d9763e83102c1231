/*
 * Base for server configuration commands run as ITask instances. Subclasses change the working
 * copy stored in config at construction. execute with a monitor ignores the monitor and calls the
 * abstract execute, getName returns getLabel, and canExecute and canUndo default to true.
 * getTaskModel returns whatever setTaskModel last stored, or null before that.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class ConfigurationCommand implements ITask {
	protected ITaskModel model;
	protected WPServerConfigurationWorkingCopy config;

	public ConfigurationCommand(WPServerConfigurationWorkingCopy wc) {
		config = wc;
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
		return model;
	}
	
	public void setTaskModel(ITaskModel model) {
		this.model = model;
	}
}
