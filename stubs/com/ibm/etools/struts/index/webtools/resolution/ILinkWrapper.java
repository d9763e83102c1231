// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: a link that
// wraps the link as written in its file.
package com.ibm.etools.struts.index.webtools.resolution;

public interface ILinkWrapper {
	String getRawLink();
}
