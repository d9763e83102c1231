/*
 * Gives an element the same text for its label and its tooltip. For a FileInfo that text is the
 * name of the folder holding the file: it comes from the entry name when the file is archived, and
 * from the file location otherwise. Any other element uses its toString.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IImageItemTooltipProvider;
import com.ibm.iwt.thumbnail.ImageItemLabelProvider;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class PortalImageItemLabelProvider extends ImageItemLabelProvider implements IImageItemTooltipProvider {

	PortalImageItemLabelProvider() {
		super();

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		return getSampleDescription(element);
	}


	public String getTooltip(Object element) {
		return getSampleDescription(element);
	}

	/**
	 * Drops the last segment and returns the new last one, so "samples/portal/thumb.gif" becomes
	 * "portal"; a one-segment path has no segment left, and IPath then returns null.
	 */
	static String getDescription(String entryNameOrJar) {
		return ((IPath) new Path(entryNameOrJar)).removeLastSegments(1).lastSegment();
	}
	private String getSampleDescription(Object element) {
		if (element instanceof FileInfo) {
			FileInfo fileInfo = (FileInfo) element;
			if (fileInfo.isArchived()) {
				return getDescription(fileInfo.getEntryName());
			} else {
				return fileInfo.getLocation().removeLastSegments(1).lastSegment();
			}
		}
		return element.toString();
	}

}
