// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. A thumbnail of the grid: its image file, labelled by its provider.
package com.ibm.iwt.thumbnail;

import org.eclipse.core.runtime.IPath;

public class ImageItem {
	private final FileInfo fileInfo;
	private final IImageItemTooltipProvider provider;

	public ImageItem(IPath path, IRenderer renderer, ImageThreadManager manager) {
		this(path, renderer, manager, new ImageItemLabelProvider());
	}

	public ImageItem(IPath path, IRenderer renderer, ImageThreadManager manager, IImageItemTooltipProvider provider) {
		this.fileInfo = new FileInfo(path, null);
		this.provider = provider;
	}

	public String getLabel() {
		return provider.getText(fileInfo);
	}

	public String getTooltipText() {
		return provider.getTooltip(fileInfo);
	}
}
