package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSOnOffData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSCheckButtonPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Like WPSAttributePair, but extends WPSPair and uses "true" instead of "portlet".
 */
public class WPSComputeNumLevelsToDisplayPair extends WPSPair{
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSComputeNumLevelsToDisplayPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// Data and check button both get "true"; keep the two literals in step.
	data = new WPSOnOffData(page, values, attribute, "true");//$NON-NLS-1$

	part = new WPSCheckButtonPart(data, parent, null, comboText, "true");//$NON-NLS-1$
}
}
