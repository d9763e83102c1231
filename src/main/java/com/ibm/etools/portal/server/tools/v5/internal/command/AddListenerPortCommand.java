/*
 * Adds a listener port to a message listener service at a given level, as an undoable command.
 * execute keeps the int from addListenerPort, and undo passes the same level, service and int to
 * removeListenerPort.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;

public class AddListenerPortCommand extends ConfigurationCommand {
	protected MessageListenerService mls;
	protected ListenerPort lp;
	/**
	 * Holds -1 until execute sets it from addListenerPort.
	 */
	protected int index = -1;
	protected int level;

	public AddListenerPortCommand(WPServerConfigurationWorkingCopy config, int level, MessageListenerService mls, ListenerPort lp) {
		super(config);
		this.mls = mls;
		this.lp = lp;
		this.level = level;
	}

	public boolean execute() {
		index = config.addListenerPort(level, mls, lp);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddListenerPortDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddListenerPortLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Depends on the index recorded by execute; the port object is not used for removal.
		config.removeListenerPort(level, mls, index);
	}
}
