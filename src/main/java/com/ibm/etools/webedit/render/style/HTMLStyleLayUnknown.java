/*
 * Returns a fixed icon image at position 0, only while the view option showIcon(1) is on. The icon
 * is fetched from IconFactory on first use and kept until dispose releases it. If the factory
 * returns null, no image is returned.
 */
package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.Image;

final class HTMLStyleLayUnknown extends HTMLStyleICON {

	private HTMLObject icon;

	public void dispose() {
		if (icon != null) {
			IconFactory.getInstance().releaseObject(icon);
			icon = null;
		}
		super.dispose();
	}

	protected org.eclipse.swt.graphics.Image getImageByDefault(int position) {
		Image image = null;
		switch (position) {
			case 0 : {
				ViewOption option = getViewOption();
				if (option != null && option.showIcon(1)) {
					if (icon == null) {
						icon = IconFactory.getInstance().getObject("layout_unknown.gif");
						if (icon == null)
							return null;
					}
					image=icon.getStaticImage();
				}
			}
				break;
		}
		return image;
	}
}
