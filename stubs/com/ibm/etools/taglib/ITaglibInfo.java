// Stand-in for the IDE's tag library support (com.ibm.etools.taglib), a host framework: a tag
// library a page imports (only the members the project calls).
package com.ibm.etools.taglib;

public interface ITaglibInfo {
	String getPrefix();

	String getURI();

	boolean isURIFromTLD();

	boolean isWebXMLEntry();

	/** Where the tag library descriptor is; its URI where no other place is known. */
	default String getLocation() {
		return getURI();
	}
}
