/*
 * Pairs an AllowedSkinData model with a table editor part; the table's columns are taken from
 * AllowedSkinData.COLUMNS, keeping part and data in step.
 */
package com.ibm.etools.portaledit.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.contributor.AVEMFTableEditorPart;
import com.ibm.etools.portaledit.internal.attrview.data.AllowedSkinData;

import org.eclipse.swt.widgets.Composite;

public class AllowedSkinPair extends PortalPair {
	public AllowedSkinPair(AVPage page, Composite parent, String labelText) {
		data = new AllowedSkinData(page);
		part = new AVEMFTableEditorPart(data, parent, labelText,
				true, true, false, AllowedSkinData.COLUMNS);
	}
}
