// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. A renderer contributed to the kit: the file extensions it draws and its extension element.
package com.ibm.iwt.thumbnail;

import org.eclipse.core.runtime.IConfigurationElement;

public interface IThumbnailRendererElement {
	String[] getFilter();

	IConfigurationElement getConfigurationElement();
}
