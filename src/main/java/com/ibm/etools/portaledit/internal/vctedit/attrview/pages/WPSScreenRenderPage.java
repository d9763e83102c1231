/*
 * Builds the page for wps:screenRender, holding one open-file pair with no attribute name or
 * label. fireValueChange overrides the base so that changes coming from that pair never become
 * attribute commands.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSOpenFilePair;

public class WPSScreenRenderPage extends WPSPage {
	private WPSOpenFilePair open;

	public WPSScreenRenderPage() {
		super("wps:screenRender"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[] { "wps:screenRender" }; //$NON-NLS-1$

		// The attribute name is null, so this pair is not bound to any attribute of the element.
		open = new WPSOpenFilePair(this, elementNames, null, getPageContainer(), ""); //$NON-NLS-1$

		addPairComponent(open);
	}

	public void dispose() {

		super.dispose();

		dispose(open);
		open = null;
	}

	/**
	 * The comparison is by reference: data that is the open pair's own object is dropped, and any
	 * other data goes to the base class, which builds and launches the attribute command.
	 */
	public void fireValueChange(AVData data) {
		if (data != open.getData()) {
			super.fireValueChange(data);
		}
	}
}
