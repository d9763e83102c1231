/*
 * Lets the server editor add the environment page only for a non-null configuration whose type id
 * starts with the WebSphere Portal v5 configuration prefix; any other type gets no page, and
 * createPage builds a new page each time.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Implementation of the server editor environment factory delegate
 */
public class ConfigurationEnvironmentEditorFactory implements IServerEditorPartFactoryDelegate 
{
	public IEditorPart createPage() 
	{
		return new ConfigurationEnvironmentEditorPage();
	}

	public boolean shouldCreatePage(IServer server, IServerConfiguration serverConfiguration) 
	{
		if (serverConfiguration != null && serverConfiguration.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration"))
			return true;
		return false;
	}
}
