/*
 * Pairs a DefaultLanguageData model with a dropdown part; the part takes the data object, so data
 * must be set before the part is built.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.DefaultLanguageData;

import org.eclipse.swt.widgets.Composite;

public class DefaultLanguagePair extends PortalPair {
	public DefaultLanguagePair(AVPage page, Composite parent, String labelText) {
		data = new DefaultLanguageData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
