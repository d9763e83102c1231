/*
 * Styles an applet element as an object box. doUpdateAttr reads name and alt, and builds url from
 * codebase joined with either the code attribute or the value of a PARAM named mvrfile. It sets
 * bit 1 when any of the three differs from the previous pass. getTextFromElement uses these as the
 * label, and the icon choice also depends on whether such a PARAM exists.
 */
package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class HTMLStyleAPPLET extends HTMLStyleAbstractOBJECT {

	private final static String defaultLabel = "APPLET"; //$NON-NLS-1$

	/**
	 * Owned icon: replaced on a type 80 request, with the old one released, and released again in
	 * dispose.
	 */
	private HTMLObject icon;
	/**
	 * Null when there is no codebase and no nonempty code or mvrfile name; with only a codebase,
	 * it is the codebase alone.
	 */
	private String url = null;
	private String alt_text = null;
	private String name;
	
	public void dispose() {
		// release
		if (icon != null) {
			IconFactory.getInstance().releaseObject(icon);
			icon = null;
		}
		super.dispose();
	}

	protected int doUpdateAttr(boolean force) {
		
		int state = super.doUpdateAttr(force);
		
		Element e = getDomElement();
		if (e == null)
			return state;
		
		// name
		String oname = name;
		name = e.getAttribute("name");
		// "codebase" 
		String ourl = url;
		String codebase = e.getAttribute("codebase");
		if (codebase != null && codebase.length() > 0) {
			url = codebase;
			String urltmp;
			if (isHotMediaApplet(getDomElement())) {
				urltmp = getHotMediaFileName(e);
			} else {
				urltmp = e.getAttribute("code");
			}
			if (urltmp != null && urltmp.length() > 0) {
				// Joins with exactly one slash: "classes/" + "/App.class" and "classes" +
				// "App.class" both give "classes/App.class".
				if (url.endsWith("/")) { //$NON-NLS-1$
					if (urltmp.startsWith("/")) { //$NON-NLS-1$
						url += urltmp.substring(1);
					} else {
						url += urltmp;
					}
				} else {
					if (urltmp.startsWith("/")) { //$NON-NLS-1$
						url += urltmp;
					} else {
						url += "/" + urltmp; //$NON-NLS-1$
					}
				}
			}
		} else {
			String urltmp;
			if (isHotMediaApplet(getDomElement())) {
				urltmp = getHotMediaFileName(e);
			} else {
				urltmp = e.getAttribute("code");
			}
			if (urltmp != null && urltmp.length() > 0) {
				url = urltmp;
			} else {
				url = null;
			}
		}
		// update
		if (ourl == null) {
			if (url != null)
				state |= 1;
		} else {
			if (!ourl.equals(url))
				state |= 1;
		}
		
		// alt_text
		String oalt_text = alt_text;
		alt_text = e.getAttribute("alt");
		// update
		if (oalt_text == null) {
			if (alt_text != null)
				state |= 1;
		} else {
			if (!oalt_text.equals(alt_text))
				state |= 1;
		}
		
		// name
		// update
		if (oname == null) {
			if (name != null)
				state |= 1;
		} else {
			if (!oname.equals(name))
				state |= 1;
		}
		return state;
	}
	
	protected Image getImageByDefault(int type) {
		Image image = null;
		switch (type) {
			case 0 :
				// The icon is created once and reused by later type 0 calls, even if the PARAMs
				// change, until a type 80 request replaces it.
				if (icon == null) {					
					if (isHotMediaApplet(getDomElement()))
						icon = IconFactory.getInstance().getObject("hotmedia32.gif"); //$NON-NLS-1$
					else
						icon = IconFactory.getInstance().getObject("javapp_bkgrnd32.gif"); //$NON-NLS-1$
					// no icon available
					if (icon == null)
						return null;									
				}
				if (icon != null)							
					image = icon.getStaticImage();
				break;
			case 80:
				// Type 80 always fetches a fresh icon and releases the previous one only after the
				// new one has been obtained.
				HTMLObject oldIcon = icon;
				if (isHotMediaApplet(getDomElement()))
					icon = IconFactory.getInstance().getObject("hotmedia32.gif"); //$NON-NLS-1$
				else
					icon = IconFactory.getInstance().getObject("javapp_bkgrnd32.gif"); //$NON-NLS-1$
				if (oldIcon != null)
					IconFactory.getInstance().releaseObject(oldIcon);
				// no icon available
				if (icon == null)
					return null;
				image = icon.getStaticImage();
				break;
	
			default :
				break;
		}
		return image;
	}
	
	protected int getPositionTypeFromElement() {
		// align
		int ret = 12345678;
		// Only fAlign values 1 and 2 map, to 5 and 6; anything else returns 12345678.
		switch (fAlign) {
			case 1:
				ret = 5;
				break;
			case 2:
				ret = 6;
				break;
		}
		return ret;
	}
	
	
	protected String getTextFromElement(int type) {
		String ret = null;
		switch (type)
		{
			case 110 :
				// Empty strings count as absent, so alt="" falls through to the URL, and then to
				// "APPLET".
				if (alt_text != null && alt_text.length() > 0)
					ret = alt_text;
				else if (url != null && url.length() > 0)
					ret = url;
				else
					ret = defaultLabel;
				break;
	
			default :
				break;
		}
		return ret;
	}

	/**
	 * Scans PARAM descendants in document order. The first one whose name matches mvrfile
	 * (ignoring case) decides the answer: true only if it also has a value attribute. Elements
	 * whose name is not APPLET always give false.
	 */
	private boolean isHotMediaApplet(Element elem) {			
		if (elem.getNodeName().equalsIgnoreCase("APPLET")) { //$NON-NLS-1$
			NodeList pList = elem.getElementsByTagName("PARAM"); //$NON-NLS-1$			
			if (pList == null) {
				return false;	
			}
			Node nodeName;
			for (int i=0;i<pList.getLength();i++) {
				Node key = pList.item(i);
				if ((nodeName = key.getAttributes().getNamedItem("name")) != null) { //$NON-NLS-1$
					if (nodeName.getNodeValue().equalsIgnoreCase("mvrfile")) { //$NON-NLS-1$
						if (key.getAttributes().getNamedItem("value") != null) { //$NON-NLS-1$
							return true;
						} else {
							return false;
						}
					}
				}
			}				
		}
		return false;			
	}
	
	/**
	 * Same scan as above, but returns the first matching PARAM's value, or null when that PARAM
	 * has no value or no PARAM matches.
	 */
	private String getHotMediaFileName(Element elem) {
		String filename = null;
		if (elem.getNodeName().equalsIgnoreCase("APPLET")) { //$NON-NLS-1$
			NodeList pList = elem.getElementsByTagName("PARAM"); //$NON-NLS-1$
			if (pList == null) {
				return null;
			}
			Node nodeName;
			for (int i=0;i<pList.getLength();i++) {
				Node key = pList.item(i);
				if ((nodeName = key.getAttributes().getNamedItem("name")) != null) { //$NON-NLS-1$
					if (nodeName.getNodeValue().equalsIgnoreCase("mvrfile")) { //$NON-NLS-1$
						if ((nodeName = key.getAttributes().getNamedItem("value")) != null) { //$NON-NLS-1$
							filename = nodeName.getNodeValue();
						}
						return filename;
					}
				}
			}								
		}
		return null;
	}

}
