package com.ibm.etools.portaledit.internal;

import org.eclipse.core.runtime.IPath;

/** A theme or skin offered as a sample: its unique name and the location of its preview picture. */
public class PortalSampleItem {
	private final IPath imgFileLocation;
	private final String uniqueName;

	public PortalSampleItem(IPath imgFileLocation, String uniqueName) {
		this.imgFileLocation = imgFileLocation;
		this.uniqueName = uniqueName;
	}

	public IPath getImgFileLocation() {
		return imgFileLocation;
	}

	public String getUniqueName() {
		return uniqueName;
	}
}
