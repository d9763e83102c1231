/*
 * Undoable command that changes the JMS provider of a test server working copy. execute saves the
 * current provider before writing the new one, and undo writes the saved one back, so undo has to
 * follow execute.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

public class SetJMSProviderCommand extends InstanceCommand {
	protected String jmsProvider;

	/**
	 * Filled only by execute and null until then.
	 */
	protected String oldJmsProvider;

	public SetJMSProviderCommand(WPTestServerWorkingCopy instance,
			String jmsProvider) {
		super(instance);
		this.jmsProvider = jmsProvider;
	}

	public boolean execute() {
		oldJmsProvider = instance.getJmsProvider();
		instance.setJmsProvider(jmsProvider);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV51.getResourceStr("L-SetJMSProviderDescription");
	}

	public String getLabel() {
		return WebSpherePluginV51.getResourceStr("L-SetJMSProviderLabel");
	}

	public void undo() {
		instance.setJmsProvider(oldJmsProvider);
	}
}
