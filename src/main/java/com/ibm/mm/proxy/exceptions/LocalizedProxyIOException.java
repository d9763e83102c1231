/*
 * Carries a message that is treated as a key into the com.ibm.mm.proxy.resources.Messages bundle
 * and turned into text only when it is read. Every constructor chains to the three-argument one,
 * which stores the key, cause and locale and fetches a bundle factory for that locale. getMessage
 * delegates to getLocalizedMessage, so both return the looked-up text, or the key itself when no
 * entry exists.
 */
package com.ibm.mm.proxy.exceptions;

import com.ibm.mm.proxy.ResourceBundleFactory;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * This exception may be used by 3rd party developers to make message localizable.<br>
 *
 */
public class LocalizedProxyIOException extends IOException {

	private static final long serialVersionUID = 4991978270757787836L;


	private String message;
	private Throwable cause;
	private ResourceBundleFactory bundleFactory;
	private Locale locale;

	public LocalizedProxyIOException(String message) {
		this(message, Locale.getDefault());
	}

	public LocalizedProxyIOException(String message, Throwable cause)
	{
		this(message, cause, Locale.getDefault());
	}

	public LocalizedProxyIOException(String message, Locale locale)
	{
		this(message, null, locale);
	}

	public LocalizedProxyIOException(String message, Throwable cause, Locale locale)
	{
		this.message = message;
		this.cause = cause;
		this.locale = locale;
		bundleFactory = ResourceBundleFactory.getInstance(locale);
	}


	@Override
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String getLocalizedMessage() {
		String msg;
		try {
			// A null locale passed to the constructor falls back to the JVM default here.
			Locale l = (locale != null) ? locale : Locale.getDefault();
			msg = bundleFactory.getResourceBundle(l, "com.ibm.mm.proxy.resources.Messages").getString(message);
		} catch(MissingResourceException e) {
			//is not available, so simply return the plain String
			msg = message;
		}
		return msg;
	}

	@Override
	public String getMessage() {
		return getLocalizedMessage();
	}
}
