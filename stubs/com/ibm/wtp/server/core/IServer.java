// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a server of
// the workspace, handed in by the IDE; known by its type.
package com.ibm.wtp.server.core;

public interface IServer {

	IServerType getServerType();
}
