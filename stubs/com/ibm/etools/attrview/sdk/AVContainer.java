// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a
// composite of a page that holds parts, enabled or disabled as a whole.
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.widgets.Composite;

public abstract class AVContainer {

	public abstract Composite getContainer();

	public void setEnabled(boolean enabled) {
		if (getContainer() != null && !getContainer().isDisposed()) {
			getContainer().setEnabled(enabled);
		}
	}
}
