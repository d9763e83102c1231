/*
 * Pairs a TypeData model with a dropdown part; setEnabled in PortalPair enables or disables this
 * part after construction.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFDropdownPart;
import com.ibm.etools.portaledit.internal.attrview.data.TypeData;

import org.eclipse.swt.widgets.Composite;

public class TypePair extends PortalPair {
	public TypePair(AVPage page, Composite parent, String labelText) {
		data = new TypeData(page);
		part = new AVEMFDropdownPart(data, parent, labelText, true);
	}
}
