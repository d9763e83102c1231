package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSLocaleData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSLocalePart;

import org.eclipse.swt.widgets.Composite;

public class WPSLocalePair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */    
public WPSLocalePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

	data = new WPSLocaleData(page, values, attribute);

	// WPSLocalePart is built from the data assigned just above, so the two assignments must stay
	// in this order.
	part = new WPSLocalePart(data, parent, comboText);

}
}
