// Stand-in for the IDE's server tooling core (com.ibm.wtp.server.core), a host framework: the delegate of a
// runtime being edited.
package com.ibm.wtp.server.core.model;

public interface IRuntimeWorkingCopyDelegate extends IRuntimeDelegate {
}
