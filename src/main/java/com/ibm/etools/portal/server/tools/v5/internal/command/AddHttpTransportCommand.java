/*
 * Adds an HTTP transport to the working copy as an undoable command. execute keeps the index that
 * addHttpTransport returns. undo passes that index to removeHttpTransport, so undo depends on a
 * prior execute.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;

/**
 * The command to add a Http Transport
 */
public class AddHttpTransportCommand extends ConfigurationCommand {
	protected HttpTransportInfo httpTransportInfo;
	/**
	 * Set only by execute; before that it holds -1.
	 */
	protected int httpTransportIndex = -1;
	protected int hostAliasIndex = -1;

	public AddHttpTransportCommand(WPServerConfigurationWorkingCopy config, HttpTransportInfo httpTransportInfo) {
		super(config);
		this.httpTransportInfo = httpTransportInfo;
	}

	public boolean execute() {
		httpTransportIndex = config.addHttpTransport(httpTransportInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddHttpTransportCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddHttpTransportCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Works by index alone; the transport info object is not passed back for removal.
		config.removeHttpTransport(httpTransportIndex);
	}
}
