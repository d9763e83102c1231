/*
 * Gathers string constants for a portal project: the nature id, the default context root, and the
 * names of the portal content, theme, skin and JavaSource folders, a preview image and "nls".
 */
package com.ibm.etools.portaledit.internal;

public interface PortalProjectNatureConstants {
	
	public final static String NATURE_ID =
		"com.ibm.etools.portaledit.portalprojectnature";  //$NON-NLS-1$
		
	public static final String DEFAULT_CONTEXT_ROOT = "wps"; //$NON-NLS-1$

	/**
	 * Portal specific folders
	 */
	public static final String DEFAULT_PORTAL_CONTENT_FOLDER = "PortalContent"; //$NON-NLS-1$
	public static final String THEME_FOLDER = "themes"; //$NON-NLS-1$
	public static final String SKIN_FOLDER = "skins"; //$NON-NLS-1$
	public static final String PREVIEW_NAME = "preview.gif"; 
	
	public static final String JAVASOURCE = "JavaSource";
	public static final String NLS = "nls";
}
