/*
 * Builds the attribute page for wps:portletEdit with a single pair that edits its newWindow
 * attribute; dispose calls the superclass before releasing that pair.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSPortletNewWindowPair;

public class WPSPortletEditPage extends WPSPage {
	private WPSPortletNewWindowPair newWindow;

	public WPSPortletEditPage() {
		super("wps:portletEdit"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:portletEdit"}; //$NON-NLS-1$
		
		// Created directly in the page container; as the only pair on the page, it gets no width
		// alignment.
		newWindow = new WPSPortletNewWindowPair(this, elementNames, "newWindow", getPageContainer(), Messages.getString("_UI_WPSPortletEditPage.0")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(newWindow);
	}

	public void dispose() {

	super.dispose();

		dispose(newWindow);
		newWindow = null;
	}
}
