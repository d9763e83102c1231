package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSResumeLevelData;

import org.eclipse.swt.widgets.Composite;

public class WPSResumeLevelPair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSResumeLevelPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
		
	// Data must exist before the combo part, which is built from it; values and attribute pass
	// straight to the data.
	data = new WPSResumeLevelData(page, values, attribute);

	part = new AVEditableComboPart(data, parent, comboText);
}
}
