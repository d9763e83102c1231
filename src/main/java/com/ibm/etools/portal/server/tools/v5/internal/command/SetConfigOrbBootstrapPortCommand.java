package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Set the Configuration ORB bootstrap port into a configuration.
 */
public class SetConfigOrbBootstrapPortCommand extends ConfigurationCommand {
	/**
	 * Integer rather than int, so the port may be null. getLabel then uses the label without an
	 * argument.
	 */
	protected Integer port;
	protected Integer oldPort;

	/**
	 * SetConfigOrbBootstrapPortCommand constructor.
	 * 
	 * @param config
	 *            a WebSphere configuration
	 * @param port
	 *            The ORB bootstrap port to set
	 */
	public SetConfigOrbBootstrapPortCommand(
			WPServerConfigurationWorkingCopy config, Integer port) {
		super(config);
		this.port = port;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		// Read before the set so undo restores the earlier port, which may itself be an Integer or
		// null.
		oldPort = config.getOrbBootstrapPort();
		config.setOrbBootstrapPort(port);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigOrbHostPortCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		// A null port gives the label with no argument; otherwise the port's decimal string fills
		// it.
		return port == null ? WebSpherePlugin
				.getResourceStr("L-SetConfigOrbHostPortCommandLabel") //$NON-NLS-1$
				: WebSpherePlugin.getResourceStr(
						"L-SetConfigOrbHostPortCommandLabel", port //$NON-NLS-1$
								.toString());
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		config.setOrbBootstrapPort(oldPort);
	}
}
