/*
 * Pairs a SupportedMarkupData model with a table editor part that takes the language array as its
 * last argument, where the allowed-portlet and skin pairs pass their COLUMNS constant.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupData;

import org.eclipse.swt.widgets.Composite;

public class SupportedMarkupPair extends PortalPair {
	public SupportedMarkupPair(AVPage page, Composite parent, String labelText, String[] languageArray) {
		data = new SupportedMarkupData(page);
		part = new AVEMFTableEditorPart(data, parent, labelText,
				true, true, false, languageArray);
	}
}
