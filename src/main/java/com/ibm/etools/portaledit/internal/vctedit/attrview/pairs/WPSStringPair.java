package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;

import org.eclipse.swt.widgets.Composite;

public class WPSStringPair extends WPSPair{ 
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSStringPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

	// Shared StringData and AVStringPart; data precedes the part that is constructed from it.
	data = new StringData(page, values, attribute);

	part = new AVStringPart(data, parent, comboText);
	}  
}
