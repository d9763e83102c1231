// Stand-in for the IDE web editor's renderer (com.ibm.etools.webedit.render.style.Utils): only the
// members the project calls; a view part is WML when its element's document root is a wml element.
// Images named by a page are not loaded: each is an image-less object.
package com.ibm.etools.webedit.render.style;

import org.w3c.dom.Element;

public class Utils {

	public static boolean isWML(StyleOwner owner) {
		Element element = owner == null ? null : owner.getDomElement();
		if (element == null || element.getOwnerDocument() == null)
			return false;
		Element root = element.getOwnerDocument().getDocumentElement();
		return root != null && "wml".equalsIgnoreCase(root.getTagName());
	}

	public static HTMLObject getObject(HTMLObjectFactory factory, StyleOwner owner, String url, String tag, String attribute) {
		return new HTMLObject();
	}
}
