// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a kind of
// server configuration, named by its id.
package com.ibm.wtp.server.core;

public interface IServerConfigurationType {

	String getId();
}
