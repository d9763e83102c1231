/*
 * Removes a JMS connection factory, given as an object, from its provider, and adds the same
 * object back on undo. execute finds the factory's current position in the provider's factory list
 * and removes it by that position under the stored level.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class RemoveJMSConnectionFactoryCommand extends ConfigurationCommand {

	protected int index;
	protected JMSProvider provider;
	protected JMSConnectionFactory factory;
	protected WASConfigurationModel model;
	protected int level;

	public RemoveJMSConnectionFactoryCommand(
			WPServerConfigurationWorkingCopy config, int level,
			JMSProvider provider, JMSConnectionFactory factory) {
		super(config);
		this.provider = provider;
		this.factory = factory;
		this.model = config.getConfigModel();
		this.level = level;
	}

	public boolean execute() {
		// The position comes from the static factory lookup for this provider at execute time, so
		// entries added or removed since construction are taken into account.
		this.index = WASConfigurationModel.getJMSConnectionFactories(
				this.provider).indexOf(this.factory);
		this.config.removeJMSConnectionFactory(this.level, this.provider,
				this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-RemoveJMSConnectionFactoryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveJMSConnectionFactory");
	}

	public void undo() {
		// No position is passed, so where the factory lands in the provider's list is left to
		// addJMSConnectionFactory.
		this.config.addJMSConnectionFactory(this.level, this.provider,
				this.factory);
	}
}
