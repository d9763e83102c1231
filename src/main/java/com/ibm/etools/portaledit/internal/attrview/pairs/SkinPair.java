/*
 * Pairs a SkinData model with a dropdown part; the data is created first because the dropdown part
 * is constructed around it.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.SkinData;

import org.eclipse.swt.widgets.Composite;

public class SkinPair extends PortalPair {
	public SkinPair(AVPage page, Composite parent, String labelText) {
		data = new SkinData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
