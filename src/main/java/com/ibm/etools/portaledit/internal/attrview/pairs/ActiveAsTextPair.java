/*
 * Pairs an ActiveAsTextData model for the page with a string part under the parent, setting the
 * inherited data and part fields that PortalPair's accessors read.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.ActiveAsTextData;

import org.eclipse.swt.widgets.Composite;

public class ActiveAsTextPair extends PortalPair {
	public ActiveAsTextPair(AVPage page, Composite parent, String labelText) {
		data = new ActiveAsTextData(page);
		part = new AVStringPart(data, parent, labelText, true);
	}
}
