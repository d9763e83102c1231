/*
 * Pairs an OrdinalData model with a string part, passing true as the fourth argument, unlike
 * ObjectIdPair and UrlPair.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.OrdinalData;

import org.eclipse.swt.widgets.Composite;

public class OrdinalPair extends PortalPair {
	public OrdinalPair(AVPage page, Composite parent, String labelText) {
		data = new OrdinalData(page);
		part = new AVStringPart(data, parent, labelText, true);
	}
}
