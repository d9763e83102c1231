/*
 * Holds one transformation application descriptor in memory. It has scalar fields such as name,
 * GUID, active flag and owning web module, plus two dependant maps, parameters and per-locale
 * texts, which the persister reads and replaces through getParameterData, getLocaleData and their
 * package setters. Locale texts may arrive lazily, so each title or description accessor first
 * asks the persister to load a locale that is supported but not yet loaded. clone loads every such
 * locale before copying the maps, and duplicate clones a stored descriptor and resets the copy's
 * identifier.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class TransformationApplicationDescriptorImpl extends ResourceImpl implements TransformationApplicationDescriptor, ResourceImpl.ParameterDO, ResourceImpl.LocaleDO
{

	private static final long serialVersionUID = 2356938434532465762L;

	private String applicationName;
	private boolean isActive = false;
	private String guid = null;
	private ObjectID webModuleDescriptorObjectID = null;
	private Locale defaultLocale;
	private ParameterMap parameters = new ParameterMap();
	/**
	 * Each locale holds LOD_N_ENTRIES (4) texts, addressed by the home's LOD_ indices.
	 */
	private LocaleDataMap localeData = new LocaleDataMap(TransformationApplicationDescriptorHomeImpl.LOD_N_ENTRIES);
    /**
     * Set by the persister's getValues when the row's TYPE column equals this descriptor type. The
     * persister's findInternal drops objects where it is false.
     */
    boolean correctResourceType = false;

	public TransformationApplicationDescriptorImpl(TransformationApplicationDescriptorPersister persister)
	{
		super(persister);
	}

	public ObjectID getWebModuleDescriptorObjectID()
	{
		return webModuleDescriptorObjectID;
	}

	/**
	 * Set the Object ID of the WebModuleDescriptor holding this TransformationApplicationDescriptor.
	 * Package local
	 */
	void setWebModuleDescriptorObjectID(ObjectID webModuleDescriptorObjectID)
	{
		// The ID must be of the web module resource type, and the persister also sends IDs read
		// from the database through this check.
		checkResourceType(webModuleDescriptorObjectID, WebModuleDescriptorPersister.getPersister().theMapping.getResourceType());

		this.webModuleDescriptorObjectID = webModuleDescriptorObjectID;
	}


	public boolean isActive()
	{
		return isActive;
	}

	public void setActive(boolean isActive)
	{
		this.isActive = isActive;
	}

	public String getApplicationName()
	{
		return applicationName;
	}

	public void setApplicationName(String name)
	{
		// The persister's getValues passes the APP_NAME column here, so a NULL name in a row
		// throws during a read.
		if (name == null)
			throw new IllegalArgumentException("Name must not be null!");

		applicationName = name;
	}

	public String getGUID()
	{
		return guid;
	}

	public void setGUID(String guid)
	{
		this.guid = guid;
	}

///////////////////////////////////////////////////////////////////////////////////////////
//
// Parameters
//

	public Collection getParameterNames()
	{
		return parameters.getCleanedSelectors();
	}

	public Object getParameterValue(String name)
	{
		return parameters.get(name);
	}

	public void setParameter(String name, Object value)
	{
		parameters.put(name, value);
	}

	public void removeParameter(String name)
	{
		parameters.remove(name);
	}

	public void removeParameters()
	{
		parameters.clear();
	}

