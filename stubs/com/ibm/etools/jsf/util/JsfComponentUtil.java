// Stand-in for the IDE's JSF page utilities (com.ibm.etools.jsf.util): a page is a JSF page when it
// declares one of the JSF tag libraries.
package com.ibm.etools.jsf.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JsfComponentUtil {
	private static final String[] JSF_TAGLIBS = {"http://java.sun.com/jsf/core", "http://java.sun.com/jsf/html"}; //$NON-NLS-1$ //$NON-NLS-2$

	public static boolean isJsfPage(Document page) {
		NodeList taglibs = page.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		for (int i = 0; i < taglibs.getLength(); i++) {
			String uri = ((Element) taglibs.item(i)).getAttribute("uri"); //$NON-NLS-1$
			for (int j = 0; j < JSF_TAGLIBS.length; j++) {
				if (JSF_TAGLIBS[j].equals(uri)) {
					return true;
				}
			}
		}
		return false;
	}
}
