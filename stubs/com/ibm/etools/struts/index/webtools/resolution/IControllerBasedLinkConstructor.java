// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: what a plug-in
// contributes to make the link a Struts controller serves for a link of a module.
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.links.resolution.model.Link;

public interface IControllerBasedLinkConstructor {
	Link getControllerBasedLink(Link link, String module);
}
