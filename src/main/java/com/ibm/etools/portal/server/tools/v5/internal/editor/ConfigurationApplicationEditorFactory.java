/*
 * Supplies the server editor with a ConfigurationApplicationEditorPage, but only for
 * configurations whose type id starts with the portal v5 configuration prefix; a null
 * configuration gets no page.
 */
package com.ibm.etools.portal.server.tools.v5.internal.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class ConfigurationApplicationEditorFactory implements IServerEditorPartFactoryDelegate {
public ConfigurationApplicationEditorFactory() {
	super();
}
/** 
 * @see IServerEditorPartFactoryDelegate#createPage()
 */
public IEditorPart createPage() {
	return new ConfigurationApplicationEditorPage();
}
/** 
 * @see IServerEditorPartFactoryDelegate#shouldCreatePage(IServer, IServerConfiguration)
 */
public boolean shouldCreatePage(IServer server, IServerConfiguration config) {
	// A prefix match, so any type id that begins with this string also qualifies.
	return config != null && config.getServerConfigurationType().getId().startsWith("com.ibm.websphere.portal.v5.configuration"); //$NON-NLS-1$
}
}
