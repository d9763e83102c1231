/* Stand-in for the IDE's server editor framework, a host framework (com.ibm.wtp.server.ui.editor.IServerEditorPartInput):
 * the input the server editor hands each page: the server and configuration working copies, their
 * command managers and read-only states; only the members the project calls. */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;

import org.eclipse.ui.IEditorInput;

public interface IServerEditorPartInput extends IEditorInput {
	IServer getServer();

	IServerConfiguration getServerConfiguration();

	ICommandManager getServerCommandManager();

	ICommandManager getServerConfigurationCommandManager();

	boolean isServerReadOnly();

	boolean isServerConfigurationReadOnly();
}
