/*
 * Builds the pair for one attribute from a WPSProblemData model, shown in an editable combo part.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSProblemData;

import org.eclipse.swt.widgets.Composite;

public class WPSProblemPair extends WPSPair{

	public WPSProblemPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

			// Must come before the part, which is constructed from this data.
			data = new WPSProblemData(page, values, attribute);

			part = new AVEditableComboPart(data, parent, comboText);
		}

}
