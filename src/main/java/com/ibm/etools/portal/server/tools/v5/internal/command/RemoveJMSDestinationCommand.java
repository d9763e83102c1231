/*
 * Removes a JMS destination, given as an object, from its provider, and adds the same object back
 * on undo. execute finds the destination's current position in the provider's destination list and
 * removes it by that position under the stored level.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class RemoveJMSDestinationCommand extends ConfigurationCommand {

	protected int index;
	protected JMSProvider provider;
	protected JMSDestination destination;
	protected WASConfigurationModel model;
	protected int level;

	public RemoveJMSDestinationCommand(WPServerConfigurationWorkingCopy config,
			int level, JMSProvider provider, JMSDestination destination) {
		super(config);
		this.provider = provider;
		this.destination = destination;
		this.model = config.getConfigModel();
		this.level = level;
	}

	public boolean execute() {
		// The position comes from the static destination lookup for this provider at execute time,
		// so entries changed since construction are taken into account.
		this.index = WASConfigurationModel
				.getJMSDestinations(this.provider).indexOf(
						this.destination);
		this.config.removeJMSDestination(this.level, this.provider, this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-RemoveJMSDestinationDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveJMSDestination");
	}

	public void undo() {
		// No position is passed, so where the destination lands in the provider's list is left to
		// addJMSDestination.
		this.config.addJMSDestination(this.level, this.provider,
				this.destination);
	}
}
