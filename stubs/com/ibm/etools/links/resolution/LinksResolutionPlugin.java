// Stand-in for the IDE's link resolution framework (com.ibm.etools.links.resolution), a host
// framework: its plug-in, which resolves a link through the resolvers that the host's other plug-ins
// contribute. Those are not to be had, so no link resolves through it.
package com.ibm.etools.links.resolution;

import com.ibm.etools.links.resolution.base.BrokenLinkFailure;
import com.ibm.etools.links.resolution.base.UriLink;
import com.ibm.etools.links.resolution.model.ResolutionResult;

public class LinksResolutionPlugin {
	private static final LinksResolutionPlugin DEFAULT = new LinksResolutionPlugin();

	public static LinksResolutionPlugin getDefault() {
		return DEFAULT;
	}

	public ResolutionResult resolve(UriLink link) {
		return new BrokenLinkFailure(link);
	}
}
