/*
 * Supplies the application page for a portal server configuration editor. shouldCreatePage decides
 * whether the page applies to a given configuration, and createPage builds a new page instance on
 * each call.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Factory class to create the application page of the portal v5.1 server configuration editor.
 */
public class ConfigurationApplicationEditorFactory implements
		IServerEditorPartFactoryDelegate {

	public ConfigurationApplicationEditorFactory() {
		super();
	}
	
	public boolean shouldCreatePage(IServer server,
			IServerConfiguration serverConfiguration) {
		// Returns true only for a non-null configuration whose type id starts with this prefix, so
		// any id that extends the prefix also matches. A null configuration gives false without a
		// lookup, and the server argument is never read.
		if (serverConfiguration != null
				&& serverConfiguration.getServerConfigurationType().getId()
						.startsWith("com.ibm.websphere.portal.v51.configuration")) {
			return true;
		}
		return false;
	}


	public IEditorPart createPage() {
		return new ConfigurationApplicationEditorPage();
	}
}
