/*
 * Removes a listener port, given as an object, from a message listener service, and adds the same
 * object back on undo. execute finds the port's current position in the service's own port list
 * and removes it by that position under the stored level.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;

public class RemoveListenerPortCommand extends ConfigurationCommand {

	protected int index;
	protected MessageListenerService mls;
	protected ListenerPort lp;
	protected WASConfigurationModel model;
	protected int level;

	public RemoveListenerPortCommand(WPServerConfigurationWorkingCopy config,
			int level, MessageListenerService mls, ListenerPort lp) {
		super(config);
		this.mls = mls;
		this.lp = lp;
		this.model = config.getConfigModel();
		this.level = level;
	}

	public boolean execute() {
		// The position is read from the service's list at execute time rather than stored at
		// construction.
		this.index = this.mls.getListenerPorts().indexOf(this.lp);
		this.config.removeListenerPort(this.level, mls, this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-RemoveListenerPortDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveListenerPortLabel");
	}

	public void undo() {
		// No position is passed, so placement in the service's list is left to addListenerPort.
		this.config.addListenerPort(this.level, this.mls, this.lp);
	}
}
