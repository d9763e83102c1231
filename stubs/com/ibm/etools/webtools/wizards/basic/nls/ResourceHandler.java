/* Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards.basic.nls.ResourceHandler),
 * a host framework: its translated texts; only the members the project calls. */
package com.ibm.etools.webtools.wizards.basic.nls;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceHandler {
	/** The text of the key in the wizards' messages, or the key where none is shipped. */
	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle("com.ibm.etools.webtools.wizards.basic.nls.wizards").getString(key); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
