/*
 * Adapts a datastore language descriptor to the Language interface and also acts as its own
 * ObjectID. Locale, title, creation and modification dates come from the wrapped descriptor, and
 * the name and unique name are the locale's string form. reload swaps in a new descriptor in
 * place. getLocales turns the inherited iListModel of Language elements into an iteration of their
 * Locales.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.admin.Language;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.admin.LanguageDescriptorProvider;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * The LanguageElement is tightly coupled with the Language interface.
 */
public class LanguageElement extends AbstractNode implements Language, ObjectID, LanguageDescriptorProvider
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2008 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	private LanguageDescriptor iInstance;

	/**
	 * Default constructor.
	 * @param aModel Model.
	 * @param anInstance Instance.
	 */
	public LanguageElement(AdministrableModel aModel, LanguageDescriptor anInstance) throws ModelException
	{
		super(aModel);
		iInstance = anInstance;
	}

	/**
	 * {@inheritDoc}
	 */
	public LanguageDescriptor getLanguageDescriptor()
	{
		return iInstance;
	}

	/**
	 * Reloads the the objects to reflect the Instance.
	 */
	public void reload(LanguageDescriptor anInstance)
	{
		// Replaces the descriptor used by every getter, so the element's name and unique name
		// follow the new locale.
		iInstance = anInstance;
	}

	/*
	 * ********************************************************************* 
	 * Implementation of the <code>Language</code> interface.
	 * *********************************************************************
	 */

	/**
	 * {@inheritDoc}
	 */
	public Locale getLocale()
	{
		return iInstance.getLocale();
	}

	/**
	 * {@inheritDoc}
	 */
	public ListModel getLocales()
	{
		return new ListModel()
		{
			public Iterator iterator() throws ModelException
			{
				// Each call wraps a fresh iterator from the inherited list model, so iterations
				// are independent.
				return new LocaleIterator(LanguageElement.this.iListModel.iterator());
			}
		};
	}

	/**
	 * Reads one element ahead: the constructor fetches the first locale, and each next returns the
	 * stored locale and fetches the following one. A null locale marks the end, so iteration stops
	 * at the first Language whose locale is null, and next past the end returns null instead of
	 * throwing.
	 */
	static class LocaleIterator implements Iterator
	{
		private Locale iNext;
		private Iterator iIter;

		private void advance()
		{
			if (iIter.hasNext())
				iNext = ((Language)iIter.next()).getLocale();
			else
				iNext = null;
		}

		public LocaleIterator(Iterator aIter)
		{
			iIter = aIter;
			advance();
		}

		public boolean hasNext()
		{
			return iNext != null;
		}

		public Object next()
		{
			Locale retVal = iNext;
			advance();
			return retVal;
		}

		public void remove()
		{
			// Removal is not supported, and the call throws IllegalStateException.
			throw new IllegalStateException("Invalid method."); 
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle(Locale aLocale)
	{
		return iInstance.getTitle(aLocale);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle(Language aLanguage)
	{
		String title = null;
		try
		{
			// Any exception, including a null aLanguage, is logged when the logger is enabled for
			// that level, and null is returned.
			title = iInstance.getTitle(aLanguage.getLocale());
		}
		catch (Exception e)
		{
			Logger logger = LogManager.getLogManager().getLogger(LanguageElement.class);
			if (logger.isLogging(110))
				logger.message(110, "LanguageElement.getTitle", ModelMessages.LOGEXCP_0, e);
		}
		return title;
	}

	/*
	 * ********************************************************************* 
	 * Implementation of the <code>ObjectID</code> interface.
	 * *********************************************************************
	 */

	/** 
	 * {@inheritDoc}
	 */
	public ObjectID getObjectID()
	{
		// The element serves as its own ObjectID.
		return this;
	}

	/** 
	 * {@inheritDoc}
	 */
	public ObjectType getObjectType()
	{
		// The object type is the resource type, which is always UNSPECIFIED.
		return getResourceType();
	}

	/** 
	 * {@inheritDoc}
	 */
	public ResourceType getResourceType()
	{
		return ResourceType.UNSPECIFIED;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getUniqueName()
	{
		// The locale string serves as the unique name. For example, a locale with language "de"
		// and country "CH" gives "de_CH".
		return iInstance.getLocale().toString();
	}

	/** 
	 * {@inheritDoc}
	 */
	public String getName()
	{
		return iInstance.getLocale().toString();
	}

	/** 
	 * {@inheritDoc}
	 */
	public String getDescription(Locale aLocale)
	{
		// Languages carry no description, so both overloads return null.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription(Language aLanguage)
	{
		return null;
	}

	/** 
	 * {@inheritDoc}
	 */
	public Date getCreated()
	{
		return iInstance.getCreated();
	}

	/** 
	 * {@inheritDoc}
	 */
	public Date getLastModified()
	{
		return iInstance.getLastModified();
	}

	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		// Unlike the getters, this method tolerates a null descriptor.
		return this.iInstance == null ? "Language(null)" : "Language,locale=" + this.iInstance.getLocale();
	}

}
