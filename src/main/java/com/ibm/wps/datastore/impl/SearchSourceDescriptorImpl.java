/*
 * Holds one search source descriptor in memory: its category reference, source and guid, settings
 * such as URI and SIAPI flag, localized texts and special parameters. Titles and descriptions sit
 * in a LocaleDataMap with LOD_N_ENTRIES values per locale. Any access to a locale the map lists
 * but has not loaded first asks the persister to read it. Special parameters live in a
 * ParameterMap. The persister reaches both maps through getLocaleData and getParameterData. clone
 * loads pending locales before copying, and equals adds most fields and both maps to the
 * superclass check.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.SearchSourceDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class SearchSourceDescriptorImpl
	extends ResourceImpl
	implements SearchSourceDescriptor, ResourceImpl.LocaleDO, ResourceImpl.ParameterDO
{
	private static final long serialVersionUID = -2338764359734532345L;
	private String implementationName;
	private boolean siAPI;
	private String uri;
	private String source;
	private ObjectID searchCategoryObjectID;
	private String guid;
	private ObjectID securityReferenceID;
	private ParameterMap parameters;
	private LocaleDataMap localeData;


	/**
	 * Leaves category, source and guid null. The package-private setters below can fill them in
	 * later.
	 */
	SearchSourceDescriptorImpl(SearchSourceDescriptorPersister persister)
	{
		super(persister);

		this.parameters = new ParameterMap();
		this.localeData = new LocaleDataMap(SearchSourceDescriptorHomeImpl.LOD_N_ENTRIES);
	}

	public SearchSourceDescriptorImpl(
		SearchSourceDescriptorPersister persister,
		SearchCategoryDescriptor category,
		String source,
		String guid)
	{
		super(persister);

		this.parameters = new ParameterMap();
		this.localeData = new LocaleDataMap(SearchSourceDescriptorHomeImpl.LOD_N_ENTRIES);
		// Only the category's object ID is kept, not the category object. A null category fails
		// here with NullPointerException.
		this.searchCategoryObjectID = category.getObjectID();
		this.source = source;
		this.guid = guid;
	}

	public String getImplementationName()
	{
		return implementationName;
	}

	public void setImplementationName(String implName)
	{
		this.implementationName = implName;
	}

	public boolean isSIAPI()
	{
		return siAPI;
	}

	public void setSIAPI(boolean isSiapi)
	{
		this.siAPI = isSiapi;
	}

	public String getURI()
	{
		return uri;
	}

	public void setURI(String uri)
	{
		this.uri = uri;
	}

	public ObjectID getSearchCategoryObjectID()
	{
		return searchCategoryObjectID;
	}

	void setSearchCategoryObjectID(ObjectID oid)
	{
		// A null ID is stored without a check. Any other ID must carry the resource type of the
		// search category persister's mapping.
		if(oid !=null)
			checkResourceType(oid, SearchCategoryDescriptorPersister.getPersister().theMapping.getResourceType());
		searchCategoryObjectID = oid;
	}

	public String getSource()
	{
		return source;
	}

	void setSource(String source)
	{
		this.source = source;
	}

	public String getGuid()
	{
		return guid;
	}

	void setGuid(String guid)
	{
		// Unlike the public constructor, this setter refuses a null or empty guid.
		if(guid == null || guid.length() == 0)
			throw new IllegalArgumentException("guid must not be null or an empty string!");

		this.guid = guid;
	}

	public ObjectID getSecurityReferenceID()
	{
		return securityReferenceID;
	}

	public void setSecurityReferenceID(ObjectID securityReferenceID)
	{
		this.securityReferenceID = securityReferenceID;
	}

	public String getTitle(Locale aLocale)
	{
		// For a listed but unloaded locale, the persister reads it first. A null result from that
		// read makes the getter return null instead of consulting the map.
		if(localeData.isSupportedLocaleNotLoaded(aLocale))
		{
			SearchSourceDescriptorPersister sPers = (SearchSourceDescriptorPersister) persister;
			if (sPers.readLazyDependant(
				SearchSourceDescriptorHomeImpl.LOD_TITLE,
				this,
				aLocale)
				== null)
			{
				return null;
			}
		}

		return localeData.getLocaleSetting(
			aLocale,
			SearchSourceDescriptorHomeImpl.LOD_TITLE);
	}

	public void setTitle(Locale aLocale, String aTitle)
	{
		// When the lazy read returns null, the title is not stored and no error is raised.
		if(localeData.isSupportedLocaleNotLoaded(aLocale))
		{
			SearchSourceDescriptorPersister sPers = (SearchSourceDescriptorPersister) persister;
			if (sPers.readLazyDependant(
				SearchSourceDescriptorHomeImpl.LOD_TITLE,
				this,
				aLocale)
				== null)
				{ return; }
		}

		localeData.setLocaleSetting(
			aLocale,
			SearchSourceDescriptorHomeImpl.LOD_TITLE,
			aTitle);
	}

	public String getDescription(Locale aLocale)
	{
		if(localeData.isSupportedLocaleNotLoaded(aLocale))
		{
			SearchSourceDescriptorPersister sPers = (SearchSourceDescriptorPersister) persister;
			// Loads through the same persister call as getTitle, with the title index. The value
			// is then taken from index 1 of the same locale entry.
			if (sPers.readLazyDependant(
				SearchSourceDescriptorHomeImpl.LOD_TITLE,
				this,
				aLocale)
				== null)
			{
				return null; 
			}
		}
		return localeData.getLocaleSetting(
			aLocale,
			SearchSourceDescriptorHomeImpl.LOD_DESCRIPTION);
	}

	public void setDescription(Locale aLocale, String aDescription)
	{
		if(localeData.isSupportedLocaleNotLoaded(aLocale))
		{
			SearchSourceDescriptorPersister sPers = (SearchSourceDescriptorPersister) persister;
			// Same lazy read as setTitle. When it returns null, the description is not stored and
			// no error is raised.
			if (sPers.readLazyDependant(
				SearchSourceDescriptorHomeImpl.LOD_TITLE,
				this,
				aLocale)
				== null)
				{ return; }
		}
		localeData.setLocaleSetting(
			aLocale,
			SearchSourceDescriptorHomeImpl.LOD_DESCRIPTION,
			aDescription);
	}

	public void addLocale(Locale aLocale, String title, String description)
	{
		// The array order must follow LOD_TITLE and LOD_DESCRIPTION: title at 0, description at 1.
		localeData.addLocaleSettings(aLocale, new String[] { title, description });
	}

	public Collection getLocales()
	{
		return localeData.getSupportedLocales();
	}

	public void removeLocale(Locale aLocale)
	{
		localeData.remove(aLocale);
	}

	public void removeLocales()
	{
		localeData.clear();
	}

	public DependantMap getLocaleData()
	{
		return localeData;
	}

	public Collection getSpecialParameterNames()
	{
		return parameters.getCleanedSelectors();
	}

	public void setSpecialParameter(String name, String value)
	{
		parameters.setParameter(name, value);
	}

	public String getSpecialParameterValue(String name)
	{
		// The cast expects string values, which is what setSpecialParameter stores.
		return (String) parameters.getParameterValue(name);
	}

	public void removeSpecialParameter(String name)
	{
		parameters.removeParameter(name);
	}

	public void removeSpecialParameters()
	{
		parameters.removeParameters();
	}

	public DependantMap getParameterData()
	{
		return parameters;
	}

	public void toStringBuffer(StringBuffer buffer)
	{
		super.toStringBuffer(buffer);

		buffer.append("\timplementationName: ").append(implementationName);
		newLine(buffer);
		buffer.append("\tsiAPI: ").append(siAPI);
		newLine(buffer);
		buffer.append("\turi: ").append(uri);
		newLine(buffer);
		buffer.append("\tsearchCategoryObjectID: ");
		printOID(searchCategoryObjectID, buffer);
		newLine(buffer);
		buffer.append("\tsource: ").append(source);
		newLine(buffer);
		buffer.append("\tguid: ").append(guid);
		newLine(buffer);
		buffer.append("\tlocaleData: ");
		localeData.printLocaleData(buffer);
		newLine(buffer);
		buffer.append("\tparameters: ").append(parameters);
		newLine(buffer);
	}

	public Object clone()
	{
		SearchSourceDescriptorImpl newDO = (SearchSourceDescriptorImpl) super.clone();
		// Both maps are replaced by their own clones so the copy does not share them with this
		// object.
		if(newDO.parameters != null)
			newDO.parameters = (ParameterMap) parameters.clone();
		if(newDO.localeData != null)
		{
			// load all lazily read locales before copying the locale data
			Iterator iter = localeData.getSupportedLocales().iterator();
			while (iter.hasNext())
			{
				Locale aLocale = (Locale) iter.next();
				// Each pending locale is loaded into this object's map before the clone, so the
				// copied map includes its values.
				if(localeData.isSupportedLocaleNotLoaded(aLocale))
				{
					SearchSourceDescriptorPersister sPers =
						(SearchSourceDescriptorPersister) persister;
					sPers.readLazyDependant(
						SearchSourceDescriptorHomeImpl.LOD_DESCRIPTION,
						this,
						aLocale);
				}
			}
			newDO.localeData = (LocaleDataMap) localeData.clone();
		}
		return newDO;
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof SearchSourceDescriptorImpl))
			return false;

		SearchSourceDescriptorImpl other = (SearchSourceDescriptorImpl) obj;

		// super.equals runs first. The chain of && stops at the first mismatch and returns false
		// without comparing the rest.
		return super.equals(obj)
			&& equal(implementationName, other.implementationName)
			&& siAPI == other.siAPI
			&& equal(uri, other.uri)
			&& equal(searchCategoryObjectID, other.searchCategoryObjectID)
			&& equal(source, other.source)
			&& equal(guid, other.guid)
			&& equal(localeData, other.localeData)
			&& equal(parameters, other.parameters);
	}
}
