/*
 * Builds the attribute page for wps:navigation, editing startLevel, stopLevel and
 * computeNumLevelsToDisplay in one single-column composite with all three widths aligned. dispose
 * calls the superclass first and then releases each pair.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSComputeNumLevelsToDisplayPair;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSNumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSNavigationPage extends WPSPage{
	private WPSNumberPair startLevel;
	private WPSNumberPair stopLevel;
	private WPSComputeNumLevelsToDisplayPair computeNum;

	public WPSNavigationPage() {
		super("wps:navigation"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:navigation"}; //$NON-NLS-1$
		
		// One column, so the three pairs stack vertically and can share one width group.
		Composite composite = createComposite(getPageContainer(), 1);
		
		startLevel = new WPSNumberPair(this, elementNames, "startLevel", composite, Messages.getString("_UI_WPSNavigationPage.0")); //$NON-NLS-1$ //$NON-NLS-2$
		stopLevel = new WPSNumberPair(this, elementNames, "stopLevel", composite, Messages.getString("_UI_WPSNavigationPage.1")); //$NON-NLS-1$ //$NON-NLS-2$
		// computeNumLevelsToDisplay has its own pair type; the two level attributes use the number
		// pair.
		computeNum = new WPSComputeNumLevelsToDisplayPair(this, elementNames, "computeNumLevelsToDisplay", composite, Messages.getString("_UI_WPSNavigationPage.2")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(startLevel);
		addPairComponent(stopLevel);
		addPairComponent(computeNum);

		alignWidth(new HTMLPair[]{startLevel, stopLevel, computeNum});
	}

	/**
	 * super.dispose runs before the pairs here are released, the opposite order from the wps:if
	 * pages.
	 */
	public void dispose() {

	super.dispose();

		dispose(startLevel);
		startLevel = null;
		dispose(stopLevel);
		stopLevel = null;
		dispose(computeNum);
		computeNum = null;
	}
}
