/*
 * Reports a configuration error whose message, when given alone, is treated as a key into the
 * proxy's message resource bundle. The getMessage and getLocalizedMessage overrides both look the
 * key up through the private locale helper and fall back to the raw text when no translation
 * exists.
 */
package com.ibm.mashups.proxy.exceptions;

import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.extension.ResourceBundleProvider;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AjaxProxyConfigurationException extends Exception implements Constants {

	/**
	 * Set only by the single-String constructor; when null, both message getters defer to
	 * Throwable.
	 */
	private String message;
	private static final long serialVersionUID = 6025702878556790905L;
	
	/**
	 * @param message
	 */
	public AjaxProxyConfigurationException(String message) {
	    super(message);
	    this.message = message;
	}
	
	/**
	 * @param cause
	 */
	public AjaxProxyConfigurationException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * @param message
	 * @param cause
	 */
	public AjaxProxyConfigurationException(String message, Throwable cause) {
		// The message is not stored in the field here, so no bundle lookup happens for it.
		super(message, cause);
	}

	/* (non-Javadoc)
	 * 
	 * @see java.lang.Throwable#getLocalizedMessage()
	 */
	@Override
	 public String getLocalizedMessage() {
	     if (this.message == null) {
	         return super.getLocalizedMessage();
	     } else {
	         String localizedMessage = getLocalizedMessage(Locale.getDefault());
	         if (localizedMessage != null) {
	         	return localizedMessage;
	         } else {
	             return this.message;
	         }
	     }
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	 public String getMessage() {
	     if (this.message == null) {
	         return super.getMessage();
	     } else {
	         // Always English, unlike getLocalizedMessage, which uses the default locale.
	         String localizedMessage = getLocalizedMessage(Locale.ENGLISH);
	         if (localizedMessage != null) {
	         	return localizedMessage;
	         } else {
	             return this.message;
	         }
	     }
	}
	
	private String getLocalizedMessage(Locale locale) {
		ResourceBundle resourceBundle = ResourceBundleProvider.getResourceBundle( locale, "com.ibm.mm.proxy.resources.Messages" );
		
		String msg = null;
		if (resourceBundle != null) {
			try {
				// A missing key leaves msg null, so callers return the raw message.
				msg = resourceBundle.getString(message);
			} catch (MissingResourceException e) {
			}
		}
		return msg;
	}
}
