/*
 * Pairs a PortletData model with a string part that receives the data object, so data is assigned
 * first, then the part.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.PortletData;

import org.eclipse.swt.widgets.Composite;

public class PortletPair extends PortalPair {
	public PortletPair(AVPage page, Composite parent, String labelText) {
		data = new PortletData(page);
		part = new AVStringPart(data, parent, labelText, true);
	}
}
