// Stand-in for the IDE's attributes view kit (com.ibm.etools.attrview.sdk), a host framework: a folder
// of pages of the attributes view.
package com.ibm.etools.attrview.sdk;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AttributesView;

public abstract class AVFolder implements AVContents {
	private AttributesView view;
	private int selectedTab = -1;

	protected AVFolder() {
	}

	protected AVFolder(AttributesView view) {
		this.view = view;
	}

	public void setView(AttributesView view) {
		this.view = view;
	}

	/** Makes the contents of the pages that have their container. */
	public void createContents() {
		AVPage[] pages = getPages();
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (pages[i] != null && pages[i].getPageContainer() != null) {
				pages[i].create();
			}
		}
	}

	public void selectTab(int tabIndex) {
		selectedTab = tabIndex;
	}

	/** Shows the page: selects its tab. */
	public void selectPage(AVPage page) {
		AVPage[] pages = getPages();
		for (int i = 0; pages != null && i < pages.length; i++) {
			if (pages[i] == page) {
				selectTab(i);
			}
		}
	}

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
