/*
 * Builds the attribute page for wps:text, editing its bundle and key attributes through two pairs
 * placed directly in the page container with matched widths. dispose calls the superclass first
 * and then releases the bundle pair and the key pair in that order.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSBundlePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSKeyPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSPair;

public class WPSTextPage extends WPSPage{
	private WPSBundlePair bundle;
	private WPSKeyPair key;

	public WPSTextPage() {
		super("wps:text"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:text"}; //$NON-NLS-1$
		
		// Both pairs share the page container with no composite of their own, so they stack in the
		// order they are created.
		bundle = new WPSBundlePair(this, elementNames, "bundle", getPageContainer(), Messages.getString("_UI_WPSTextPage.0")); //$NON-NLS-1$ //$NON-NLS-2$
		key = new WPSKeyPair(this, elementNames, "key", getPageContainer(), Messages.getString("_UI_WPSTextPage.1")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(bundle);
		addPairComponent(key);

		// The width group is typed as WPSPair rather than HTMLPair, so both pair types here must
		// extend WPSPair.
		alignWidth(new WPSPair[]{bundle, key});
	}

	public void dispose() {

		super.dispose();

		dispose(bundle);
		bundle = null;
		dispose(key);
		key = null;
	}
}
