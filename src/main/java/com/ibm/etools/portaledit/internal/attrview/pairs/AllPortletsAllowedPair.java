/*
 * Pairs an AllPortletsAllowedData model with a check-button part, built with the same null, false
 * and 3 arguments as the other check-button pairs here.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.data.AllPortletsAllowedData;

import org.eclipse.swt.widgets.Composite;

public class AllPortletsAllowedPair extends PortalPair {
	public AllPortletsAllowedPair(AVPage page, Composite parent, String labelText) {
		data = new AllPortletsAllowedData(page);
		part = new AVCheckButtonPart(data, parent, null, labelText,
				false, 3);
	}
}
