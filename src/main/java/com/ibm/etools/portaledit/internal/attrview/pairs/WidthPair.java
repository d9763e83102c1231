/*
 * Builds a width attribute row: a WidthData model tied to the page, shown through a labeled string
 * field created from that data.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.portaledit.internal.attrview.data.WidthData;

import org.eclipse.swt.widgets.Composite;

public class WidthPair extends PortalPair {

	public WidthPair(AVPage page, Composite parent, String label) {
		super();
		data = new WidthData(page);
		part = new AVStringPart(data, parent, label);
	}	
}
