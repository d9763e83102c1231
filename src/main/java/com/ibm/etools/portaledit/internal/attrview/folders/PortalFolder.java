package com.ibm.etools.portaledit.internal.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.attrview.PortalAttributesViewFactory;
import com.ibm.etools.portaledit.internal.attrview.PortalFolderDescriptor;
import com.ibm.etools.portaledit.internal.attrview.PortalPageDescriptor;
import com.ibm.etools.portaledit.internal.attrview.pages.PortalPage;

import java.util.ArrayList;

/**
 * Pages are matched to the selected descriptor by identity (==), not by equals().
 */
public class PortalFolder extends AVFolder {
	protected ArrayList pages = new ArrayList();
	protected PortalFolderDescriptor folderDescriptor;
	protected PortalPageDescriptor pageDescriptor;

/**
 * A null page is never stored, so entries in pages are not expected to be null.
 */
private void addPage(PortalPage page) {
	if (page != null && pages != null) 
		pages.add(page);
}


public void createContents() {
	super.createContents();
}


/**
 * Disposes the contents of the receiver.
 */
public void dispose() {
	// Each page is disposed before the list is cleared, and the folder itself is disposed last.
	// The emptied list lets getPages() rebuild the pages later.
	if (pages != null) {
		int size = pages.size();
		for (int i = 0; i < size; i++) 
			((AVPage)pages.get(i)).dispose();
		pages.clear();
	}
	super.dispose();
}


/**
 * Returns the folder descriptor.
 */
public PortalFolderDescriptor getFolderDescriptor() {
	return folderDescriptor;
}


/**
 * Returns the page descriptor associated with the selected page.
 */
public PortalPageDescriptor getPageDescriptor() {
	return pageDescriptor;
}


/**
 * Returns the pages in this folder, creating them from the folder
 * descriptor on first use.
 */
protected AVPage[] getPages() {
	// Pages are built only when the list is empty and a folder descriptor is set. The factory may
	// return null for a descriptor, and that descriptor is skipped.
	if ((pages == null || pages.size() <= 0) && folderDescriptor != null) {
		PortalPageDescriptor[] descriptors = folderDescriptor.getPages();
		PortalPage page = null;
		if (descriptors != null) {
			for (int i = 0; i < descriptors.length; i++) {
				page = PortalAttributesViewFactory.createPage(descriptors[i]);
				if (page != null) {
					page.setFolder(this);
					page.setPageDescriptor(descriptors[i]);
					addPage(page);
				}
			}
		}
	}
	if (pages != null && 0 < pages.size()) {
		int size = pages.size();
		AVPage []pageArray = new AVPage[size];
		for (int i = 0; i < size; i++) 
			pageArray[i] = (AVPage)pages.get(i);
		return pageArray;
	}
	// With no pages this returns null, not an empty array.
	return null;
}


/**
 * Selects a tab given an index.
 */
public void selectTab(int tabIndex) {
	// An out-of-range index leaves the page descriptor unchanged but is still passed to super.
	if (pages != null && 0 <= tabIndex && tabIndex < pages.size()) {
		AVPage page = (AVPage)pages.get(tabIndex);
		if (page != null && page instanceof PortalPage) {
			setPageDescriptor(((PortalPage)page).getPageDescriptor());
		}
	}
	super.selectTab(tabIndex);
}


/**
 * Sets the folder descriptor.
 */
public void setFolderDescriptor(PortalFolderDescriptor folderDescriptor) {
	this.folderDescriptor = folderDescriptor;
}


/**
 * Sets the page descriptor associated with the selected page.
 */
public void setPageDescriptor(PortalPageDescriptor pageDescriptor) {
	this.pageDescriptor = pageDescriptor;
}


public void updateData(com.ibm.etools.attrview.AVEditorContextProvider provider) {
	if (pages != null) {
		int size = pages.size();
		for (int i = 0; i < size; i++ ) {
			AVPage page = (AVPage)pages.get(i);
			if (page != null) {
				if (page instanceof PortalPage) {
					// only the page matching the selected descriptor is updated and selected
					if (pageDescriptor != null && pageDescriptor == ((PortalPage)page).getPageDescriptor()) {
						page.updateData(provider);
						selectPage(page);
					}
				} else {
					page.updateData(provider);
				}
			}
		}
	}
}


public String getHelpId() {
	// folderDescriptor must have been set before this is called.
	return folderDescriptor.getHelpId();
}
}
