/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.IServerEditorActionFactoryDelegate):
 * a plug-in's factory of server editor actions; only the members the project calls. */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorSite;

public interface IServerEditorActionFactoryDelegate {
	boolean shouldDisplay(IServer server, IServerConfiguration configuration);

	IAction createAction(IEditorSite site, IServerEditorPartInput input);
}
