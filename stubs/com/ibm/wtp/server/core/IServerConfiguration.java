/* Stand-in for the IDE's server core, a host framework (com.ibm.wtp.server.core.IServerConfiguration): a
 * server configuration of the workspace, handed in by the IDE, with the delegate its type's plug-in
 * gives; only the members the project calls. */
package com.ibm.wtp.server.core;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

public interface IServerConfiguration {
	String getId();

	String getName();

	IServerConfigurationDelegate getDelegate();

	IServerConfigurationType getServerConfigurationType();

	IFolder getConfigurationDataFolder();

	IPath getConfigurationDataPath();

	IFile getFile();

	IServerConfigurationWorkingCopy getWorkingCopy();
}
