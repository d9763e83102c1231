/*
 * Edits a listener port through the working copy's editListenerPort. execute applies info to lp
 * and stores the returned ListenerPortInfo, and undo applies that stored info to lp again.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.editor.ListenerPortInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;

public class EditListenerPortCommand extends ConfigurationCommand {

	protected ListenerPort lp;
	protected ListenerPortInfo info;
	protected ListenerPortInfo oldInfo;
	/**
	 * This field hides the inherited config field; the constructor assigns it, and execute and
	 * undo use it.
	 */
	protected WPServerConfigurationWorkingCopy config;

	public EditListenerPortCommand(WPServerConfigurationWorkingCopy config,
			ListenerPort lp, ListenerPort lp2) {
		super(config);
		this.lp       = lp;
		// The new values are taken from lp2 when the command is built; lp is the port that gets
		// changed.
		this.info     = new ListenerPortInfo(lp2);
		this.config   = config;
	}

	public boolean execute() {
		oldInfo = config.editListenerPort(lp,info);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-ModifyListenerPortDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-ModifyListenerPortLabel");
	}

	public void undo() {
		config.editListenerPort(lp,oldInfo);
	}
}
