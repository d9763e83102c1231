// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: makes the data util of the kind of web file a template writes (only JSP files here).
package com.ibm.etools.webtools.wizards.basic;

import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.webfilewizard.IWebFileRegionData;

public class WebDataUtilFactory {
	private static String utilId;

	public static void setUtilId(String id) {
		utilId = id;
	}

	public static JSPDataUtil getDataUtil(IWebFileRegionData data) {
		if (!"JSP".equals(utilId)) //$NON-NLS-1$
			throw new IllegalStateException("no data util for " + utilId); //$NON-NLS-1$
		return new JSPDataUtil((IJSPRegionData) data);
	}
}
