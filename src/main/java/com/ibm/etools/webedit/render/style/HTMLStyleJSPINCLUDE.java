/*
 * Renders jsp:include actions and include directives either as an icon with a label or as an
 * embedded document. When the view option shows embedded documents and the owner has a sub-model,
 * the display type becomes 34 and the icon is dropped. init marks jsp:directive.include, which is
 * then labelled with its first attribute, while other tags use their page attribute; the tooltip
 * is the begin tag, falling back to the page attribute.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.sse.model.text.IStructuredDocumentRegion;
import com.ibm.sse.model.xml.document.XMLNode;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class HTMLStyleJSPINCLUDE extends HTMLStyleImpl {

	private static final String STRING_EQUAL = "="; //$NON-NLS-1$

	private HTMLObject defaultIcon;
	/**
	 * init only ever sets this to true; nothing here sets it back to false.
	 */
	private boolean isDirectiveInclude;

	/**
	 * Returns 34 only when the view option shows embedded documents and the owner has a sub-model;
	 * every other case, no view option included, gives 18.
	 */
	protected int getDisplayTypeFromElement() {
		ViewOption view = getViewOption();
		if (view != null && view.showEmbeddedDocument()) {
			StyleOwner owner = getStyleOwner();
			if ((owner != null) && (owner.hasSubModel())) {
				return 34;
			}
			return 18;
		}
		return 18;
	}
	
	protected Image getImageByDefault(int property) {
		Image value = null;

		switch (property) {
			case 0 :
				value = getIcon();
				break;
		}

		return value;
	}

	/**
	 * With no view option the icon is shown. It is fetched once and cached until dispose.
	 */
	private Image getIcon() {
		ViewOption view = getViewOption();
		if (view != null) {
			if (!view.showIcon(6)) {
				return null;
			}
			if (view.showEmbeddedDocument()) {
				StyleOwner owner = getStyleOwner();
				if ((owner != null) && (owner.hasSubModel())) {
					return null;
				}
			}
		}

		if (defaultIcon ==  null) {
			defaultIcon = IconFactory.getInstance().getObject("jspincl_tag.gif"); //$NON-NLS-1$
		}

		return (defaultIcon != null) ? defaultIcon.getStaticImage() : null;
	}

	protected String getTextFromElement(int property) {
		String value = null;

		switch (property) {
			case 0 :
				value = getText();
				break;
			case 200 :
				value = getTooltipText();
				break;
		}

		return value;
	}

	private String getText() {
		ViewOption view = getViewOption();
		if (view != null && !view.showText(0)) {
			return null;
		}

		String value = null;
		if (isDirectiveInclude) {
			value = getFirstAttribute();
		} else {
			value = getAttributeValue("page"); //$NON-NLS-1$
		}
		return value;
	}

	/**
	 * name=value of the first attribute in the element's map, without quotes; null when there is
	 * no element or attribute.
	 */
	private String getFirstAttribute() {
		Element e = getDomElement();
		if (e == null) {
			return null;
		}

		NamedNodeMap attrs = e.getAttributes();
		if (attrs == null) {
			return null;
		}

		Node a = attrs.item(0);
		if (a == null) {
			return null;
		}

		StringBuffer buf = new StringBuffer();
		buf.append(a.getNodeName());
		buf.append(STRING_EQUAL);
		buf.append(a.getNodeValue());
		return buf.toString();
	}

	private String getAttributeValue(String attr) {
		if (attr == null) {
			return null;
		}

		Element e = getDomElement();
		if (e == null) {
			return null;
		}

		String value = e.getAttribute(attr);
		if (value != null) {
			value = value.trim();
		}
		return value;
	}

	/**
	 * Falls back to the trimmed page attribute when getBeginTag gives null.
	 */
	private String getTooltipText() {
		ViewOption view = getViewOption();
		if (view != null && !view.showTooltip(0)) {
			return null;
		}

		String value = getBeginTag();
		if (value == null) {
			value = getAttributeValue("page"); //$NON-NLS-1$
		}
		return value;
	}

	/**
	 * An element that is not an XMLNode gives null through the caught cast.
	 */
	private String getBeginTag() {
		XMLNode e = null;
		try {
			e = (XMLNode) getDomElement();
		} catch (ClassCastException ex) {
			return null;
		}

		if (e == null) {
			return null;
		}

		IStructuredDocumentRegion sdr = e.getFirstStructuredDocumentRegion();
		return (sdr != null) ? sdr.getText() : null;
	}

	public void dispose() {
		if (defaultIcon != null) {
			IconFactory.getInstance().releaseObject(defaultIcon);
			defaultIcon = null;
		}
		super.dispose();
	}

	public void init(StyleOwner owner) {
		super.init(owner);

		Element e = owner.getDomElement();
		if (e != null && e.getNodeName().equalsIgnoreCase("jsp:directive.include")) { //$NON-NLS-1$
			isDirectiveInclude = true;
		}
	}

}
