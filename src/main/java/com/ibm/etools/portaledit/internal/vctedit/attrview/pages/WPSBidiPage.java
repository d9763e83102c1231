/*
 * Builds an attribute page for wps:bidi with three pairs that edit its dir, attribute and locale
 * attributes, all placed directly in the page container. create builds and registers them; dispose
 * runs the superclass dispose first, then disposes each pair and nulls its field.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSAttributePair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSDirPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSLocalePair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

public class WPSBidiPage extends WPSPage {
	private WPSDirPair dir;
	private WPSAttributePair attribute;
	private WPSLocalePair locale;
	
	public WPSBidiPage() {
		super("wps:bidi");
	}

	protected void create() {
		String[] tags = new String[]{"wps:bidi"};
		dir = new WPSDirPair(this, tags, "dir", getPageContainer(), Messages.getString("WPSBidiPage.1"));
		attribute = new WPSAttributePair(this, tags, "attribute", getPageContainer(), Messages.getString("WPSBidiPage.2"));
		locale = new WPSLocalePair(this, tags, "locale", getPageContainer(), Messages.getString("WPSBidiPage.3"));
		addPairComponent(dir);
		addPairComponent(attribute);
		addPairComponent(locale);
	
		// The alignment lists dir, locale, attribute, an order that differs from registration; all
		// three are aligned as one group.
		alignWidth(new HTMLPair[]{dir, locale, attribute});
	}

	public void dispose() {
		super.dispose();
		
		dispose(dir);
		dir = null;
		dispose(attribute);
		attribute = null;
		dispose(locale);
		locale = null;
	}
}
