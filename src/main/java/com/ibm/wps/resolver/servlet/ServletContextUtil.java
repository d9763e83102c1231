package com.ibm.wps.resolver.servlet;

import javax.servlet.ServletContext;

public class ServletContextUtil {
	
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Requires a non-null context, checked only when assertions are enabled. Returns the context's
	 * path unchanged.
	 */
	public static final String getContextPath(final ServletContext ctx) {
		assert (null != ctx);
		return ctx.getContextPath();
	}

}
