package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSSelectionData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSSelectionPart;

import org.eclipse.swt.widgets.Composite;

public class WPSSelectionPair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
	public WPSSelectionPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	data = new WPSSelectionData(page, values, attribute);
	// WPSSelectionPart is built from the data just set, so the two assignments must keep this
	// order.
	part = new WPSSelectionPart(data, parent, comboText);
}
}
