/*
 * Pairs a VersionData model with a string part made by the three-argument constructor; the part is
 * built around the data created first.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.VersionData;

import org.eclipse.swt.widgets.Composite;

public class VersionPair extends PortalPair {
	public VersionPair(AVPage page, Composite parent, String labelText) {
		data = new VersionData(page);
		part = new AVStringPart(data, parent, labelText);
	}
}
