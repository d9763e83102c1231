package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.datastore.impl.DependantMap;
import com.ibm.wps.datastore.impl.LocaleDataMap;
import com.ibm.wps.datastore.impl.ResourceImpl;

import java.util.Collection;
import java.util.Locale;

/**
 * Access-control descriptor of a resource type, stored as one row of RES_TYPE plus per-locale
 * title and description rows in RES_TYPE_LOD. Locale rows are loaded lazily through the persister.
 */
public class ProtectedResourceTypeDescriptorImpl
		extends ResourceImpl
		implements ResourceImpl.LocaleDO, ProtectedResourceTypeDescriptor
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private String							name;
	private int								id;
	/**
	 * Owner action fields are 64-bit values written to and read from PRI_OWN_ACTIONS and
	 * SHA_OWN_ACTIONS as longs.
	 */
	private long							privateOwnerActions						= 0;
	private long							sharedOwnerActions						= 0;
	/**
	 * Defaults apply to new instances; on load every field is overwritten from the row.
	 */
	private int								aggregationType							= 1;
	private boolean							supportsTraverse						= false;
	private int								flags									= 1;
	private ObjectID						defaultVirtualResourceOID				= null;

	// locale setting index 0 holds the title, index 1 the description
	private LocaleDataMap			localeData = new LocaleDataMap(2);

	
	ProtectedResourceTypeDescriptorImpl(ProtectedResourceTypeDescriptorPersister persister)
	{
		super(persister);
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof ProtectedResourceTypeDescriptorImpl))
		{
			return false;
		}
		ProtectedResourceTypeDescriptorImpl other = (ProtectedResourceTypeDescriptorImpl) o;
		// The default virtual resource is not part of the comparison, so two descriptors differing
		// only there are equal.
		return super.equals(o) && equal(name, other.getName()) &&
		    flags == other.flags &&
			privateOwnerActions == other.privateOwnerActions &&
			sharedOwnerActions == other.sharedOwnerActions &&
			id == other.getID() &&
			aggregationType == other.aggregationType &&
			supportsTraverse == other.supportsTraverse &&
			equal(localeData, other.getLocaleData());
	}

	public DependantMap getLocaleData()
	{
		return localeData;
	}


    /**
     * Sets the name of the protected resource type descriptor.
     */
	public void setName(String name)
	{
		this.name = name;
	}

    /**
     * Returns the name of the protected resource type descriptor.
     */
	public String getName()
	{
		return name;           
	}

    /**
     * Sets ID of the protected resource type descriptor.
     */
	public void setID(int id)
	{
		this.id = id;
	}

    /**
     * Returns the ID of the protected resource type descriptor.
     */
	public int getID()
	{
		return id;
	}

    /**
     * Sets flags to control the behaviour of the protected resource
     * descriptor.
     */
	public void setFlags(int flags)
	{
		this.flags = flags;
	}

    /**
     * Returns flags to control the behaviour of the protected resource
     * descriptor.
     */
	public int getFlags()
	{
		return flags;
	}

    /**
     * Sets the actions available on the private resource NOT via Role
     */
	public void setPrivateOwnerActions(long ownerActions)
	{
		privateOwnerActions = ownerActions;
	}

    /**
     * Returns the actions available on the private resource NOT via Role
     */
	public long getPrivateOwnerActions()
	{
		return privateOwnerActions;
	}

    /**
     * Sets the actions available on the shared resource NOT via Role
     */
	public void setSharedOwnerActions(long sharedActions)
	{
		sharedOwnerActions = sharedActions;
	}

    /**
     * Returns the actions available on the shared resource NOT via Role
     */
	public long getSharedOwnerActions()
	{
		return sharedOwnerActions;
	}

    	/**
     * Sets the default aggregation type of the target resource type
     */
	public void setAggregationType(int aggregationType)
	{
		this.aggregationType = aggregationType;
	}

    /**
     * Returns the default aggregation type of the target resource type.
     */
	public int getAggregationType()
	{
		return aggregationType;
	}

	public void setSupportsTraverse(boolean supportsTraverse)
	{
		this.supportsTraverse = supportsTraverse;
	}

	public boolean getSupportsTraverse()
	{
		return supportsTraverse;
	}

    /**
     * Returns a collection of locales specifying for which locales
     * a title and a description exists.
     */
	public Collection getLocales()
	{
		return localeData.getSupportedLocales();
	}

    /**
     * Returns the title for a specific locale. This might trigger loading of language dependant data. 
	 * If no title exists for the locale, null is returned.
     * @param aLocale a java.util.Locale object.
     */
	public String getTitle(Locale aLocale)
	{
		// A supported locale whose data is not yet in memory is read first. If that read yields
		// null, null is returned and the map is not consulted.
		if ( localeData.isSupportedLocaleNotLoaded( aLocale ) )
		{
			if ( ((ProtectedResourceTypeDescriptorPersister)persister).readLazyDependant(
					0, this, aLocale) == null )
				return null;
		}
		return localeData.getLocaleSetting(aLocale, 0);
	}

    /**
     * Sets the title for a specific locale. 
	 * Calling this method might trigger loading of language dependant data. 
     * @param aLocale a java.util.Locale object.
     */
	public void setTitle(Locale aLocale, String aTitle)
	{
		// If the lazy read yields null, the new title is dropped without an error.
		if ( localeData.isSupportedLocaleNotLoaded( aLocale ) )
		{
			if ( ((ProtectedResourceTypeDescriptorPersister)persister).readLazyDependant(
					0, this, aLocale) == null )
				return;
		}
		localeData.setLocaleSetting(aLocale, 0, aTitle);
	}

    /**
     * Returns the description for a specific locale. This might trigger loading of language dependant data. 
	 * If no description exists for the locale, null is returned.
     * @param aLocale a java.util.Locale object.
     */
	public String getDescription(Locale aLocale)
	{
		if ( localeData.isSupportedLocaleNotLoaded( aLocale ) )
		{
			// Title and description come from the same locale row, so the same 0 is passed as in
			// getTitle. The setting index 1 on the next line selects the description.
			if ( ((ProtectedResourceTypeDescriptorPersister)persister).readLazyDependant(
					0, this, aLocale) == null )
				return null;
		}
		return localeData.getLocaleSetting(aLocale, 1);
	}

    /**
     * Sets the description for a specific locale. 
	 * Calling this method might trigger loading of language dependant data. 
     * @param aLocale a java.util.Locale object.
     */
	public void setDescription(Locale aLocale, String aDescription)
	{
		if ( localeData.isSupportedLocaleNotLoaded( aLocale ) )
		{
			// If the lazy read yields null, the new description is dropped without an error.
			if ( ((ProtectedResourceTypeDescriptorPersister)persister).readLazyDependant(
					0, this, aLocale) == null )
				return;
		}
		localeData.setLocaleSetting(aLocale, 1, aDescription);
	}


    /**
     * Returns the protected resource which represents the virtual resource.
     */
	public ObjectID getDefaultVirtualResource()
	{
		return defaultVirtualResourceOID;
	}

    /**
     * Sets the protected resource which represents the virtual resource.
     */
	public void setDefaultVirtualResource(ObjectID protResID)
	{
		defaultVirtualResourceOID = protResID;
	}

}
