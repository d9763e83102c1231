// Stand-in for the IDE page designer's attribute pages (com.ibm.etools.webedit.common.attrview), a host framework: names the
// folder class and its pages.
package com.ibm.etools.webedit.common.attrview;

public class HTMLFolderDescriptor {
	private final String className;
	private final String name;
	private final HTMLPageDescriptor[] pages;

	public HTMLFolderDescriptor(String className, String name, HTMLPageDescriptor[] pages) {
		this.className = className;
		this.name = name;
		this.pages = pages;
		for (int i = 0; i < pages.length; i++) {
			pages[i].setFolder(this);
		}
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return name;
	}

	public HTMLPageDescriptor[] getPages() {
		return pages;
	}
}
