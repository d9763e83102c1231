/*
 * Builds an attribute page for the wps:answer tag that holds one WPSBundlePair editing its bundle
 * attribute, and disposes and clears that pair after the superclass dispose.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSBundlePair;

public class WPSAnswerPage extends WPSPage {
	
	private WPSBundlePair bundle;

	public WPSAnswerPage() {
		super("wps:answer");
	}

	protected void create() {
		String[] tags = new String[]{"wps:answer"};
		bundle = new WPSBundlePair(this, tags, "bundle", getPageContainer(), Messages.getString("_UI_WPSAnswerPage.0"));
		addPairComponent(bundle);
	}

	public void dispose() {
		super.dispose();
		
		dispose(bundle);
		bundle = null;
	}
}
