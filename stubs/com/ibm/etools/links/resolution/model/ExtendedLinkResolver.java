// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a resolver that a plug-in contributes for the candidates it accepts.
package com.ibm.etools.links.resolution.model;

public interface ExtendedLinkResolver {
	boolean accept(Link link, Object candidate);

	ResolutionResult resolve(Link link, Object candidate);
}
