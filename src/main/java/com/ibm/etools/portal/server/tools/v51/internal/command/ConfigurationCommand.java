package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ITaskModel;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A command of the v5.1 server configuration editor: it acts on the working copy given to the
 * constructor. The task model is supplied later through setTaskModel.
 */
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
