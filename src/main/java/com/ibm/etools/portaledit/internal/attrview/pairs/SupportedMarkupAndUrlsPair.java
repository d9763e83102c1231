/*
 * Pairs a SupportedMarkupAndUrlsData model with a direct table editor part; the language array
 * goes to the part, not the data, and the first and fourth flags are true.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDirectTableEditorPart;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupAndUrlsData;

import org.eclipse.swt.widgets.Composite;

public class SupportedMarkupAndUrlsPair extends PortalPair {
	public SupportedMarkupAndUrlsPair(AVPage page, Composite parent, String labelText, String[] languageArray) {
		data = new SupportedMarkupAndUrlsData(page);
		part = new AVEMFDirectTableEditorPart(data, parent, labelText,
				true, true, false, true, languageArray);
	}
}
