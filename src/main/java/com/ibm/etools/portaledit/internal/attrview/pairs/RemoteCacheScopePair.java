/*
 * Pairs a RemoteCacheScopeData model with a dropdown part under the parent; PortalPair's
 * getContainer returns this part's container after construction.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.RemoteCacheScopeData;

import org.eclipse.swt.widgets.Composite;

public class RemoteCacheScopePair extends PortalPair {
	public RemoteCacheScopePair(AVPage page, Composite parent, String labelText) {
		data = new RemoteCacheScopeData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
