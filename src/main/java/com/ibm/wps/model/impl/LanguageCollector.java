package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Language;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * LanguageCollector is an IterableListModel for Languages specified
 * by their Locales and add to a list.
 */
class LanguageCollector
	extends ListCollector
	implements IterableListModel
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	private Locale[] iLocalesCollection;

	/**
	 * creates a Language Collector with a collection of locales.
	 * @param aCollectionLocales A Collection of Locales.
	 */
	public LanguageCollector(Collection aCollectionLocales)
	{
		super();
		if (aCollectionLocales == null)
			throw new IllegalArgumentException("LoanguageCollector: missing parameter.");

		// create array of locales
		iLocalesCollection = new Locale[aCollectionLocales.size()];
		Iterator iterator = aCollectionLocales.iterator();

		int i = 0;
		while (iterator.hasNext())
		{
			iLocalesCollection[i] = (Locale)iterator.next();
			i++;
		}
	}

	/**
	 * creates a Language Collector with a single locale.
	 * @param aLocale A single locale.
	 */
	public LanguageCollector(Locale aLocale)
	{
		super();
		if (aLocale == null)
			throw new IllegalArgumentException("LoanguageCollector: missing parameter.");
		iLocalesCollection = new Locale[1];
		iLocalesCollection[0] = aLocale;

	}

	/**
	 * Checks if a Locale of a Language exists in the Locale list.
	 * @param aElement The Language to be checked.
	 * @return <code>true</code> if the locale exists.
	 */
	public boolean accept(Object aElement) throws ModelException, DataException
	{
		// is a selected language in locale list
		for (int i = 0; i < iLocalesCollection.length; i++)
		{
			// aElement must be a Language. Locales match only by Locale.equals, so "en" does not
			// match "en_US".
			if (((Language)aElement).getLocale().equals(iLocalesCollection[i]))
				return true;
		}
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("LanguageCollector: ");
		// Lists the locales collected so far, not the configured ones.
		Iterator iterator = this.iList.iterator();

		while (iterator.hasNext())
		{
			buffer.append(iterator.next());
			if (iterator.hasNext())
				buffer.append(", ");
		}
		return buffer.toString();
	}

	/** 
	 * {@inheritDoc}
	 */
	public boolean visit(Object element) throws DataException, ModelException
	{
		Language language;
		if (this.accept(element))
		{
			language = (Language)element;
			// Collects the Locale, not the Language.
			this.iList.add(language.getLocale());
		}
		// Returns false for every element, matched or not.
		return false;
	}

}
