/*
 * Looks up UI strings such as action labels in the UI properties bundle, which is loaded lazily
 * and cached statically. A missing bundle or key yields !key!, and a formatting failure falls back
 * to the unformatted pattern.
 */
package com.ibm.etools.portal.pagedataview.wbitasks;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class UIResourceHandler {
	
	private static ResourceBundle fgResourceBundle = null;
	
	private static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle("com.ibm.etools.portal.pagedataview.wbitasks.wbitasks_ui"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			return null;
		}
	}
	
	public static String getString(String key) {
		
		// Null marks both a bundle not yet loaded and a failed load, so loading is retried on each
		// call until it succeeds.
		if (fgResourceBundle == null) {
			fgResourceBundle = getResourceBundle();
		}	
	
		if (fgResourceBundle != null) {
			try		{
				return fgResourceBundle.getString(key);
			} catch (MissingResourceException e) {
				// An unknown key comes back as !key!, e.g.
				// !InsertWBITaskMessageAction.actionText!, and does not throw.
				return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
			}
		} else {
			return "!" + key + "!"; //$NON-NLS-2$ //$NON-NLS-1$
		}
		
	}
	
	public static String getString(String key, Object[] arguments) {
		
		try {
			// If MessageFormat rejects the pattern with IllegalArgumentException, the plain
			// looked-up string is returned.
			return MessageFormat.format(getString(key), arguments);
		} catch (IllegalArgumentException e) {
			return getString(key);
		}
		
	}

}
