// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: a link that resolves to nothing.
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.links.resolution.model.ResolutionResult;

public class BrokenLinkFailure implements ResolutionResult {
	private final Link link;

	public BrokenLinkFailure(Link link) {
		this.link = link;
	}

	public Link getLink() {
		return link;
	}
}
