// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a server of
// the workspace, handed in by the IDE; known by its type.
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IModule;

public interface IServer {

	IServerType getServerType();

	String getId();

	String getName();

	String getHostname();

	IRuntime getRuntime();

	IServerConfiguration getServerConfiguration();

	IModule[] getModules();

	IServerWorkingCopy getWorkingCopy();

	IPath getTempDirectory();

	byte getServerState();

	void setServerState(byte state);

	byte getConfigurationSyncState();

	void setConfigurationSyncState(byte state);

	void setRestartNeeded(boolean restartNeeded);

	String getAttribute(String name, String defaultValue);
}
