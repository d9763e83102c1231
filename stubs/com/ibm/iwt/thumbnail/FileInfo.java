// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. An image file, on disk or an entry of an archive.
package com.ibm.iwt.thumbnail;

import org.eclipse.core.runtime.IPath;

public class FileInfo {
	private final IPath location;
	private final String entryName;

	public FileInfo(IPath location, String entryName) {
		this.location = location;
		this.entryName = entryName;
	}

	public IPath getLocation() {
		return location;
	}

	public String getEntryName() {
		return entryName;
	}

	public boolean isArchived() {
		return entryName != null;
	}
}
