/*
 * Removes one HTTP transport by position from the working configuration and keeps the removed
 * transport so undo can add it back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.websphere.models.config.applicationserver.webcontainer.HTTPTransport;

public class RemoveHttpTransportCommand extends ConfigurationCommand {
	protected int index;
	protected HTTPTransport httpTransport;

	public RemoveHttpTransportCommand(WPServerConfigurationWorkingCopy config,
			int index) {
		super(config);
		this.index = index;
	}

	public boolean execute() {
		httpTransport = config.getHttpTransport(index);
		config.removeHttpTransport(index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveHttpTransportCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveHttpTransportCommandDescription");
	}

	public void undo() {
		// index takes the position addHttpTransport reports, so running execute again removes the
		// restored transport rather than what now sits at the old position.
		index = config.addHttpTransport(httpTransport);
	}
}
