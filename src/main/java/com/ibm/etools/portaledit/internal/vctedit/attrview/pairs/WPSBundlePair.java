/*
 * Builds the pair for one attribute from a WPSBundleData model, shown in an editable combo part.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSBundleData;

import org.eclipse.swt.widgets.Composite;

public class WPSBundlePair extends WPSPair{ 
	public WPSBundlePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
		data = new WPSBundleData(page, values, attribute);
		// Passes an extra false argument, using the combo part's four-argument constructor.
		part = new AVEditableComboPart(data, parent, comboText, false);
	}
}
