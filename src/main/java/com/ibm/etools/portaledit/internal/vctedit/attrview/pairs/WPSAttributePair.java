/*
 * Builds an attribute-view pair for one attribute. It sets the inherited data and part fields to a
 * WPSOnOffData model and a WPSCheckButtonPart, and gives both the same "portlet" string.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSOnOffData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSCheckButtonPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class WPSAttributePair extends HTMLPair{

		public WPSAttributePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {
		
			// The data must be created first, because the part's constructor takes it.
			data = new WPSOnOffData(page, values, attribute, "portlet");//$NON-NLS-1$

			// Receives the same "portlet" value that was given to the data above.
			part = new WPSCheckButtonPart(data, parent, null, comboText, "portlet");//$NON-NLS-1$
		}

}
