// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a folder
// of pages of the attributes view.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVContents;

public abstract class AVFolder implements AVContents {

	protected abstract AVPage[] getPages();

	public void dispose() {
		AVPage[] pages = getPages();
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (pages[i] != null) {
				pages[i].dispose();
			}
		}
	}
}
