package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSByNumberData;

import org.eclipse.swt.widgets.Composite;

public class WPSByPair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSByPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// WPSByNumberData, not the shared NumberData that WPSNumberPair uses; assigned first because
	// the number part is built from it.
	data = new WPSByNumberData(page, values, attribute);

	part = new AVNumberPart(data, parent, comboText);
}
}
