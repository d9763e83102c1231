package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

/**
 * Command class to set the SetJMSProviderCommand.
 * 
 */
public class SetJMSProviderCommand extends InstanceCommand {

	protected String jmsProvider ;
	protected String oldJmsProvider ;
	/**
	 * Create a command that will set the jms provider
	 * 
	 * @param instance the unit test instance model
	 * @param jmsProvider the jms provider
	 */
	public SetJMSProviderCommand(WPTestServerWorkingCopy instance, String jmsProvider) {
		super(instance);
		this.jmsProvider = jmsProvider ;
	}

	/**
	 * Execute the operations to set the jms provider
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		this.oldJmsProvider = this.instance.getJmsProvider();
		// The provider, which may be null, is passed on unchanged after the old one is saved.
		this.instance.setJmsProvider(this.jmsProvider);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-SetJMSProviderDescription") ;
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The label takes no argument, so it does not show which provider is set.
		return WebSpherePluginV5.getResourceStr("L-SetJMSProviderLabel");
	}

	/**
	 * Undo this command
	 */
	public void undo() {
		// Restores the provider read by the last execute; before any execute this field is null.
		this.instance.setJmsProvider(this.oldJmsProvider);
	}
}
