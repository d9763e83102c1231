package com.ibm.etools.portaledit.internal;

import com.ibm.iwt.thumbnail.ImageItemLabelProvider;

/**
 * Labels a theme's thumbnail with the theme's title, as text and as tooltip.
 */
public class PortalThumbnailLabelProvider extends ImageItemLabelProvider {
	private final String title;

	public PortalThumbnailLabelProvider(String title) {
		this.title = title;
	}

	public String getText(Object element) {
		return title;
	}

	public String getTooltip(Object element) {
		return title;
	}
}
