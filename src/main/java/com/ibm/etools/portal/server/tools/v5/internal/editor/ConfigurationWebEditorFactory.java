/*
 * Gives the server editor a web editor page, but only for configurations whose type id starts with
 * the portal v5 configuration prefix.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ConfigurationWebEditorFactory implements IServerEditorPartFactoryDelegate {
	public ConfigurationWebEditorFactory() {
		super();
	}
	
	/*
	 * @see IServerEditorPartFactoryDelegate#shouldCreatePage(IServer, IServerConfiguration)
	 */
	public boolean shouldCreatePage(IServer server, IServerConfiguration configuration) {
		// A null configuration yields false. Because the match is by prefix, every longer id that
		// begins with this string also qualifies.
		return (configuration != null && configuration.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration" ));
	}

	/*
	 * @see IServerEditorPartFactoryDelegate#createPage()
	 */
	public IEditorPart createPage() {
		return new ConfigurationWebEditorPage();
	}
}
