/*
 * Pairs a SupportedMarkupAndUrlsData model with a direct table editor part given the language
 * array; it differs from SupportedMarkupAndUrlsPair only in passing false for the first and fourth
 * flags.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDirectTableEditorPart;
import com.ibm.etools.portaledit.internal.attrview.data.SupportedMarkupAndUrlsData;

import org.eclipse.swt.widgets.Composite;

public class SupportedMarkupAndUrlsDisplayPair extends PortalPair {
	public SupportedMarkupAndUrlsDisplayPair(AVPage page, Composite parent, String labelText, String[] languageArray) {
		data = new SupportedMarkupAndUrlsData(page);
		part = new AVEMFDirectTableEditorPart(data, parent, labelText,
				false, true, false, false, languageArray);
	}
}
