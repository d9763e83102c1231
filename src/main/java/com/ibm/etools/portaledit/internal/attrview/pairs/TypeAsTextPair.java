/*
 * Pairs a TypeAsTextData model with a string part given true as its fourth argument; TypePair uses
 * TypeData with a dropdown part instead.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.TypeAsTextData;

import org.eclipse.swt.widgets.Composite;

public class TypeAsTextPair extends PortalPair {
	public TypeAsTextPair(AVPage page, Composite parent, String labelText) {
		data = new TypeAsTextData(page);
		part = new AVStringPart(data, parent, labelText, true);
	}
}
