package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

/**
 * Set the Configuration soap port into a configuration.
 */
public class SetConfigSoapConnectorPortCommand extends ConfigurationCommand {
	/**
	 * Primitive int, so the label always carries a number and needs no null check.
	 */
	protected int port;
	protected int oldPort;

	/**
	 * SetConfigSoapConnectorPortCommand constructor.
	 * 
	 * @param config
	 *            a WebSphere configuration
	 * @param port
	 *            The SOAP connector port to set
	 */
	public SetConfigSoapConnectorPortCommand(
			WPServerConfigurationWorkingCopy config, int port) {
		super(config);
		this.port = port;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		// Read before the set so undo restores the earlier port.
		oldPort = config.getSoapConnectorPort();
		config.setSoapConnectorPort(port);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-SetConfigSoapConnectorPortCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		// port+"" converts the number to its decimal string, e.g. 8880 becomes "8880", for the
		// label argument.
		return WebSpherePluginV5.getResourceStr("L-SetConfigSoapConnectorPortCommandLabel", port+""); //$NON-NLS-1$
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		config.setSoapConnectorPort(oldPort);
	}
}
