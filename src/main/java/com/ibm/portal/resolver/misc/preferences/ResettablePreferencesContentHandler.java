package com.ibm.portal.resolver.misc.preferences;

/**
 * A Preferences content handler that passes its Preferences events on to another one, which can be exchanged
 * so that the handler can be used again.
 */
public interface ResettablePreferencesContentHandler extends PreferencesContentHandler {

	/**
	 * @return the handler that receives the Preferences events
	 */
	PreferencesContentHandler getPreferencesContentHandler();

	/**
	 * @param handler
	 *            the handler that is to receive the Preferences events
	 */
	void setPreferencesContentHandler(PreferencesContentHandler handler);
}
