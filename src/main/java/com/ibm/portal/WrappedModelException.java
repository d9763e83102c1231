package com.ibm.portal;

import java.util.Locale;

/**
 * A {@link java.lang.Throwable throwable} that supports localization.
 */
public abstract class WrappedModelException
	extends ModelException
	implements Localized
{
	
	// Constants ----------------------------------------------------
	
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	/**
	 * Fixed value; changing it makes previously serialized instances fail to deserialize.
	 */
	private final static long serialVersionUID = 7L;
	
	// Attributes ----------------------------------------------------

	private final Localized localized; // NOPMD: serialized field
	
	// Constructors -------------------------------------------------
	
	/**
	 * Constructs a new {@link WrappedModelException} wrapping the specified
	 * {@link java.lang.Throwable throwable} and implementing the provided
	 * {@link com.ibm.portal.Localized} interface.
	 * 
	 * @param localized the {@link com.ibm.portal.Localized} object to
	 * delegate this {@link WrappedModelException}'s localization to.
	 * @param cause the {@link java.lang.Throwable throwable} to wrap.
	 */
	protected WrappedModelException( Localized localized, Throwable cause )
	{
		// Java requires the superclass call first; the assert only checks with assertions enabled,
		// otherwise a null localized fails on the first Localized call.
		super( cause );
		assert localized != null;
		this.localized = localized;
	}

	/**
	 * Constructs a new {@link WrappedModelException} wrapping the specified
	 * {@link java.lang.Throwable throwable}.
	 * 
	 * @param cause the {@link java.lang.Throwable throwable} to wrap.
	 */
	protected WrappedModelException( Throwable cause )
	{
		// Reuses the cause if it already implements Localized; otherwise the stack-trace decorator
		// answers only for the default locale captured here.
		this( ThrowableLocalized.getLocalized( cause ), cause );
	}
	
	// Localized implementation --------------------------------------
	
	/**
	 * Returns the localized stacktrace message for the specified
	 * <code>locale</code>.
	 * 
	 * @param locale the locale to return the message for.
	 * @return the localized message for the specified <code>locale</code>.
	 */
	public String getDescription(Locale locale)
	{
		// Delegated; with the stack-trace decorator any locale other than the captured default
		// returns null.
		return localized.getDescription( locale );
	}
	
	/**
	 * Returns a {@link ListModel} for the locales that this 
	 * {@link WrappedModelException} supports. 
	 * 
	 * @return a {@link ListModel} of supported locales.
	 * @see WrappedModelException#getDescription
	 * @see WrappedModelException#getTitle
	 * @see Localized#getLocales
	 */
	public ListModel<Locale> getLocales()
	{
		// Delegated, so the locales offered always match those getTitle and getDescription answer
		// for.
		return localized.getLocales();
	}
	
	/**
	 * Returns the localized message for the specified
	 * <code>locale</code>.
	 * 
	 * @param locale the locale to return the message for.
	 * @return the localized message for the specified <code>locale</code>.
	 * @see WrappedModelException#getDescription
	 * @see WrappedModelException#getLocales
	 * @see Localized#getTitle(Locale)
	 */
	public String getTitle(Locale locale)
	{
		// Delegated; with the stack-trace decorator this is the cause's localized message for the
		// default locale only.
		return localized.getTitle( locale );
	}

}
