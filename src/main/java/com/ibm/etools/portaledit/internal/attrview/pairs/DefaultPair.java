/*
 * Pairs a DefaultData model with a check-button part under the parent, filling the data and part
 * fields inherited from PortalPair.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.data.DefaultData;

import org.eclipse.swt.widgets.Composite;

public class DefaultPair extends PortalPair {
	public DefaultPair(AVPage page, Composite parent, String labelText) {
		data = new DefaultData(page);
		part = new AVCheckButtonPart(data, parent, null, labelText,
				false, 3);
	}
}
