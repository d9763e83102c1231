/*
 * Builds the pair for one attribute from a WPSYesNoData model, edited through an editable combo
 * part.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSYesNoData;

import org.eclipse.swt.widgets.Composite;

public class WPSYesNoPair extends WPSPair{
	
	public WPSYesNoPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	

		data = new WPSYesNoData(page, values, attribute);

		// Uses the three-argument combo constructor, unlike WPSBundlePair, which passes an extra
		// false.
		part = new AVEditableComboPart(data, parent, comboText);
	}

}
