/*
 * Pairs a LabelData model with a string part built by the three-argument constructor, without the
 * extra boolean flag some other string pairs pass.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.LabelData;

import org.eclipse.swt.widgets.Composite;

public class LabelPair extends PortalPair {
	public LabelPair(AVPage page, Composite parent, String labelText) {
		data = new LabelData(page);
		part = new AVStringPart(data, parent, labelText);
	}
}
