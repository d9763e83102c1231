/*
 * Pairs a UrlData model with a string part made by the three-argument constructor, setting
 * PortalPair's data and part fields.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.UrlData;

import org.eclipse.swt.widgets.Composite;

public class UrlPair extends PortalPair {
	public UrlPair(AVPage page, Composite parent, String labelText) {
		data = new UrlData(page);
		part = new AVStringPart(data, parent, labelText);
	}
}
