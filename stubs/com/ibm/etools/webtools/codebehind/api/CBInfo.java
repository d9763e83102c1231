// Stand-in for the IDE's code-behind framework (com.ibm.etools.webtools.codebehind.api): where a page's
// code-behind class is (its source's path in the project).
package com.ibm.etools.webtools.codebehind.api;

public class CBInfo {
	public String location;

	public CBInfo(String location) {
		this.location = location;
	}
}
