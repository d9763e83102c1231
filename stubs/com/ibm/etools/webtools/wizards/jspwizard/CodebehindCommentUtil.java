// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the comment that ties a page to its page code. Page code is the host's, so no page has it
// here and the comment is empty.
package com.ibm.etools.webtools.wizards.jspwizard;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

public class CodebehindCommentUtil {
	public static String getComment(IWTRegionData data) {
		return ""; //$NON-NLS-1$
	}
}
