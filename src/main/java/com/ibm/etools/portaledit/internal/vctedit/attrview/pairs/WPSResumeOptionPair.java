package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSResumeOptionData;

import org.eclipse.swt.widgets.Composite;

public class WPSResumeOptionPair extends WPSPair{

	
/**
 * @param page com.ibm.etools.attrview.sdk.AVPage
 * @param values java.lang.String[]
 * @param attribute java.lang.String
 * @param parent org.eclipse.swt.widgets.Composite
 * @param comboText java.lang.String
 */
public WPSResumeOptionPair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
	
	// Same shape as WPSResumeLevelPair but with WPSResumeOptionData; the combo part below reads
	// this field, so assign it first.
	data = new WPSResumeOptionData(page, values, attribute);

	part = new AVEditableComboPart(data, parent, comboText);
	}
}
