/*
 * Removes an enterprise application module from the v5.1 server configuration and saves the
 * configuration; the label and description name the application, and the command cannot be undone.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;

import org.eclipse.core.runtime.NullProgressMonitor;

public class ConfigRemoveEarModuleCommand extends ConfigurationCommand {
	private String earName;
	
	public ConfigRemoveEarModuleCommand(WPServerConfigurationWorkingCopy wc,
	                                    String earName) {
		super(wc);
		this.earName = earName;
	}
	
	public boolean canUndo() {
		return false;
	}
	
	public boolean executeOFF() {
		config.removeEarModule(earName);
		return true;
	}
	
	public boolean execute() {
		try {
			// The working copy comes from "server-configuration" in the task model, so
			// setTaskModel must be called first; the one given to the constructor is not touched
			// here.
			IServerConfigurationWorkingCopy wc = (IServerConfigurationWorkingCopy)getTaskModel().getObject("server-configuration"); //$NON-NLS-1$
			((WPServerConfigurationWorkingCopy)wc.getWorkingCopyDelegate()).removeEarModule(earName);
			// Saving follows the removal so the stored configuration no longer lists the module;
			// if removal throws, the save is skipped and the failure only logged.
			wc.save(new NullProgressMonitor());
		} catch (Throwable t) {
			Logger.println(1, this, "execute", "Exception caught.", t); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return true;
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ConfigRemoveEarModuleCommandDescription", //$NON-NLS-1$
		       	      earName);
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ConfigRemoveEarModuleCommandLabel", //$NON-NLS-1$
		       	      earName);
	}

	public void undo() {
	}
}
