/*
 * Classifies a page by scanning its XML-syntax taglib directives in document order. It returns a
 * type for the first directive whose uri ends with one of two portlet taglib identifiers, and null
 * when no directive matches. isExclusive answers false for every part mode.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageTypeInspector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletPageTypeInspector implements IPageTypeInspector {
	private static final String JSR_PORTLET_TAGLIB_URI = "http://java.sun.com/portlet"; //$NON-NLS-1$
	private static final String IBM_PORTLET_TAGLIB_URI = "/portlet.tld"; //$NON-NLS-1$

	public static final String PAGE_TYPE_PORTLET = "PORTLET"; //$NON-NLS-1$
	public static final String PAGE_TYPE_IBM_PORTLET = "IBM_PORTLET"; //$NON-NLS-1$

	public String getPageType(Document document) {

		NodeList nl = document.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		for(int i = 0; i < nl.getLength(); i++) {
			Node node = nl.item(i);
			// Each node here is an element found by tag name, so its attribute map is available to
			// look up uri.
			NamedNodeMap attrs = node.getAttributes();
			Node attrNode = attrs.getNamedItem("uri"); //$NON-NLS-1$
			if(attrNode == null) {
				// taglib directive without a uri (e.g. tagdir)
				continue;
			}
			// The first matching directive decides the type, so an earlier JSR directive wins over
			// a later .tld one.
			if(attrNode.getNodeValue().endsWith(IBM_PORTLET_TAGLIB_URI)) {
				return PAGE_TYPE_IBM_PORTLET;
			}
			else if(attrNode.getNodeValue().endsWith(JSR_PORTLET_TAGLIB_URI)) {
				return PAGE_TYPE_PORTLET;
			}
		}
		return null;
	}

	public boolean isExclusive(short partMode) {
		return false;
	}
}
