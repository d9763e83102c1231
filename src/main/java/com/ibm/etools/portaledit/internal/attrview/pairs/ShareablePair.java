/*
 * Pairs a ShareableData model with a string part, not a check button, passing true as the part's
 * fourth argument.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.ShareableData;

import org.eclipse.swt.widgets.Composite;

public class ShareablePair extends PortalPair {
	public ShareablePair(AVPage page, Composite parent, String labelText) {
		data = new ShareableData(page);
		part = new AVStringPart(data, parent, labelText, true);
	}
}
