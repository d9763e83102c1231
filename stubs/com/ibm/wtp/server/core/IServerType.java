// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a kind of
// server, named by its id.
package com.ibm.wtp.server.core;

public interface IServerType {

	String getId();
}
