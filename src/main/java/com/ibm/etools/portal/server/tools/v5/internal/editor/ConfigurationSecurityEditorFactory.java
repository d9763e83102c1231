/*
 * Factory that adds the security editor page to the server editor, but only for portal v5 server
 * configurations.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ConfigurationSecurityEditorFactory implements IServerEditorPartFactoryDelegate
{
	public ConfigurationSecurityEditorFactory()
	{
		super();
	}
	
	public boolean shouldCreatePage(IServer server, IServerConfiguration config)
	{
		// Prefix match on the configuration type id, so any id starting with this string
		// qualifies. The server argument is unused, and a null config yields false.
		return (config != null &&
		config.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration"));
	}
	
	public IEditorPart createPage()
	{
		return new ConfigurationSecurityEditorPage();
	}
}
