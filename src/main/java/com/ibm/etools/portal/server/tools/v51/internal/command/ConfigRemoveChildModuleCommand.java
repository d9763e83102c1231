/*
 * Removes a child module from an enterprise application in the v5.1 server configuration model,
 * then drops the child's entry from the configuration's memento store when there is one. execute
 * works on the working copy held under "server-configuration" in the task model, not the one
 * passed to the constructor, so setTaskModel must come first. The command cannot be undone.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.MementoStore;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;

public class ConfigRemoveChildModuleCommand extends ConfigurationCommand {
	
	private String earName;
	private String childModuleName;
	
	public ConfigRemoveChildModuleCommand(WPServerConfigurationWorkingCopy wc, 
	                                      String earModuleName, 
	                                      String childModuleName) {
		super(wc);
		this.earName          = earModuleName;
		this.childModuleName  = childModuleName; 
	}
	
	public boolean canUndo() {
		return false;
	}
	
	public boolean executeOFF() {
		config.getConfigModel().removeModule(earName, childModuleName);
		
		MementoStore mementoStore = config.getMementoStore();
		if (mementoStore != null) {
			mementoStore.removeMementoMapEntry(childModuleName);
		}

		return true;
	}
	
	public boolean execute() {
		try {
			// With no task model set, the exception this raises is caught below, so nothing is
			// removed.
			IServerConfigurationWorkingCopy wc = (IServerConfigurationWorkingCopy)getTaskModel().getObject("server-configuration"); //$NON-NLS-1$
			WPServerConfigurationWorkingCopy _config = (WPServerConfigurationWorkingCopy)wc.getWorkingCopyDelegate();
			
			_config.getConfigModel().removeModule(earName, childModuleName);
			
			MementoStore mementoStore = _config.getMementoStore();
			if (mementoStore != null) {
				mementoStore.removeMementoMapEntry(childModuleName);
			}
		} catch (Throwable t) {
			// Any failure is only logged; execute returns true either way.
			Logger.println(1, this, "execute", "Exception caught.", t); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return true;
	}
	
	public String getDescription() {
		// The child's name comes first, then the enterprise application's.
		return WebSpherePlugin.getResourceStr("L-ConfigRemoveChildModuleCommandDescription", //$NON-NLS-1$
		       	      childModuleName, earName);
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ConfigRemoveChildModuleCommandLabel", //$NON-NLS-1$
		       	      childModuleName, earName);
	}

	public void undo() {
	}
}
