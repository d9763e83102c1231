/*
 * Creates the general settings editor section only for a non-null server whose type id starts with
 * the portal v5 base prefix, so every server type sharing that prefix gets it.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate;
import com.ibm.wtp.server.ui.editor.IServerEditorSection;

public class ServerGeneralEditorSectionFactory
		implements
			IServerEditorPageSectionFactoryDelegate {
	public boolean shouldCreateSection(IServer server, IServerConfiguration config) {
		if (server != null && server.getServerType().getId().startsWith("com.ibm.websphere.portal.v5.server.base"))
			return true;
		return false;
	}

	public IServerEditorSection createSection() {
		return new ServerGeneralEditorPage();
	}
}
