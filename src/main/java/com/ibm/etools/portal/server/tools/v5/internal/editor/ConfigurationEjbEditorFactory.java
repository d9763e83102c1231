/*
 * Lets the server editor add the EJB configuration page only for a non-null configuration whose
 * type id starts with the WebSphere Portal v5 configuration prefix; the server argument plays no
 * part, and createPage returns a new page on each call.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

/**
 * Implementation of the server editor EJB factory delegate
 */
public class ConfigurationEjbEditorFactory implements IServerEditorPartFactoryDelegate
{
	public IEditorPart createPage()
	{
		return new ConfigurationEjbEditorPage();
	}

	public boolean shouldCreatePage(IServer server, IServerConfiguration serverConfiguration)
	{
		if (serverConfiguration != null)
		{
			if (serverConfiguration.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration"))
				return true;
		}
		return false;
	}
}
