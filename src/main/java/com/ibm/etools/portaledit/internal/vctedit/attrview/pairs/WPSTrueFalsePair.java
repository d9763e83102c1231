package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSTrueFalseData;

import org.eclipse.swt.widgets.Composite;

public class WPSTrueFalsePair extends WPSPair{ 
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSTrueFalsePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

			// Editable combo over WPSTrueFalseData; WPSYesNoPair follows the same pattern with
			// another data class. Data is set first.
			data = new WPSTrueFalseData(page, values, attribute);
	
			part = new AVEditableComboPart(data, parent, comboText);

		}
}
