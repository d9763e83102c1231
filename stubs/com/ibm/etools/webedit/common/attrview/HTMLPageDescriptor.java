// Stand-in for the IDE page designer's attribute pages (com.ibm.etools.webedit.common.attrview), a host framework: names the
// page class for a tag, the page name and help id, and the folder it is in.
package com.ibm.etools.webedit.common.attrview;

public class HTMLPageDescriptor {
	private final String className;
	private final String name;
	private final String helpId;
	private HTMLFolderDescriptor folder;

	public HTMLPageDescriptor(String className, String name, String helpId) {
		this.className = className;
		this.name = name;
		this.helpId = helpId;
	}

	public String getClassName() {
		return className;
	}

	public String getName() {
		return name;
	}

	public HTMLFolderDescriptor getFolder() {
		return folder;
	}

	void setFolder(HTMLFolderDescriptor folder) {
		this.folder = folder;
	}
}
