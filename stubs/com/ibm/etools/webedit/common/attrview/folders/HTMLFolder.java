// Stand-in for the IDE page designer's attribute folders (com.ibm.etools.webedit.common.attrview.folders), a
// host framework: the folder of one kind of tag, showing the page of the selected tag.
package com.ibm.etools.webedit.common.attrview.folders;

import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.ArrayList;
import java.util.List;

public abstract class HTMLFolder extends AVFolder {
	private HTMLFolderDescriptor folderDescriptor;
	private HTMLPageDescriptor pageDescriptor;
	private AttributesView view;
	private final List pages = new ArrayList();

	protected abstract HTMLPage createPage(HTMLPageDescriptor descriptor);

	public HTMLFolderDescriptor getFolderDescriptor() {
		return folderDescriptor;
	}

	public void setFolderDescriptor(HTMLFolderDescriptor folderDescriptor) {
		this.folderDescriptor = folderDescriptor;
	}

	public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
		this.pageDescriptor = pageDescriptor;
	}

	public void setView(AttributesView view) {
		this.view = view;
	}

	/** Creates a page for each page of the folder's descriptor. */
	public void createContents() {
		HTMLPageDescriptor[] descriptors = folderDescriptor.getPages();
		for (int i = 0; i < descriptors.length; i++) {
			HTMLPage page = createPage(descriptors[i]);
			if (page != null) {
				page.setFolder(this);
				pages.add(page);
			}
		}
	}

	public AVPage[] getPages() {
		return (AVPage[]) pages.toArray(new AVPage[pages.size()]);
	}
}
