/*
 * Builds the attribute page for wps:problem, editing its bundle attribute through one pair placed
 * directly in the page container; dispose calls the superclass before releasing the pair.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSBundlePair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

public class WPSProblemPage extends WPSPage{
	private WPSBundlePair bundle;

	public WPSProblemPage() {
		super("wps:problem"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:problem"}; //$NON-NLS-1$
		
		bundle = new WPSBundlePair(this, elementNames, "bundle", getPageContainer(), Messages.getString("_UI_WPSProblemPage.0")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(bundle);

		// The width group holds only the bundle pair, so there is no other pair for it to be
		// matched against.
		alignWidth(new HTMLPair[]{bundle});
	}

	public void dispose() {

		super.dispose();

		dispose(bundle);
		bundle = null;
	}
}
