package com.ibm.portal.services.contentmapping.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.services.localizer.Localizer;

import java.util.Collections;
import java.util.Locale;

/**
 * Basic exception thrown as the superclass of all exceptions that can occur when interacting with mappings from
 * contentIds to content paths.
 * 
 */
public abstract class ContentMappingException extends Exception implements Localized
{

	private static final long serialVersionUID = 1L;

	/**
	 * Every query below delegates here. Constructors taking a Localized store it unchecked, so it
	 * may be null.
	 */
	private Localized localized = null;

	/**
	 * Uses the class name of this exception as the title of its Localized.
	 */

	public ContentMappingException()
	{
		super();
		// getClass() gives the runtime subclass, so the title names the concrete exception, not
		// this class.
		this.localized = new SimpleLocalized(this.getClass().getName());
	}

	/**
	 * @param message
	 *            passed on to the Exception's constructor.
	 * @param cause
	 *            the exception that caused this to be thrown. If cause is a Localized, then it is used as this object's
	 *            Localized, otherwise the message is used as the Localized in this object.
	 */
	public ContentMappingException(String message, Throwable cause)
	{
		super(message, cause);
		// A Localized cause is shared, not wrapped, so its title and description win over message.
		if (cause instanceof Localized)
		{
			this.localized = (Localized) cause;
		}
		else
		{
			this.localized = new SimpleLocalized(message);
		}
	}

	/**
	 * @param message
	 *            passed on to the Exception's constructor and used as the Localized in this object.
	 */
	public ContentMappingException(String message)
	{
		super(message);
		this.localized = new SimpleLocalized(message);
	}

	/**
	 * @param cause
	 *            the exception that caused this to be thrown. If cause is a Localized, then it is used as this object's
	 *            Localized, otherwise the cause's localized message is used as the Localized in this object.
	 */
	public ContentMappingException(Throwable cause)
	{
		super(cause);
		if (cause instanceof Localized)
		{
			this.localized = (Localized) cause;
		}
		else
		{
			// A null cause throws NullPointerException here, because its localized message is read
			// directly.
			this.localized = new SimpleLocalized(cause.getLocalizedMessage());
		}
	}

	/**
	 * Super constructor with Localized member specified.
	 * 
	 * @param l
	 *            the Localized the query methods delegate to
	 */
	public ContentMappingException(Localized l)
	{
		super();
		this.localized = l;
	}

	/**
	 * Super constructor with Localized member specified.
	 * 
	 * @param l
	 *            the Localized the query methods delegate to
	 * @param message
	 *            a String passed on to Exception
	 * @param cause
	 *            a Throwable passed on to Exception
	 */

	public ContentMappingException(Localized l, String message, Throwable cause)
	{
		super(message, cause);
		this.localized = l;
	}

	/**
	 * Super constructor with Localized member specified.
	 * 
	 * @param l
	 *            the Localized the query methods delegate to
	 * @param message
	 *            a String passed on to Exception
	 */
	public ContentMappingException(Localized l, String message)
	{
		super(message);
		this.localized = l;
	}

	/**
	 * Super constructor with Localized member specified.
	 * 
	 * @param l
	 *            the Localized the query methods delegate to
	 * @param cause
	 *            a Throwable passed on to Exception
	 */

	public ContentMappingException(Localized l, Throwable cause)
	{
		super(cause);
		this.localized = l;
	}

	/**
	 * @return the locales of this object's localized, or <code>null</code> if localized is <code>null</code>.
	 */
	@Override
	public ListModel<Locale> getLocales()
	{
		// Stays null when no Localized was given, so callers must handle a null list.
		ListModel<Locale> result = null;

		if (this.localized != null)
		{
			result = this.localized.getLocales();
		}

		return result;
	}

	/**
	 * @return the description of this object's localized, or <code>null</code> if localized is <code>null</code>.
	 */
	@Override
	public String getDescription(Locale l)
	{
		// Same null rule as getLocales; the locale is passed through unchanged.
		String result = null;

		if (this.localized != null)
		{
			result = this.localized.getDescription(l);
		}

		return result;
	}

	/**
	 * @return the title of this object's localized, or <code>null</code> if localized is <code>null</code>.
	 */
	@Override
	public String getTitle(Locale l)
	{
		String result = null;

		if (this.localized != null)
		{
			result = this.localized.getTitle(l);
		}

		return result;
	}

	/**
	 * Fallback for the plain-text constructors: one text answers for every locale.
	 */
	private static class SimpleLocalized implements Localized
	{
		private final String message;

		public SimpleLocalized(String msg)
		{
			message = msg;
		}

		@Override
		public ListModel<Locale> getLocales()
		{
			// Built on each call and lists only the default locale, although getTitle returns the
			// same text for any locale.
			return ListModelHelper.from(Collections.singletonList(Localizer.getDefault()));
		}

		@Override
		public String getTitle(Locale locale)
		{
			return this.message;
		}

		@Override
		public String getDescription(Locale locale)
		{
			// No separate description is kept; only the title carries the text.
			return null;
		}

	}
}
