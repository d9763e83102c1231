/*
 * Decides whether the data source page is added to a server editor and creates it. The page is
 * offered only when a configuration exists and its type id starts with the portal v5 configuration
 * prefix; the server argument is not consulted.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ConfigurationDataSourceEditorFactory implements IServerEditorPartFactoryDelegate {
	
	public boolean shouldCreatePage(IServer server, IServerConfiguration serverConfig) {
		if (serverConfig == null)
			return false;
		
		return serverConfig.getServerConfigurationType().getId().startsWith(
		        "com.ibm.websphere.portal.v5.configuration");
	}
	
	public IEditorPart createPage() {
		return new ConfigurationDataSourceEditorPage();
	}
}
