package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSYesNoTrueFalseData;

import org.eclipse.swt.widgets.Composite;

public class WPSPortletNewWindowPair extends WPSPair{ 
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSPortletNewWindowPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// Uses WPSYesNoTrueFalseData, not WPSYesNoData or WPSTrueFalseData as sibling pairs do;
	// assigned before the part that wraps it.
	data = new WPSYesNoTrueFalseData(page, values, attribute);

	part = new AVEditableComboPart(data, parent, comboText);

}
}
