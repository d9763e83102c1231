/*
 * Edits a JMS destination of a provider by removing the old destination object and adding the new
 * one, and undoes the change by the opposite swap. The provider, level and both destination
 * objects are fixed at construction; only the position is worked out on each call.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

public class EditJMSDestinationCommand extends ConfigurationCommand {

	protected JMSProvider provider;
	protected JMSDestination oldDestination;
	protected JMSDestination newDestination;
	protected int index = -1;
	protected int level;
	protected WASConfigurationModel model;

	public EditJMSDestinationCommand(
			WPServerConfigurationWorkingCopy config, int level,
			JMSProvider provider, JMSDestination oldDestination,
			JMSDestination newDestination) {
		super(config);
		this.provider = provider;
		this.oldDestination = oldDestination;
		this.newDestination = newDestination;
		this.level = level;
		model = config.getConfigModel();
	}

	public boolean execute() {
	
		  // indexOf finds oldDestination's current place among the provider's destinations, and
		  // that number is what removeJMSDestination receives. The add then returns the new place,
		  // which overwrites index.
		  index = WASConfigurationModel.getJMSDestinations(provider).indexOf(oldDestination);
		  config.removeJMSDestination(level, provider, index);
		  index = config.addJMSDestination(level, provider, newDestination);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-EditJMSDestinationDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-EditJMSDestination");
	}

	public void undo() {
		
		  // Undo looks for newDestination, which only execute adds, so undo only works after
		  // execute.
		  index = WASConfigurationModel.getJMSDestinations(provider).indexOf(newDestination);
		  config.removeJMSDestination(level, provider, index);
		  index = config.addJMSDestination(level, provider,oldDestination);
	}
}
