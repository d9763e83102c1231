// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. What a thumbnail is labelled and its tooltip, from its file.
package com.ibm.iwt.thumbnail;

public interface IImageItemTooltipProvider {
	String getText(Object element);

	String getTooltip(Object element);
}
