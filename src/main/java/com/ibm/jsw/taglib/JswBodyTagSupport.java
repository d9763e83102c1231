package com.ibm.jsw.taglib;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Body-tag counterpart of JswTagSupport with the same path and resource helpers.
 */
public abstract class JswBodyTagSupport extends BodyTagSupport {
	private static final String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor Ltd.  2001, 2002";

	public String getContextPath() {
		return (JswTagUtility.getContextPath(pageContext));
	}

	public String getFullServletPath() {
		return (JswTagUtility.getFullServletPath(pageContext));
	}

	public String getPathFromFullyQualifiedName(String fullPath) {
		return (JswTagUtility.getPathFromFullyQualifiedName(fullPath));
	}

	/**
	 * Gets string from locale-specific resources for a given key.
	 */
	public String getString(String resourceKey) {
		return (JswTagUtility.getInstance(pageContext).getString(resourceKey));
	}

	/**
	 * Gets and formats string from locale-specific resources for a given key.
	 */
	public String getString(String resourceKey, String[] parms) {
		return (JswTagUtility.getInstance(pageContext).getString(resourceKey,
				parms));
	}

	/**
	 * Gets and formats string from locale-specific resources for a given key.
	 */
	public String getString(String resourceKey, String parm) {
		return (JswTagUtility.getInstance(pageContext).getString(resourceKey,
				parm));
	}

	/**
	 * Gets and formats string from locale-specific resources for a given key.
	 */
	public String getString(String resourceKey, String parm1, String parm2) {
		return (JswTagUtility.getInstance(pageContext).getString(resourceKey,
				parm1, parm2));
	}

	/**
	 * Uses getRelativeSrc, unlike JswTagSupport, which uses getRelativeSrcWithInstance.
	 */
	public String getRelativeSrc(String value) {
		return (JswTagUtility.getRelativeSrc(pageContext, value));
	}

}
