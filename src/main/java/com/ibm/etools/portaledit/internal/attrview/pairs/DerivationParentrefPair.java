/*
 * Pairs a DerivationParentrefData model with a string part; the four-argument form passes true
 * where LabelPair and others use the three-argument form.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.DerivationParentrefData;

import org.eclipse.swt.widgets.Composite;

public class DerivationParentrefPair extends PortalPair {
	public DerivationParentrefPair(AVPage page, Composite parent, String labelText) {
		data = new DerivationParentrefData(page);
		part = new AVStringPart(data, parent, labelText, true);
	}
}
