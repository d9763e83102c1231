package com.ibm.wps.scripting.util;

/***
 * A "Scriptorium" is a scripting laboratory. Scriptorium provides 
 * scripting facilities such as internationalization of text.
 */
public class Scriptorium
{
	private static final String COPYRIGHT =
			"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
			"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * An empty array of resources, used in case no resource is found
	 */
	static final Object[][] NO_RESOURCES = new Object[0][];

	/**
	 * The base name for this laboratory. This is used as the base name where 
	 * Scriptorium searches to build resource bundle catalog names.
	 */
	private final String catalog_name;

	/**
	 * Keeps track of the message "Locale" for this resource bundle.
	 */
	private java.util.Locale iLocale;

	/**
	 * Internal field used for keeping track of the resource bundle of this
	 * instance of Scriptorium.
	 */
	private java.util.ResourceBundle message_bundle = null;

	/**
	 * Last loading problem during resource bundle access
	 */
	private java.lang.Throwable loading_problem = null;

	public Scriptorium(String name)
	{
		super();
		catalog_name = name;
		// Each instance starts with the JVM default locale.
		iLocale = java.util.Locale.getDefault();
		loadMessageBundle(iLocale);
	}

	/**
	 * Internal. Returns the last exception during load that was tolerated temporarily.
	 * @return the last exception during load or null
	 */
	public final java.lang.Throwable getLoadingProblem()
	{
		return loading_problem;
	}

	/**
	 * Converts the exception stack trace of a throwable to a String
	 * @param throwable Throwable; if null, the trace of a new NullPointerException is used
	 * @return String containing the stack trace of throwable
	 */
	public static final String traceToString(Throwable throwable)
	{
		// The result is never null, even for a null argument.
		if (throwable == null)
			throwable = new NullPointerException();
		java.io.StringWriter sw = new java.io.StringWriter();
		throwable.printStackTrace(new java.io.PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * Formats a message using MessageFormat.
	 *
	 * @param key resource bundle key
	 * @param args the objects to be used as placeholders for the
	 *              parameters in the message. The placeholders look like
	 *              {0}, {1}, etc.
	 * @param fbm is the fallback message if the resource bundle key has no
	 *             message.  It may be null.
	 * @return The formatted string, or the fallback message if no entry was found in the
	 *          resource bundle (null if no fallback message was provided).
	 */
	public final String formatMessage(String key, Object args[], String fbm)
	{
		//first check if a message is known for the key in the resource bundle
		String f = null;
		if (key != null)
		{
			try
			{
				// A missing key or any other lookup error leaves f null, so the fallback message
				// applies.
				f = message_bundle.getString(key);
			}
			catch (Exception x)
			{
			}
		}

		if (f == null)
		{
			f = fbm;
		}

		//now process the message through the message format
		String msg = f;
		// Without arguments the text is returned unparsed, so quotes and braces stay as written.
		// If formatting throws, the raw pattern is returned instead.
		if ((args != null) && (args.length > 0) && (f != null))
		{
			try
			{
				msg = java.text.MessageFormat.format(f, args);
			}
			catch (Exception x)
			{
				// ignore
			}
		}
		return msg;
	}

	/**
	 * Loads the message bundle according to the locale
	 * @param aLocale Locale
	 */
	private final void loadMessageBundle(java.util.Locale aLocale)
	{
		// Once a bundle is loaded it is kept for this instance, so a later call with another
		// locale has no effect.
		if (message_bundle != null)
			return;
		try
		{
			message_bundle = java.util.ResourceBundle.getBundle(catalog_name, aLocale);
		}
		catch (Exception x)
		{
			loading_problem = x;
			// On failure an empty bundle takes its place, so lookups fall back to the caller's
			// message. Because the field is then non-null, loading is not retried.
			message_bundle = new java.util.ListResourceBundle()
			{
				public Object[][] getContents()
				{
					return NO_RESOURCES;
				}
			};
		}
	}

	/**
	 * Returns the locale for this laboratory.
	 * @return Locale the locale to be used for this instance of the laboratory.
	 */
	public final java.util.Locale getBundleLocale()
	{
		return iLocale;
	}

	public final void setLocale(java.util.Locale aLocale)
	{
		iLocale = aLocale;
		loadMessageBundle(aLocale);
	}
}
