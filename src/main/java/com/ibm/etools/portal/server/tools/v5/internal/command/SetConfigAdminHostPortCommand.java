package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Set the Configuration admin host port into a configuration.
 */
public class SetConfigAdminHostPortCommand extends ConfigurationCommand {
	/**
	 * Integer rather than int, so the port may be null. getLabel then uses the label without an
	 * argument.
	 */
	protected Integer port;
	protected Integer oldPort;

	/**
	 * SetConfigAdminHostPortCommand constructor.
	 * 
	 * @param config
	 *            a WebSphere configuration
	 * @param port
	 *            The configuration admin host port to set
	 */
	public SetConfigAdminHostPortCommand(
			WPServerConfigurationWorkingCopy config, Integer port) {
		super(config);
		this.port = port;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		// Captured before the set so undo can restore it.
		oldPort = config.getAdminHostPort();
		config.setAdminHostPort(port);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigAdminHostPortCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		String name2 = null;
		// A null port gives the label with no argument; otherwise the port's decimal string fills
		// the label.
		return port == null ? WebSpherePlugin
				.getResourceStr("L-SetConfigAdminHostPortCommandLabel") //$NON-NLS-1$
				: WebSpherePlugin.getResourceStr(
						"L-SetConfigAdminHostPortCommandLabel", port //$NON-NLS-1$
								.toString());
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		config.setAdminHostPort(oldPort);
	}
}
