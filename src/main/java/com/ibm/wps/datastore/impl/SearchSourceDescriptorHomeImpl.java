/*
 * Checks arguments for search source descriptor queries and hands each one to the shared
 * SearchSourceDescriptorPersister. Queries that take a category pass only the category's object
 * ID, so the persister works on IDs. A null or empty category, source, guid, locale or pattern is
 * refused with IllegalArgumentException before the persister is called. Title and description
 * searches each share one persister method, where a boolean chooses starts-with (true) or contains
 * (false). create builds an unsaved object bound to the same persister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.SearchSourceDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public class SearchSourceDescriptorHomeImpl
	extends ResourceHomeImpl<SearchSourceDescriptor>
	implements SearchSourceDescriptorInternalHome
{
	/**
	 * Indexes into each locale's value array in LocaleDataMap.
	 * SearchSourceDescriptorImpl.addLocale stores the title at 0 and the description at 1, so
	 * these values must keep that order.
	 */
	public static final int LOD_TITLE = 0;
	public static final int LOD_DESCRIPTION = 1;
	/**
	 * Number of localized values per locale, used to size each LocaleDataMap of a source
	 * descriptor.
	 */
	public static final int LOD_N_ENTRIES = 2;

	public SearchSourceDescriptorHomeImpl(DomainDataStore dataStore)
	{
		super();
		// Every home instance shares the one persister singleton, so all queries go through the
		// same mapping.
		this.persister = SearchSourceDescriptorPersister.getPersister();
	}

	/**
	 * Builds the object in memory only. A null category throws NullPointerException in the
	 * constructor, and the source and guid are not checked here.
	 */
	public SearchSourceDescriptor create(SearchCategoryDescriptor category, String source, String guid)
	{
		return new SearchSourceDescriptorImpl((SearchSourceDescriptorPersister)persister, category, source, guid);
	}

	public List findByCategory(SearchCategoryDescriptor category) throws DataBackendException
	{
		// The category is checked here because its object ID is read before the persister is
		// reached.
		if (category == null)
			throw new IllegalArgumentException("category must not be null!");

		return ((SearchSourceDescriptorPersister)persister).findByCategory((ObjectIDImpl)category.getObjectID());
	}

	public boolean existCategorySourceAndGUID(SearchCategoryDescriptor category, String source, String guid)
		throws DataBackendException
	{
		// This query needs all three keys. The shared check covers category and source, and the
		// guid is checked right after.
		checkCategoryAndSource(category, source);
		if (guid == null || guid.length() == 0)
			throw new IllegalArgumentException("guid must not be null or empty String!");

		return ((SearchSourceDescriptorPersister)persister).existCategorySourceAndGUID(
			(ObjectIDImpl)category.getObjectID(), source, guid);
	}

	public SearchSourceDescriptor findByCategorySourceAndGUID(
		SearchCategoryDescriptor category,
		String source,
		String guid)
		throws DataBackendException
	{
		checkCategoryAndSource(category, source);
		if (guid == null || guid.length() == 0)
			throw new IllegalArgumentException("guid must not be null or empty String!");

		return ((SearchSourceDescriptorPersister)persister).findByCategorySourceAndGUID(
			(ObjectIDImpl)category.getObjectID(), source, guid);
	}

	public List findByCategoryAndSource(SearchCategoryDescriptor category, String source) throws DataBackendException
	{
		checkCategoryAndSource(category, source);
		// No guid is involved, so the list holds every descriptor the persister finds for this
		// category and source pair.
		return ((SearchSourceDescriptorPersister)persister).findByCategoryAndSource((ObjectIDImpl)category.getObjectID(), source);
	}

	public boolean existCategoryAndSource(SearchCategoryDescriptor category, String source) throws DataBackendException
	{
		checkCategoryAndSource(category, source);
		return ((SearchSourceDescriptorPersister)persister).existCategoryAndSource((ObjectIDImpl)category.getObjectID(), source);
	}

	public List findBySource(String source) throws DataBackendException
	{
		if (source == null || source.length() == 0)
			throw new IllegalArgumentException("source must not be null or empty String!");
		// Only the source is checked, and there is no category restriction in this query.
		return ((SearchSourceDescriptorPersister)persister).findBySource(source);
	}

	/**
	 * Shared precondition for the category-and-source queries. The category is tested first, so
	 * when both arguments are bad the category message is the one thrown.
	 */
	private static void checkCategoryAndSource(SearchCategoryDescriptor category, String source)
	{
		if (category == null)
			throw new IllegalArgumentException("category must not be null!");
		if (source == null || source.length() == 0)
			throw new IllegalArgumentException("source must not be null or empty String!");
	}

	public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");
		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

		// The final false is the only difference from findByTitleStartsWith, which passes true.
		return ((SearchSourceDescriptorPersister)persister).findByTitlePattern(aLocale, aPattern, false);
	}

	public List findByTitleStartsWith(Locale aLocale, String aPattern)
		throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");
		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");
		return ((SearchSourceDescriptorPersister)persister).findByTitlePattern(aLocale, aPattern, true);
	}

	public List findByDescriptionContains(Locale aLocale, String aPattern)
		throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");
		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");
		return ((SearchSourceDescriptorPersister)persister).findByDescriptionPattern(
			aLocale,
			aPattern,
			false);
	}

	public List findByDescriptionStartsWith(Locale aLocale, String aPattern)
		throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");
		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

		// The final true is the only difference from findByDescriptionContains, which passes
		// false.
		return ((SearchSourceDescriptorPersister)persister).findByDescriptionPattern(
			aLocale,
			aPattern,
			true);
	}
}
