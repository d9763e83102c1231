/*
 * Holds four preview key strings, all sharing the "ibmpzn." prefix; as interface fields they are
 * implicitly public, static and final.
 */
package com.ibm.websphere.personalization.preview;

/**
 * The PreviewConstants interface contains the constants for the Personalization preview
 * framework.
 */
public interface PreviewConstants
{
    static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724S31, \u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * These are compile-time constants, so callers inline the values and must be recompiled after
	 * any change.
	 */
	public static final String PREVIEW_STATE_COOKIE_KEY = "ibmpzn.previewCookie";
	
	public static final String PREVIEW_STATE_SESSION_KEY = "ibmpzn.previewSession";
	
	public static final String PREVIEW_KEY = "ibmpzn.previewPortal";
	
	public static final String PREVIEW_STATE_SHOWHIDDEN_KEY = "ibmpzn.previewShowHidden";
}
