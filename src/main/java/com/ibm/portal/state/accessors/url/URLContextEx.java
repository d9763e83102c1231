package com.ibm.portal.state.accessors.url;

/**
 * A plain URLContext must be cast to this type to query isJavaScript.
 */
public interface URLContextEx extends URLContext {
	/**
	 * Return if the URL is a JavaScript code fragment starting with javascript:
	 * @return true if the URL is a JavaScript code fragment 
	 */
	public boolean isJavaScript();
}
