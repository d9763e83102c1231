/*
 * A configuration-editor command that names a loose archive: its label and description are
 * resource strings filled with that name, and it cannot be undone.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class ConfigChangeLooseArchiveCommand extends ConfigurationCommand {
	
	/**
	 * Used only as the argument of the label and description strings; a null name is passed on
	 * unchanged.
	 */
	private String looseArchiveName;
	
	public ConfigChangeLooseArchiveCommand(WPServerConfigurationWorkingCopy wc,
	                                       String looseArchiveName) {
		super(wc);
		this.looseArchiveName = looseArchiveName; 
	}
	
	public boolean canUndo() {
		return false;
	}
	
	public boolean execute() {
		return true;
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ConfigChangeLooseArchiveCommandDescription", //$NON-NLS-1$
		      looseArchiveName);
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ConfigChangeLooseArchiveCommandLabel", //$NON-NLS-1$
		      looseArchiveName);
	}

	public void undo() {
	}
}
