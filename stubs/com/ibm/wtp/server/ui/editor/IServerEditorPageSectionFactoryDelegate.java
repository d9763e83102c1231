/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate):
 * a plug-in's factory of sections on the editor's general page; only the members the project calls. */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;

public interface IServerEditorPageSectionFactoryDelegate {
	boolean shouldCreateSection(IServer server, IServerConfiguration configuration);

	IServerEditorSection createSection();
}
