/*
 * Builds a WpJSRPortletLink around an existing link and uses the to argument as its module prefix.
 */
package com.ibm.etools.struts.portlet.resolution;

import com.ibm.etools.links.resolution.model.Link;
import com.ibm.etools.struts.index.webtools.resolution.IControllerBasedLinkConstructor;

public class WpJSRPortletLinkConstructor implements IControllerBasedLinkConstructor {

	public Link getControllerBasedLink(Link link, String to) {
		return new WpJSRPortletLink(link, to);
	}
}
