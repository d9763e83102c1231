// Stand-in for the IDE page designer's attribute pairs (com.ibm.etools.webedit.common.attrview.pairs), a host
// framework: the data of one attribute and the part that shows it.
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.swt.widgets.Composite;

public abstract class HTMLPair {
	protected AVData data;
	protected AVPart part;

	public AVData getData() {
		return data;
	}

	public AVPart getPart() {
		return part;
	}

	public Composite getContainer() {
		return part == null ? null : part.getContainer();
	}

	public void dispose() {
		if (part != null) {
			part.dispose();
		}
		part = null;
		data = null;
	}
}
