// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: a kind of
// server runtime, named by its id, with its version.
package com.ibm.wtp.server.core;

public interface IRuntimeType {

	String getId();

	String getName();

	String getVersion();
}
