package com.ibm.wps.portlets.framework;

import java.util.Locale;

/**
 * WpsEditBean represents the parameters needed to configure an edit window in WPS
 * 
 */
public class WpsEditBean {
	/**
	 * String properties start empty rather than null, so getters return "" until a setter runs;
	 * the setters store whatever they receive, including null.
	 */
	protected String serverName = "";
	protected String cancelURI = "";
	protected String saveURI = "";
	protected String height = "";
	protected String width = "";

	protected java.util.Locale locale = null;

	/**
	 * Returns the location to send the user to when they cancel this edit window
	 */
	public String getCancelURI() {
		return cancelURI;
	}

	/**
	 * Returns the height of the edit window
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * Returns the locale to be used for this edit window
	 */
	public java.util.Locale getLocale() {
		// A null locale is replaced by the JVM default on first read and kept, so later changes to
		// the default are not seen; setLocale(null) brings this fallback back.
		if (locale == null) {
			locale = java.util.Locale.getDefault();
		}
		return locale;
	}

	/**
	 * Returns the location to send the user to when they click save in this edit window
	 */
	public String getSaveURI() {
		return saveURI;
	}

	/**
	 * Returns the server name for this edit request
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * Returns the width of the edit window
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * Sets the location to send the user to when they cancel this edit request
	 */
	public void setCancelURI(String v) {
		cancelURI = v;
	}

	/**
	 * Sets the height for this edit window
	 */
	public void setHeight(String v) {
		height = v;
	}

	/**
	 * Sets the locale to be used for this edit window
	 */
	public void setLocale(java.util.Locale v) {
		locale = v;
	}

	/**
	 * Sets the location to send the user to when they click save in this edit request
	 */
	public void setSaveURI(String v) {
		saveURI = v;
	}

	/**
	 * Sets the server name for this edit request
	 */
	public void setServerName(String v) {
		serverName = v;
	}

	/**
	 * Sets the width for this edit window
	 */
	public void setWidth(String v) {
		width = v;
	}

} // end WpsEditBean
