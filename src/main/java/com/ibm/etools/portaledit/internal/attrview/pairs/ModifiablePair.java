/*
 * Pairs a ModifiableData model with a dropdown part under the parent, setting the data field
 * before the part that is constructed around it.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.ModifiableData;

import org.eclipse.swt.widgets.Composite;

public class ModifiablePair extends PortalPair {
	public ModifiablePair(AVPage page, Composite parent, String labelText) {
		data = new ModifiableData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
