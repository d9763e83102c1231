/*
 * Pairs an ObjectIdData model with a string part made by the three-argument constructor, setting
 * the data and part fields PortalPair exposes.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.ObjectIdData;

import org.eclipse.swt.widgets.Composite;

public class ObjectIdPair extends PortalPair {
	public ObjectIdPair(AVPage page, Composite parent, String labelText) {
		data = new ObjectIdData(page);
		part = new AVStringPart(data, parent, labelText);
	}
}
