// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: what resolving a link gives.
package com.ibm.etools.links.resolution.model;

public interface ResolutionResult {
}
