/*
 * Builds the attribute page for wps:navigationShift, editing its by and maxPages attributes in one
 * single-column composite with matched widths; dispose calls the superclass before releasing both
 * pairs.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSByPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSNumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSNavigationShiftPage extends WPSPage{
	/**
	 * Bound to the attribute named by, edited through its own pair type rather than the number
	 * pair used for maxPages.
	 */
	private WPSByPair byNumber;
	private WPSNumberPair maxPages;

	public WPSNavigationShiftPage() {
		super("wps:navigationShift"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:navigationShift"}; //$NON-NLS-1$
		
		Composite composite = createComposite(getPageContainer(), 1);
		
		byNumber = new WPSByPair(this, elementNames, "by", composite, Messages.getString("_UI_WPSNavigationShiftPage.0")); //$NON-NLS-1$ //$NON-NLS-2$
		maxPages = new WPSNumberPair(this, elementNames, "maxPages", composite, Messages.getString("_UI_WPSNavigationShiftPage.1")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(byNumber);
		addPairComponent(maxPages);

		// Both pairs sit in the same single-column composite, so aligning them lines up their
		// widths vertically.
		alignWidth(new HTMLPair[]{byNumber, maxPages});
	}

	public void dispose() {

	super.dispose();

		dispose(byNumber);
		byNumber = null;
		dispose(maxPages);
		maxPages = null;
	}
}
