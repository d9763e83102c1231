// Stand-in for the IDE's tag library support (com.ibm.etools.webtools.taglib), a host framework:
// only the members the project calls.
package com.ibm.etools.webtools.taglib;

import com.ibm.etools.taglib.ITaglibInfo;

import org.eclipse.core.resources.IProject;

/** A tag library a page imports: its URI (or descriptor path in the project) and its prefix. */
public class TaglibInfo implements ITaglibInfo {
	private final String uri;
	private String prefix;

	public TaglibInfo(IProject project, String uri, String location) {
		this.uri = uri;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getURI() {
		return uri;
	}

	public boolean isURIFromTLD() {
		return false;
	}

	public boolean isWebXMLEntry() {
		return false;
	}
}
