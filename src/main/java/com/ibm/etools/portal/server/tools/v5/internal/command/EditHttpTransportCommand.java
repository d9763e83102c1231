/*
 * Edits the HTTP transport at a fixed index with new transport info. execute keeps the info that
 * editHttpTransport returns, and undo applies it at the same index through the same method.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.HttpTransportInfo;

public class EditHttpTransportCommand extends ConfigurationCommand {
	protected int index;
	/**
	 * Null until execute has run. It holds what the configuration returned from the edit, and undo
	 * reapplies it unchanged.
	 */
	protected HttpTransportInfo oldHttpTransportInfo;
	protected HttpTransportInfo httpTransportInfo;

	public EditHttpTransportCommand(WPServerConfigurationWorkingCopy wc, int index,
			HttpTransportInfo httpTransportInfo) {
		super(wc);

		this.index = index;
		this.httpTransportInfo = httpTransportInfo;
	}

	public boolean execute() {
		oldHttpTransportInfo = config.editHttpTransport(index, httpTransportInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditHttpTransportCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditHttpTransportCommandLabel");
	}

	public void undo() {
		config.editHttpTransport(index, oldHttpTransportInfo);
	}
}
