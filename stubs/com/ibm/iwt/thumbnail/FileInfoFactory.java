// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. Makes the FileInfo of an image file on disk; the label provider names it
// in the IDE's thumbnail viewer, which is not made here.
package com.ibm.iwt.thumbnail;

import org.eclipse.core.runtime.IPath;

public class FileInfoFactory {
	public static FileInfo createFileInfo(IPath location, IImageItemTooltipProvider labelProvider) {
		return new FileInfo(location, null);
	}
}
