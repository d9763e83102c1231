package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Renames a server in the configuration. oldName comes from the caller and is not read from
 * config. canUndo reports false.
 */
public class SetWasConfigServerNameCommand extends ConfigurationCommand {
	protected String name;

	protected String oldName;

	public SetWasConfigServerNameCommand(WPServerConfigurationWorkingCopy config, 
			String oldName, String name){
		super(config);
		this.oldName = oldName;
		this.name = name;
	}

	/**
	 * Reports the command as not undoable, even though undo below reverses execute step by step.
	 */
	public boolean canUndo() {
		return false;
	}

	public boolean execute() {
		// The default is saved first because renameDefaultServer acts on the current default.
		// oldName is made default briefly and then the saved default is restored. A null default
		// or one equal to oldName is left as renameDefaultServer set it.
		String defaultName = config.getDefaultServerName();
		// change default server name temporary
		config.setDefaultServerName(oldName);
		// change server name
		config.renameDefaultServer(name);
		// if removed old server later, the remove action will be ignored
		config.getConfigModel().addRemovedServerName(oldName);
		// restore default server name.
		if (defaultName != null && !defaultName.equals(oldName))
			config.setDefaultServerName(defaultName);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-SetWasConfigServerNameCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-SetWasConfigServerNameCommandLabel", name);
	}

	public void undo() {
		String defaultName = config.getDefaultServerName();
		// change default server name temporary
		config.setDefaultServerName(name);
		// This mirrors execute. name becomes the default, is renamed back to oldName, and oldName
		// comes off the removed list.
		config.renameDefaultServer(oldName);
		// remove the server name from removing list,
		// so, it won't be remove later.
		config.getConfigModel().undoAddRemovedServerName(oldName);
		// restore default server name.
		if (defaultName != null && !defaultName.equals(name))
			config.setDefaultServerName(defaultName);
	}

}
