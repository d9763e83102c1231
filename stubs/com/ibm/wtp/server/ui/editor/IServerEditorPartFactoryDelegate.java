/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate):
 * a plug-in's factory of server editor pages; only the members the project calls. */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;

import org.eclipse.ui.IEditorPart;

public interface IServerEditorPartFactoryDelegate {
	boolean shouldCreatePage(IServer server, IServerConfiguration configuration);

	IEditorPart createPage();
}
