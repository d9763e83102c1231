// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a server of
// the workspace, handed in by the IDE; known by its type.
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IModule;

public interface IServer {

	IServerType getServerType();

	// The members below answer as a server that holds nothing until the IDE's server gives them.
	default String getId() { return null; }

	/** The server type's plug-in object that does the server's work. */
	default Object getDelegate() { return null; }

	default String getName() { return null; }

	default String getHostname() { return "localhost"; }

	default IRuntime getRuntime() { return null; }

	default IServerConfiguration getServerConfiguration() { return null; }

	default IModule[] getModules() { return new IModule[0]; }

	default IServerWorkingCopy getWorkingCopy() { return null; }

	default IPath getTempDirectory() { return null; }

	default byte getServerState() { return 0; }

	default void setServerState(byte state) { }

	default byte getConfigurationSyncState() { return 0; }

	default void setConfigurationSyncState(byte state) { }

	default void setRestartNeeded(boolean restartNeeded) { }

	default String getAttribute(String name, String defaultValue) { return defaultValue; }
}
