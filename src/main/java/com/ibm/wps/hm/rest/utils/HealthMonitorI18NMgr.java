/*
 * Selects one message bundle for a caller's ordered list of preferred locales and formats messages
 * from it. The constructor flags Hebrew or Arabic as the first locale and resolves the bundle
 * once, so every later getMessage call reads that same bundle. Parameterized lookups run the
 * fetched text through MessageFormat.
 */
package com.ibm.wps.hm.rest.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class HealthMonitorI18NMgr {

	public static final String COPYRIGHT = "\ufffd Copyright Acme Software 2008-2009.";

	private static final String RESOURCE_NAME = "HMAPIMessage";

	private ResourceBundle rbServlet;

	private Locale[] locales;

	private boolean bidi = false;

	/**
	 * The array must hold at least one locale, because both the bidi check and getLocale read
	 * element zero.
	 */
	public HealthMonitorI18NMgr(Locale[] locales) {
		this.locales = locales;
		if (locales[0].getLanguage().equals(new Locale("he", "", "").getLanguage()) 
				|| locales[0].getLanguage().equals(new Locale("ar", "", "").getLanguage()) ) {
			bidi = true;
		}
		rbServlet = getBundle(locales, RESOURCE_NAME);
	}

	public Locale[] getLocales() {
		return this.locales;
	}

	public Locale getLocale() {
		return this.locales[0];
	}

	public boolean isBiDi() {
		return this.bidi;
	}

	public boolean isRTL() {
		return false;
	}

	public boolean isBiDiLTR() {
		return this.bidi;
	}

	private ResourceBundle getBundle(Locale[] locales, String rbName) {
		for (int i = 0; i < locales.length; i++) {
			try {
				ResourceBundle b = ResourceBundle.getBundle("com.ibm.wps.hm.rest." + rbName, locales[i]);
				// ResourceBundle.getBundle can quietly fall back to the default-locale or base
				// bundle, so a bundle is accepted only when its language matches the requested
				// one. For example, a request for "fr" that resolves to the base bundle has
				// language "" and is skipped.
				if (!locales[i].getLanguage().equals(b.getLocale().getLanguage()))
					continue;
				else
					return b;
			} catch (MissingResourceException me) {
			}
		}

		// English is the fallback when no listed locale yields a matching bundle. If even this
		// lookup fails, the MissingResourceException escapes from the constructor.
		return ResourceBundle.getBundle("com.ibm.wps.hm.rest." + rbName,
				Locale.ENGLISH);
	}

	public String getMessage(String number) {
		return getMessage(rbServlet, number);
	}

	private String getMessage(ResourceBundle rb, String number) {
		String msg = null;
		if (rbServlet != null) {
			try {
				msg = rb.getString(number);
			} catch (MissingResourceException e) {
				// A missing key produces a visible marker, for example "???HM001???", rather than
				// an exception.
				msg = "???" + number + "???";
			}
		}
		return msg;
	}

	public String getMessage(String number, Object[] parms) {
		// The message text is a MessageFormat pattern. For example, "Server {0} down" with {"s1"}
		// gives "Server s1 down", and single quotes in the text act as escapes.
		return MessageFormat.format(getMessage(number), parms);
	}

	public String getMessage(ResourceBundle rb, String number, Object[] parms) {
		return MessageFormat.format(getMessage(rb, number), parms);
	}

}
