package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

import org.eclipse.swt.widgets.Composite;

public class WPSNumberPair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSNumberPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// Shared NumberData, not a WPS-specific data class; the number part reads this field, so
	// assign it first.
	data = new NumberData(page, values, attribute);
	part = new AVNumberPart(data, parent, comboText);
}
}
