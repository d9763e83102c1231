package com.ibm.portal;

import com.ibm.wps.state.utils.collections.SingleElementIterator;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Locale;

/**
 * {@link com.ibm.portal.Localized} implementation decorating
 * {@link java.lang.Throwable throwables} that do not implement the
 * {@link com.ibm.portal.Localized} interface.
 */
public class ThrowableLocalized
	implements Localized, IterableListModel<Locale>
{

	// Constants ----------------------------------------------------

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	// Class methods ------------------------------------------------

	/**
	 * Returns a {@link com.ibm.portal.Localized} instance for the specified
	 * {@link java.lang.Throwable throwable}. This method returns the specified
	 * <code>throwable</code> if it implements the
	 * {@link com.ibm.portal.Localized} interface - otherwise a new instance
	 * decorating the <code>throwable</code> is returned.
	 * 
	 * @param throwable
	 *            the throwable to return a {@link com.ibm.portal.Localized}
	 *            instance for.
	 * @return the resultant {@link com.ibm.portal.Localized} instance.
	 * @see com.ibm.portal.ThrowableLocalized#ThrowableLocalized(Throwable)
	 */
	public final static Localized getLocalized(Throwable throwable)
	{
		// With assertions disabled a null throwable is not rejected here; the resulting decorator
		// then throws NullPointerException from getDescription and, when the locale matches, from
		// getTitle.
		assert throwable != null;

		// A throwable that already implements Localized is returned as it is, so its own
		// localization wins over the stack-trace text used by this decorator.
		return throwable instanceof Localized ? (Localized) throwable
				: new ThrowableLocalized(throwable);
	}

	// Attributes ----------------------------------------------------

	private final Throwable delegate;
	/**
	 * Captured once per instance, so a later Locale.setDefault does not change which locale this
	 * instance offers or accepts.
	 */
	private final Locale locale = Locale.getDefault();

	// Constructors -------------------------------------------------

	/**
	 * Constructs a new {@link ThrowableLocalized} decorating the specified
	 * {@link java.lang.Throwable throwable}.
	 * 
	 * @param delegate
	 *            the {@link java.lang.Throwable throwable} to decorate.
	 */
	public ThrowableLocalized(Throwable delegate)
	{
		this.delegate = delegate;
	}

	// Localized implementation --------------------------------------

	/**
	 * <p>
	 * Returns the stacktrace message ({@link Throwable#printStackTrace}) for
	 * the specified <code>locale</code>.
	 * </p>
	 * 
	 * @param locale
	 *            the locale to return the stacktrace message for.
	 * @return the stacktrace message for the specified <code>locale</code>, or
	 *         <code>null</code> if <code>locale</code> does not match the
	 *         {@link java.util.Locale#getDefault default locale}.
	 * @see com.ibm.portal.ThrowableLocalized#getLocales
	 * @see java.lang.Throwable#getMessage
	 * @see Localized#getDescription(Locale)
	 */
	public String getDescription(Locale locale)
	{
		// Only the captured default locale gets text; every other locale, including a null one,
		// yields null, so callers should ask with a locale taken from getLocales.
		if (matches(locale))
		{
			final StringWriter writer = new StringWriter();
			final PrintWriter printer = new PrintWriter(writer);
			delegate.printStackTrace(printer);
			// Closing the printer flushes any pending output into the writer before its text is
			// read.
			printer.close();
			return writer.toString();
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns a {@link ListModel} for the locales that this {@link Localized}
	 * supports - the {@link ListModel} representing the
	 * {@link java.util.Locale#getDefault default locale} only.
	 * 
	 * @return a {@link ListModel} containing the
	 *         {@link java.util.Locale#getDefault default locale}.
	 * @see com.ibm.portal.ThrowableLocalized#getDescription
	 * @see com.ibm.portal.ThrowableLocalized#getTitle
	 * @see Localized#getLocales
	 */
	public IterableListModel<Locale> getLocales()
	{
		// This instance is its own locale list, holding exactly the captured default locale.
		return this;
	}

	/**
	 * Returns the localized throwable message for the specified
	 * <code>locale</code>.
	 * 
	 * @param locale
	 *            the locale to return the localized throwable message for.
	 * @return the localized throwable message for the specified
	 *         <code>locale</code>, or <code>null</code> if the
	 *         <code>locale</code> does not match the
	 *         {@link java.util.Locale#getDefault default locale}.
	 * @see com.ibm.portal.ThrowableLocalized#getDescription
	 * @see com.ibm.portal.ThrowableLocalized#getLocales
	 * @see java.lang.Throwable#getLocalizedMessage
	 * @see Localized#getTitle(Locale)
	 */
	public String getTitle(Locale locale)
	{
		return matches(locale) ? delegate.getLocalizedMessage() : null;
	}

	// ListModel implementation -------------------------------------

	/**
	 * Returns an {@link Iterator} that iterates over the elements of this
	 * {@link ListModel}.
	 * 
	 * @inheritDoc
	 */
	public Iterator<Locale> iterator()
	{
		// A fresh iterator on each call lets the one-element list be iterated any number of times.
		return new SingleElementIterator<Locale>(locale);
	}

	// Private -------------------------------------------------------

	/**
	 * Returns <code>true</code> iff <code>this</code> has the same
	 * {@link java.util.Locale#getDefault default locale} as the specified
	 * <code>locale</code> parameter.
	 * 
	 * @param locale
	 *            the locale to compare.
	 * @return <code>true</code> iff <code>this</code> has the same
	 *         {@link java.util.Locale#getDefault default locale} as the
	 *         specified <code>locale</code> parameter.
	 */
	private final boolean matches(Locale locale)
	{
		// Locale.equals compares language, country and variant, so with a captured en_US a request
		// for plain en does not match; a null captured locale would match every request.
		return this.locale == null || this.locale.equals(locale);
	}

}
