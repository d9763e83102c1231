/*
 * Factory for controller-based links: it wraps each given link and its module in a WpsUriLink,
 * which resolves the link against the servlet mapping.
 */
package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.resolution.IControllerBasedLinkConstructor;

public class WpsUriLinkConstructor implements IControllerBasedLinkConstructor {

	public Link getControllerBasedLink(Link link, String module) {
		return new WpsUriLink(link,module);
	}

}
