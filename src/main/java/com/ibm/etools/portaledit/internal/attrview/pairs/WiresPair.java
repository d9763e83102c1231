/*
 * Builds a wires attribute row: a WiresData model tied to the page, shown in a WiresTablePart laid
 * out by WiresData.COLUMNS, with expand, read-only and auto-add all switched off.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.WiresTablePart;
import com.ibm.etools.portaledit.internal.attrview.data.WiresData;

import org.eclipse.swt.widgets.Composite;

public class WiresPair extends PortalPair {

	public WiresPair(AVPage page, Composite parent, String label) {
		super();
		boolean expand = false;
		boolean readOnly = false;
		boolean autoAdd = false;
		data = new WiresData(page);
		part = new WiresTablePart(data, parent, label, expand, readOnly, autoAdd, WiresData.COLUMNS);
	}	
}
