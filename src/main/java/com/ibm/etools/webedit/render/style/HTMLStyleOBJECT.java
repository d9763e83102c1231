/*
 * Extends the shared object style with the border and classid attributes. doUpdateAttr runs the
 * superclass update first, then sets bit 1 when either attribute changes. Border answers positions
 * 50 to 53. Width and height come from fWidth and fHeight, falling back to 50 each. The classid,
 * or "OBJECT" when it is empty, is the label text at position 110. The background icon is loaded
 * on first request and released in dispose.
 */
package com.ibm.etools.webedit.render.style;

import com.ibm.etools.webedit.render.Length;

import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

final class HTMLStyleOBJECT extends HTMLStyleAbstractOBJECT {

	private static final String defaultLabel = "OBJECT";
	private static final Length defaultWidth = new Length(50.0F, 0);
	private static final Length defaultHeight = new Length(50.0F, 0);

	private String url = null;
	protected Length border = null;

	private HTMLObject icon;

	public void dispose() {
		if (icon != null) {
			IconFactory.getInstance().releaseObject(icon);
			icon = null;
		}
		super.dispose();
	}

	protected int doUpdateAttr(boolean changeBkgrnd) {
		// The superclass flag is kept and further bits are OR-ed into it.
		int flag = super.doUpdateAttr(changeBkgrnd);
		Element element = getDomElement();
		if (element == null)
			return flag;

		Length childl = border;
		String text = element.getAttribute("border");
		if (text != null && text.length() > 0) {
			border = new Length(text, 0);
		} else {
			border = null;
		}
		if (childl == null) {
			if (border != null)
				flag |= 1;
		} else {
			if (!childl.equals(border))
				flag |= 1;
		}

		String childt = url;
		text = element.getAttribute("classid");
		if (text != null && text.length() > 0) {
			url = text;
		} else {
			url = null;
		}
		if (childt == null) {
			if (url != null)
				flag |= 1;
		} else {
			if (!childt.equals(url))
				flag |= 1;
		}

		return flag;
	}

	/**
	 * No view option is checked, so the icon is returned whenever the factory supplies it.
	 */
	protected org.eclipse.swt.graphics.Image getImageByDefault(int position) {
		Image image = null;
		switch (position) {
			case 0 :
				if (icon == null) {
					icon = IconFactory.getInstance().getObject("object_bkgrnd32.gif");
					if (icon == null)
						return null;
				}
				if (icon != null) {
					image = icon.getStaticImage();
				}
				break;
		}
		return image;
	}

	protected Length getLengthFromElement(int position) {
		Length ret = null;
		switch (position) {
			case 50 :
			case 51 :
			case 52 :
			case 53 :
				ret = border;
				break;
			case 31 :
				ret = this.fWidth;
				break;
			case 32 :
				ret = fHeight;
				break;
			default :
				ret = super.getLengthFromElement(position);
				break;
		}
		return ret;
	}

	protected Length getLengthByDefault(int position) {
		Length ret = null;
		switch (position) {
			case 31 :
				ret = defaultWidth;
				break;
			case 32 :
				ret = defaultHeight;
				break;
			default :
				ret = super.getLengthByDefault(position);
				break;
		}
		return ret;
	}

	/**
	 * fAlign 1 maps to 5 and 2 maps to 6. Any other value gives 12345678.
	 */
	protected int getPositionTypeFromElement() {
		int position = 12345678;
		switch (fAlign) {
			case 1 :
				position = 5;
				break;
			case 2 :
				position = 6;
				break;
		}
		return position;
	}

	/**
	 * Only position 110 yields text; an empty or missing classid shows the default label.
	 */
	protected String getTextFromElement(int position) {
		String text = null;
		switch (position) {
			case 110 :
				if (url != null && url.length() > 0) {
					text = url;
				} else {
					text = defaultLabel;
				}
				break;
		}
		return text;
	}

}
