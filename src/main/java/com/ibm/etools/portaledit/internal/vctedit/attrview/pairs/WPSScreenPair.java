package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSScreenData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSScreenPart;

import org.eclipse.swt.widgets.Composite;

public class WPSScreenPair extends WPSPair{ 
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
	public WPSScreenPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	data = new WPSScreenData(page, values, attribute);
	// WPSScreenPart takes the data assigned on the line above; swapping the lines would build it
	// before data is set.
	part = new WPSScreenPart(data, parent, comboText);
}

}
