/*
 * Pairs a UniqueNameData model with a string part, using the three- or four-argument part
 * constructor depending on which pair constructor is called.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.UniqueNameData;

import org.eclipse.swt.widgets.Composite;

public class UniqueNamePair extends PortalPair {
	public UniqueNamePair(AVPage page, Composite parent, String labelText) {
		data = new UniqueNameData(page);
		part = new AVStringPart(data, parent, labelText);
	}
	/**
	 * Forwards isDlx unchanged as the part's fourth argument.
	 */
	public UniqueNamePair(AVPage page, Composite parent, String labelText, boolean isDlx) {
		data = new UniqueNameData(page);
		part = new AVStringPart(data, parent, labelText, isDlx);
	}
}
