// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a resolver that a plug-in contributes for its kind of link.
package com.ibm.etools.links.resolution.model;

public interface LinkResolver {
	ResolutionResult resolve(Link link);
}
