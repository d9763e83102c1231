/*
 * Builds the attribute page for wps:portletConfigure with a single pair that edits its newWindow
 * attribute; dispose calls the superclass before releasing that pair.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSPortletNewWindowPair;

public class WPSPortletConfigurePage extends WPSPage{
	private WPSPortletNewWindowPair newWindows;

	public WPSPortletConfigurePage() {
		super("wps:portletConfigure"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:portletConfigure"}; //$NON-NLS-1$
		
		// The pair is placed straight into the page container with no composite of its own, and no
		// width alignment follows.
		newWindows = new WPSPortletNewWindowPair(this, elementNames, "newWindow", getPageContainer(), Messages.getString("_UI_WPSPortletConfigurePage.0")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(newWindows);
	}

	public void dispose() {

		super.dispose();

		dispose(newWindows);
		newWindows = null;
	}
}
