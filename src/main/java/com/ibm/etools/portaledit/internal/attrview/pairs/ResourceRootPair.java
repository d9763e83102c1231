/*
 * Pairs a ResourceRootData model with a string part built by the three-argument constructor,
 * filling PortalPair's data and part fields.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.ResourceRootData;

import org.eclipse.swt.widgets.Composite;

public class ResourceRootPair extends PortalPair {
	public ResourceRootPair(AVPage page, Composite parent, String labelText) {
		data = new ResourceRootData(page);
		part = new AVStringPart(data, parent, labelText);
	}
}
