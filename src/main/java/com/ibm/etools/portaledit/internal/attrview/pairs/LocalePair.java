/*
 * Pairs a LocaleData model with a dropdown part; NlsStringPair and NlsStringDisplayPair can take
 * this pair and read its data through getData to build their own data.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.LocaleData;

import org.eclipse.swt.widgets.Composite;

public class LocalePair extends PortalPair {
	public LocalePair(AVPage page, Composite parent, String labelText) {
		data = new LocaleData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
