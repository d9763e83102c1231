// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. A thumbnail labelled by its file.
package com.ibm.iwt.thumbnail;

public class ImageItemLabelProvider implements IImageItemTooltipProvider {
	public String getText(Object element) {
		return element instanceof FileInfo ? ((FileInfo) element).getLocation().lastSegment() : String.valueOf(element);
	}

	public String getTooltip(Object element) {
		return getText(element);
	}
}
