package com.ibm.portal.tags.common;

import com.ibm.portal.Localized;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Defines utility methods for printing title and description of localized objects.
 *
 */
public abstract class AbstractLocalizedTag extends AbstractPortalTag {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, "
			+ "(C) Copyright Example Corp. 2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger logger = Logger.getLogger(AbstractLocalizedTag.class.getName());

	/**
	 * Prints the title of the localzed object.
	 *
	 * @param localizedObject to print title for.
	 */
	protected void printTitle(Localized localizedObject) throws IOException {
		// The level check keeps the entering call from running when FINEST logging is off.
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(getClass().getName(), "printTitle", localizedObject);
		}
		// The resolver gets every locale the request lists, in the client's order of preference.
		pageContext.getOut().print(getLocalizedStringResolver().getTitle(localizedObject, pageContext.getRequest().getLocales()));
	}

	/**
	 * Prints the description of the localzed object.
	 *
	 * @param localizedObject to print description for.
	 */
	protected void printDescription(Localized localizedObject) throws IOException {
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(getClass().getName(), "printDescription", localizedObject);
		}
		pageContext.getOut().print(getLocalizedStringResolver().getDescription(localizedObject, pageContext.getRequest().getLocales()));
	}

	/**
	 * Prints the title of the localzed object using specoific locale.
	 *
	 * @param localizedObject to print title for.
	 * @param locale locale to use.
	 */
	protected void printTitle(Localized localizedObject, Locale locale) throws IOException {
		// This check also avoids building the argument array when FINEST logging is off.
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(getClass().getName(), "printTitle", new Object[] { localizedObject, locale });
		}
		// The one locale is wrapped as a one-element enumeration, so the same resolver method that
		// takes the request's locale list can be used.
		pageContext.getOut().print(getLocalizedStringResolver().getTitle(localizedObject, new SingletonEnum(locale)));
	}

	/**
	 * Prints the description of the localzed object using specifc locale.
	 *
	 * @param localizedObject to print description for.
	 * @param locale locale to use.
	 */
	protected void printDescription(Localized localizedObject, Locale locale) throws IOException {
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(getClass().getName(), "printDescription", new Object[] { localizedObject, locale });
		}
		pageContext.getOut().print(getLocalizedStringResolver().getDescription(localizedObject, new SingletonEnum(locale)));
	}

	/**
	 * One-shot enumeration that yields its locale once, even if it is null. It cannot be reset, so
	 * each call creates a new one.
	 */
	private static class SingletonEnum implements Enumeration {
		private final Locale iLocale;

		private boolean fDone;

		public SingletonEnum(Locale locale) {
			iLocale = locale;
			fDone = false;
		}

		public boolean hasMoreElements() {
			return !fDone;
		}

		public Object nextElement() {
			// A second call throws, as the Enumeration contract requires.
			if (fDone) {
				throw new NoSuchElementException();
			} else {
				fDone = true;
				return iLocale;
			}
		}
	}

}
