/*
 * Builds the pair for one attribute by passing page, values and attribute to a WPSPortletStateData
 * model. A WPSPortletStatePart then wraps that model together with comboText.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSPortletStateData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSPortletStatePart;

import org.eclipse.swt.widgets.Composite;

	public class WPSPortletStatePair extends WPSPair {
	/**
	 * @param page com.ibm.etools.attrview.sdk.AVPage
	 * @param values java.lang.String[]
	 * @param attribute java.lang.String
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param comboText java.lang.String
	 */
	public WPSPortletStatePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
		
		// Must be assigned before the part, because the part's constructor reads this data field.
		data = new WPSPortletStateData(page, values, attribute);
	
		part = new WPSPortletStatePart(data, parent, comboText);
	}

}
