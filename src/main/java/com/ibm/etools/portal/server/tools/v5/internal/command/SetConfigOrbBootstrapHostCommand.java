package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Set the Configuration ORB bootstrap host into a configuration.
 */
public class SetConfigOrbBootstrapHostCommand extends ConfigurationCommand {
	/**
	 * May be null. getLabel then falls back to the label with no argument.
	 */
	protected String host;
	protected String oldHost;

	/**
	 * SetConfigOrbBootstrapHostCommand constructor.
	 * 
	 * @param config
	 *            a WebSphere configuration
	 * @param host
	 *            The ORB bootstrap host to set
	 */
	public SetConfigOrbBootstrapHostCommand(
			WPServerConfigurationWorkingCopy config, String host) {
		super(config);
		this.host = host;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		// Read before the set so undo restores the earlier host. Reversing the two calls would
		// make undo rewrite the new host.
		oldHost = config.getOrbBootstrapHost();
		config.setOrbBootstrapHost(host);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigOrbBootstrapHostCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		// A null host gives the label with no argument; otherwise the host string fills the label.
		return (host == null) ? WebSpherePlugin
				.getResourceStr("L-SetConfigOrbBootstrapHostCommandLabel") //$NON-NLS-1$
				: WebSpherePlugin.getResourceStr(
						"L-SetConfigOrbBootstrapHostCommandLabel", host); //$NON-NLS-1$
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		config.setOrbBootstrapHost(oldHost);
	}
}
