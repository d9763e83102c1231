/*
 * Pairs an ActiveData model with a check-button part under the parent; the data is created first
 * because the part's constructor receives it.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.data.ActiveData;

import org.eclipse.swt.widgets.Composite;

public class ActivePair extends PortalPair {
	public ActivePair(AVPage page, Composite parent, String labelText) {
		data = new ActiveData(page);
		part = new AVCheckButtonPart(data, parent, null, labelText,
				false, 3);
	}
}
