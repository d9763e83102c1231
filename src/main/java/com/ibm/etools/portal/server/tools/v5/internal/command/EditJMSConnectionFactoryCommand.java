/*
 * Edits a JMS connection factory by swapping objects rather than changing fields. execute removes
 * oldFactory from the provider's list and adds newFactory, and undo does the reverse. Both go
 * through the working copy with the same level and provider.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class EditJMSConnectionFactoryCommand extends ConfigurationCommand {

	protected JMSProvider provider;
	protected JMSConnectionFactory oldFactory;
	protected JMSConnectionFactory newFactory;
	/**
	 * Starts at -1 until execute runs; after that it holds the position returned by the last add.
	 */
	protected int index = -1;
	protected int level;
	protected WASConfigurationModel model;

	public EditJMSConnectionFactoryCommand(
			WPServerConfigurationWorkingCopy config, int level,
			JMSProvider provider, JMSConnectionFactory oldFactory,
			JMSConnectionFactory newFactory) {
		super(config);
		this.provider = provider;
		this.oldFactory = oldFactory;
		this.newFactory = newFactory;
		this.level = level;
		model = config.getConfigModel();
	}

	public boolean execute() {

		// The position is looked up at run time rather than stored, so it matches the list as it
		// is now. For example, if oldFactory is found at 2, position 2 is removed.
		index = WASConfigurationModel.getJMSConnectionFactories(provider).indexOf(oldFactory);
		config.removeJMSConnectionFactory(level, provider, index);
		index = config.addJMSConnectionFactory(level, provider, newFactory);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-EditJMSConnectionFactoryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5
				.getResourceStr("L-EditJMSConnectionFactory");
	}

	public void undo() {
		index = WASConfigurationModel.getJMSConnectionFactories(provider).indexOf(newFactory);
		config.removeJMSConnectionFactory(level, provider, index);
		index = config.addJMSConnectionFactory(level, provider, oldFactory);
	}

}