///////////////////////////////////////////////////////////////////////////////////////////
//
// Locale specific settings
//


	public Locale getDefaultLocale()
	{
		return defaultLocale;
	}

	public void setDefaultLocale(Locale aLocale)
	{
		defaultLocale = aLocale;
	}

	/**
	 * The lazy load passes the value 1 (LOD_SHORTTITLE), which is also the position of the locale
	 * data mapping among the persister Mapping's dependants. If the load returns null, the getter
	 * returns null.
	 */
	public String getTitle(Locale aLocale)
	{
		// Read lazy dependant if necessary.
		if (localeData.isSupportedLocaleNotLoaded(aLocale))
			if (((TransformationApplicationDescriptorPersister)persister).readLazyDependant(TransformationApplicationDescriptorHomeImpl.LOD_SHORTTITLE, this, aLocale) == null)
				return null;

		return localeData.getLocaleSetting(aLocale, TransformationApplicationDescriptorHomeImpl.LOD_TITLE);
	}

	/**
	 * If the lazy load returns null, the title is left unchanged and no error is raised.
	 */
	public void setTitle(Locale aLocale, String aTitle)
	{
		// Read lazy dependant if necessary.
		if (localeData.isSupportedLocaleNotLoaded(aLocale))
			if (((TransformationApplicationDescriptorPersister)persister).readLazyDependant(TransformationApplicationDescriptorHomeImpl.LOD_SHORTTITLE, this, aLocale) == null)
				return;

		localeData.setLocaleSetting(aLocale, TransformationApplicationDescriptorHomeImpl.LOD_TITLE, aTitle);
	}

	/**
	 * The lazy load works as in getTitle, and a null load result gives a null description.
	 */
	public String getDescription(Locale aLocale)
	{
		// Read lazy dependant if necessary.
		if (localeData.isSupportedLocaleNotLoaded(aLocale))
			if (((TransformationApplicationDescriptorPersister)persister).readLazyDependant(TransformationApplicationDescriptorHomeImpl.LOD_SHORTTITLE, this, aLocale) == null)
				return null;

		return localeData.getLocaleSetting(aLocale, TransformationApplicationDescriptorHomeImpl.LOD_DESCRIPTION);
	}

	/**
	 * A null lazy load result leaves the description unchanged.
	 */
	public void setDescription(Locale aLocale, String aDescription)
	{
		// Read lazy dependant if necessary.
		if (localeData.isSupportedLocaleNotLoaded(aLocale))
			if (((TransformationApplicationDescriptorPersister)persister).readLazyDependant(TransformationApplicationDescriptorHomeImpl.LOD_SHORTTITLE, this, aLocale) == null)
				return;

		localeData.setLocaleSetting(aLocale, TransformationApplicationDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
	}

	public void addLocale(Locale aLocale, String title, String shortTitle, String description, String keywords)
	{
		// The array order matches the LOD_ indices: title 0, short title 1, description 2,
		// keywords 3.
		localeData.addLocaleSettings(aLocale, new String[] { title, shortTitle, description, keywords });
	}

	public void addLocale(Locale aLocale)
	{
		// Adds the locale with all four texts null.
		addLocale(aLocale, null, null, null, null);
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


	public TransformationApplicationDescriptor duplicate()
	{
		// The source must pass checkIsStored before it is cloned.
		checkIsStored(this);

		TransformationApplicationDescriptorImpl newTransformationApplicationDescriptorImpl = (TransformationApplicationDescriptorImpl) clone();

		if(newTransformationApplicationDescriptorImpl != null)
		{
			// The copy keeps the source's fields and locale texts, and only its identifier is
			// reset.
			newTransformationApplicationDescriptorImpl.resetIdentifier();
			return newTransformationApplicationDescriptorImpl;
		}

		return null;
	}


	public DependantMap getParameterData()
	{
		return parameters;
	}

	void setParameterData(ParameterMap parameters)
	{
		this.parameters = parameters;
	}


	public DependantMap getLocaleData()
	{
		return localeData;
	}

	void setLocaleData(LocaleDataMap localeData)
	{
		this.localeData = localeData;
	}

	public void toStringBuffer(StringBuffer buffer)
	{
		// Appends this descriptor's fields after the superclass output, each on its own
		// tab-indented line.
		super.toStringBuffer(buffer);
		buffer.append("\tapplicationName: ").append(applicationName);
		newLine(buffer);
		buffer.append("\tisActive: ").append(isActive);
		newLine(buffer);
		buffer.append("\tguid: ").append(guid);
		newLine(buffer);
		buffer.append("\twebModuleDescriptorObjectID: ");
		printOID(webModuleDescriptorObjectID, buffer);
		newLine(buffer);
		buffer.append("\tdefaultLocale: ").append(defaultLocale);
		newLine(buffer);
		buffer.append("\tparameters: ").append(parameters);
		newLine(buffer);
		buffer.append("\tlocaleData: ");
		localeData.printLocaleData(buffer);
		newLine(buffer);
	}


	public Object clone()
	{
		TransformationApplicationDescriptorImpl newTransformationApplicationDescriptorImpl = (TransformationApplicationDescriptorImpl) super.clone();

		// The copy is given the parameter map's clone instead of this object's map.
		if (parameters != null)
			newTransformationApplicationDescriptorImpl.setParameterData((ParameterMap) parameters.clone());

		if (localeData != null)
		{
			// Load all lazily read locales before copying the locale data
			Iterator iter = localeData.getSupportedLocales().iterator();
			while (iter.hasNext())
			{
				Locale aLocale = (Locale) iter.next();
				if (localeData.isSupportedLocaleNotLoaded(aLocale))
					((TransformationApplicationDescriptorPersister) persister).readLazyDependant(TransformationApplicationDescriptorHomeImpl.LOD_SHORTTITLE, this, aLocale);
			}

			// Because this clone runs after the loop, the copied map holds the texts of every
			// supported locale, not only those read so far.
			newTransformationApplicationDescriptorImpl.setLocaleData((LocaleDataMap) localeData.clone());
		}

		return newTransformationApplicationDescriptorImpl;
	}

	public boolean equals(Object obj)
	{
		if (!(obj instanceof TransformationApplicationDescriptorImpl))
			return false;

		TransformationApplicationDescriptorImpl other = (TransformationApplicationDescriptorImpl) obj;

		// correctResourceType is left out of the comparison, and parameters and locale data are
		// compared as whole maps through equal.
		return super.equals(obj)
			   && equal(applicationName, other.getApplicationName())
			   && isActive == other.isActive()
			   && equal(guid, other.getGUID())
			   && equal(webModuleDescriptorObjectID, other.getWebModuleDescriptorObjectID())
			   && equal(defaultLocale, other.getDefaultLocale())
			   && equal(parameters, other.getParameterData())
			   && equal(localeData, other.getLocaleData());
	}
}
