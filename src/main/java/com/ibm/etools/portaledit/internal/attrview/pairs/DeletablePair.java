/*
 * Pairs a DeletableData model with a dropdown part, built with the same trailing true flag as the
 * other dropdown pairs in this package.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.DeletableData;

import org.eclipse.swt.widgets.Composite;

public class DeletablePair extends PortalPair {
	public DeletablePair(AVPage page, Composite parent, String labelText) {
		data = new DeletableData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
