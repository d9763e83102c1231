package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSPortletModeData;

import org.eclipse.swt.widgets.Composite;

public class WPSPortletModePair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSPortletModePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// Editable combo over WPSPortletModeData; data is set first since the combo part is
	// constructed from it.
	data = new WPSPortletModeData(page, values, attribute);
	part = new AVEditableComboPart(data, parent, comboText);
}
}
