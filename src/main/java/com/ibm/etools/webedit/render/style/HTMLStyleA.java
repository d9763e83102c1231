/*
 * Styles an anchor element. doUpdateAttr marks it as a bookmark when getAttribute("href") returns
 * null, and that flag drives the default color, icon and type answers. doUpdateStyle rebuilds
 * cssStyle only when force is true. The icon is fetched lazily from IconFactory and handed back in
 * dispose.
 */
package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.w3c.dom.Element;

final class HTMLStyleA extends HTMLStyleImpl {

	/**
	 * Icon fetched on the first bookmark image request and held until dispose releases it.
	 */
	private HTMLObject object = null;
	private boolean isBookmark = false;

	public void dispose() {
		// dispose icon
		if (object != null) {
			// release
			IconFactory.getInstance().releaseObject(object);
			object = null;
		}
		super.dispose();
	}
	
	protected int doUpdateStyle(boolean force) {
	
		int state = 0;
		
		// Without force, nothing is recomputed, 0 is returned, and cssStyle keeps its previous
		// contents.
		if (!force)
			return state;		
			
		Element e = getDomElement();

		// always for A element
		if(cssStyle!=null) {
			// This clear happens before the element and owner checks, so with no element or owner
			// the style ends up empty.
			cssStyle.clear();	
		}
	
		if (e != null) {
			StyleOwner owner = getStyleOwner();
			if (owner != null) {
				if(e.getAttribute("href")==null) 
					// retrieve styles for a
					state |= CSSStyleMapper.map(cssStyle, owner.getDocumentCSSStyle(null));
				else 
					// retrieve styles for a:link
					state |= CSSStyleMapper.map(cssStyle, owner.getDocumentCSSStyle("link"));
				doIgnoreStyle();
			}
		}
		return state;
	}
		
	protected int doUpdateAttr(boolean force) {
		// default attributes
		int state = super.doUpdateAttr(force);
		Element e = getDomElement();
		if (e == null)
			return state;
		// The old flag is kept so that only a change sets bit 1; an anchor that stays a bookmark
		// adds nothing.
		boolean oBookmark = isBookmark;
		if (e.getAttribute("href") == null)
			// mark bookmark
			isBookmark = true;
		else
			isBookmark = false;
		// bookmark state changed
		if (isBookmark != oBookmark)
			state |= 1;
		return state;
	}

	protected Color getColorByDefault(int type) {

		switch (type) {
			case 10 :
				// For type 10, non-bookmarks fall back to the color for type 11, and bookmarks get
				// null.
				return isBookmark ? null : getColor(11);

			default :
				break;
		}
		return null;
	}

	protected Image getImageByDefault(int type) {
		Image image = null;
		switch (type) {
			case 0 :
				{
					// bookmarks are shown with an icon
					if (isBookmark) {
						ViewOption option = getViewOption();
						// The icon appears only when showIcon(10) allows it; otherwise a bookmark
						// also gets null.
						if (option != null && option.showIcon(10)) {
							if (object == null) {
								object = IconFactory.getInstance().getObject("empty_atag.gif"); //$NON-NLS-1$
							}
							image = object.getStaticImage();
						}
					}
				}
				break;

			default :
				break;
		}
		return image;
	}
	
	protected int getTypeByDefault(int type) {
		int ret = 12345678;
		switch (type) {
			case 150:
				// Type 150 yields 32 for bookmarks and 2 otherwise; every other type yields
				// 12345678.
				ret = isBookmark ? 32 : 2;
				break;

			default :
				break;
		}
		return ret;
	}

}
