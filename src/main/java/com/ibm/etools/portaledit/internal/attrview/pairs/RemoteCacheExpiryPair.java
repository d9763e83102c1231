/*
 * Pairs a RemoteCacheExpiryData model with a string part made by the three-argument constructor;
 * the part works on the data object created just before.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.RemoteCacheExpiryData;

import org.eclipse.swt.widgets.Composite;

public class RemoteCacheExpiryPair extends PortalPair {
	public RemoteCacheExpiryPair(AVPage page, Composite parent, String labelText) {
		data = new RemoteCacheExpiryData(page);
		part = new AVStringPart(data, parent, labelText);
	}
}
