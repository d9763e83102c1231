package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSDirData;

import org.eclipse.swt.widgets.Composite;

public class WPSDirPair extends WPSPair{ 
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSDirPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// The fourth argument is null here; data comes before the combo part because that part is
	// constructed from it.
	data = new WPSDirData(page, values, attribute, null);

	part = new AVEditableComboPart(data, parent, comboText);

}

}
