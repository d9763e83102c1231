// Stand-in for the IDE's thumbnail kit (com.ibm.iwt.thumbnail, which no registry serves): only the
// members the project calls. Reads the renderers contributed to the kit's extension point; the host's registry is not
// here, so there are none.
package com.ibm.iwt.thumbnail;

import java.util.Iterator;

public class ThumbnailReaderContributionsRegistryReader {
	public ThumbnailReaderContributionsRegistryReader(String extensionPoint) {
	}

	/** The contributed renderer elements; null when there are none. */
	public Iterator getContributions() {
		return null;
	}
}
