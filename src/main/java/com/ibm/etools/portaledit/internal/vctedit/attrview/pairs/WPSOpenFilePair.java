/*
 * Builds a pair from a WPSOpenFileData model, shown through a WPSOpenFilePart.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSOpenFileData;
import com.ibm.etools.portaledit.internal.vctedit.attrview.parts.WPSOpenFilePart;

import org.eclipse.swt.widgets.Composite;

	public class WPSOpenFilePair extends WPSPair {
	public WPSOpenFilePair(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

		// The attribute argument is not forwarded here; null is passed instead.
		data = new WPSOpenFileData(page, values, null);
	
		// The text comes from the message bundle, not from comboText; a missing key shows up
		// wrapped in exclamation marks.
		part = new WPSOpenFilePart(data, parent, Messages.getString("_UI_WPSOpenFilePair.0")); //$NON-NLS-1$
	}

}
