package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSCapableOfData;

import org.eclipse.swt.widgets.Composite;

public class WPSCapableOfPair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSCapableOfPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

	// Assigned before the combo part below, which is built from this field; values and attribute
	// go straight to the data.
	data = new WPSCapableOfData(page, values, attribute);

	part = new AVEditableComboPart(data, parent, comboText);
}
}
