/*
 * Adds a JMS connection factory under a provider at a given level, as an undoable command. execute
 * stores the int that addJMSConnectionFactory returns, and undo passes the same level, provider
 * and int to removeJMSConnectionFactory.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

public class AddJMSConnectionFactoryCommand extends ConfigurationCommand {
	protected JMSProvider provider;
	protected JMSConnectionFactory factory;
	/**
	 * Holds -1 until execute records the returned value.
	 */
	protected int index = -1;
	protected int level;

	public AddJMSConnectionFactoryCommand(WPServerConfigurationWorkingCopy config, int level, JMSProvider provider, JMSConnectionFactory factory) {
		super(config);
		this.provider = provider;
		this.factory = factory;
		this.level = level;
	}

	public boolean execute() {
		index = config.addJMSConnectionFactory(level, provider, factory);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddJMSConnectionFactoryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddJMSConnectionFactory");
	}

	public void undo() {
		// Relies on execute having run; the factory object itself is not passed on removal.
		config.removeJMSConnectionFactory(level, provider, index);
	}
}
