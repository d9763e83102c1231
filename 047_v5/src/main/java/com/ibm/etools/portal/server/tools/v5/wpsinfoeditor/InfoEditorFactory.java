/*
 * Decides whether the portal settings page is shown and creates it: a page is offered only when a
 * configuration exists and its type id starts with the v5 portal configuration prefix, and each
 * createPage call returns a new InfoEditor.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class InfoEditorFactory implements IServerEditorPartFactoryDelegate {
	public boolean shouldCreatePage(IServer server, IServerConfiguration configuration) {
		if (configuration == null)
			return false;

		String id = configuration.getServerConfigurationType().getId();
		if (id.startsWith("com.ibm.websphere.portal.v5.configuration"))
			return true;

		return false;
	}

	public IEditorPart createPage() {
		return new InfoEditor();
	}
}
