package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptorHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Checks arguments and delegates to SearchSourceDescriptorPersister, passing the category's object
 * ID.
 */
public class SearchSourceDescriptorHomeImpl
	extends ResourceHomeImpl
	implements SearchSourceDescriptorHome
{
	/**
	 * Indexes into each locale's data array. LOD_N_ENTRIES is the array length, so a new entry
	 * needs a new index and a larger count.
	 */
	public static final int LOD_TITLE = 0;
	public static final int LOD_DESCRIPTION = 1;
	public static final int LOD_N_ENTRIES = 2;

	public SearchSourceDescriptorHomeImpl()
	{
		super();
		this.persister = SearchSourceDescriptorPersister.getPersister();
	}

	/**
	 * Builds the object in memory only. A null category throws NullPointerException in the
	 * constructor, and the guid is not checked here.
	 */
	public SearchSourceDescriptor create(SearchCategoryDescriptor category, String guid)
	{
		return new SearchSourceDescriptorImpl((SearchSourceDescriptorPersister)persister, category, guid);
	}

	public List findByCategory(SearchCategoryDescriptor category) throws DataBackendException
	{
		if (category == null)
			throw new IllegalArgumentException("category must not be null!");

		// The category's object ID must be an ObjectIDImpl, or the cast throws ClassCastException.
		return ((SearchSourceDescriptorPersister)persister).findByCategory((ObjectIDImpl)category.getObjectID());
	}

	public boolean existCategoryAndGUID(SearchCategoryDescriptor category, String guid)
		throws DataBackendException
	{
		if (category == null)
			throw new IllegalArgumentException("category must not be null!");
		if (guid == null || guid.length() == 0)
			throw new IllegalArgumentException("guid must not be null or empty String!");

		return ((SearchSourceDescriptorPersister)persister).existCategoryAndGUID(
			(ObjectIDImpl)category.getObjectID(),
			guid);
	}

	public SearchSourceDescriptor findByCategoryAndGUID(
		SearchCategoryDescriptor category,
		String guid)
		throws DataBackendException
	{
		if (category == null)
			throw new IllegalArgumentException("category must not be null!");
		if (guid == null || guid.length() == 0)
			throw new IllegalArgumentException("guid must not be null or empty String!");

		return ((SearchSourceDescriptorPersister)persister).findByCategoryAndGUID(
			(ObjectIDImpl)category.getObjectID(),
			guid);
	}

	/**
	 * The last argument to the pattern finders is false for contains and true for starts-with. A
	 * null or empty pattern is rejected before any query.
	 */
	public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException
	{
		if (aLocale == null)
			throw new IllegalArgumentException("Locale must not be null!");
		if (aPattern == null || aPattern.length() == 0)
			throw new IllegalArgumentException("Pattern must not be null or empty!");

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

		return ((SearchSourceDescriptorPersister)persister).findByDescriptionPattern(
			aLocale,
			aPattern,
			true);
	}
}
