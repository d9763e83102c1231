package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The XML access request that resets a version 5 test portal: the web modules found on the server
 * that are not the portal's own are deleted, with the debug page under each content node named.
 */
public class WpsV5PortletResetXml extends WpsV5PortletSetupXml {
	protected List wpsWebAppLst;

	public WpsV5PortletResetXml() {
		super(false);
	}

	/** The portal's own web modules, which a reset keeps. */
	public void setWpsWebAppLst(List wpsWebAppLst) { this.wpsWebAppLst = wpsWebAppLst; }

	public ByteArrayOutputStream create(String[] uniqueNames, String[] contentNodes) {
		Element portal = createPortal();
		for (int i = 0; i < uniqueNames.length; i++) {
			if (wpsWebAppLst != null && wpsWebAppLst.contains(uniqueNames[i]))
				continue;
			Element webApp = doc.createElement(WpsXmlAccessConstants.WEB_APP);
			webApp.setAttribute(WpsXmlAccessConstants.ACTION, WpsXmlAccessConstants.DELETE);
			webApp.setAttribute(WpsXmlAccessConstants.UID, uniqueNames[i]);
			portal.appendChild(webApp);
		}
		for (int i = 0; i < contentNodes.length; i++) {
			Element node = doc.createElement(WpsXmlAccessConstants.CONTENT_NODE);
			node.setAttribute(WpsXmlAccessConstants.ACTION, WpsXmlAccessConstants.LOCATE);
			node.setAttribute(WpsXmlAccessConstants.UNIQUENAME, contentNodes[i]);
			Element page = doc.createElement(WpsXmlAccessConstants.CONTENT_NODE);
			page.setAttribute(WpsXmlAccessConstants.ACTION, WpsXmlAccessConstants.DELETE);
			page.setAttribute(WpsXmlAccessConstants.UNIQUENAME, WpsXmlAccessConstants.PORTLETDEBUG);
			node.appendChild(page);
			portal.appendChild(node);
		}
		return write();
	}
}
