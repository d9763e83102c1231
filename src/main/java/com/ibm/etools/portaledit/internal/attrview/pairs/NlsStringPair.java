/*
 * Pairs an NlsStringData model, built from another pair's data, with a three-argument string part;
 * a null localePair fails at getData before anything is set.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.NlsStringData;

import org.eclipse.swt.widgets.Composite;

public class NlsStringPair extends PortalPair {
	protected LocalePair currentLocale = null;

	public NlsStringPair(AVPage page, Composite parent, String labelText, PortalPair localePair) {
		data = new NlsStringData(page, localePair.getData());
		part = new AVStringPart(data, parent, labelText);

		// Only a LocalePair is kept; any other pair type leaves currentLocale null.
		if (localePair instanceof LocalePair) {
			currentLocale = (LocalePair) localePair;
		}
	}
}
