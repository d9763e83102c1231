/*
 * Pairs an AllowedPortletsData model with a table editor part whose columns come from that data
 * class's COLUMNS constant, so data and table share one column layout.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portaledit.internal.attrview.data.AllowedPortletsData;

import org.eclipse.swt.widgets.Composite;

public class AllowedPortletsPair extends PortalPair {
	public AllowedPortletsPair(AVPage page, Composite parent, String labelText) {
		data = new AllowedPortletsData(page);
		part = new AVEMFTableEditorPart(data, parent, labelText,
				true, true, false, AllowedPortletsData.COLUMNS);
	}
}
