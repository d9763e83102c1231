/*
 * Adds a JMS destination under a provider at a given level, as an undoable command. execute
 * records the int that addJMSDestination returns. undo hands the same level, provider and int to
 * removeJMSDestination.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

public class AddJMSDestinationCommand extends ConfigurationCommand {
	protected JMSProvider provider;
	protected JMSDestination destination;
	/**
	 * Stays -1 until execute stores the returned value.
	 */
	protected int index = -1;
	protected int level;

	public AddJMSDestinationCommand(WPServerConfigurationWorkingCopy config, int level, JMSProvider provider, JMSDestination destination) {
		super(config);
		this.provider = provider;
		this.destination = destination;
		this.level = level;
	}

	public boolean execute() {
		index = config.addJMSDestination(level, provider, destination);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddJMSDestinationDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddJMSDestination");
	}

	public void undo() {
		// Identifies the destination by level, provider and stored index, not by the destination
		// object.
		config.removeJMSDestination(level, provider, index);
	}
}
