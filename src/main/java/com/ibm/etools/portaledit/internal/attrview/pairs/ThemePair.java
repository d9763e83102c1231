/*
 * Pairs a ThemeData model with a dropdown part under the parent, setting the data and part fields
 * that PortalPair's accessors read.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.ThemeData;

import org.eclipse.swt.widgets.Composite;

public class ThemePair extends PortalPair {
	public ThemePair(AVPage page, Composite parent, String labelText) {
		data = new ThemeData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
