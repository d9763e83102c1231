/*
 * Server editor page factory that offers the general configuration page only when a configuration
 * exists and its type id starts with the portal v5 configuration prefix.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ConfigurationGeneralEditorFactory
	implements IServerEditorPartFactoryDelegate {
  public ConfigurationGeneralEditorFactory() {
		super();
  }

  public boolean shouldCreatePage(IServer server, IServerConfiguration config) {
      // A null configuration yields false without reading any type id.
      return (config != null && config.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration"));
  }

  public IEditorPart createPage() {
  	return new ConfigurationGeneralEditorPage();
  }
}
