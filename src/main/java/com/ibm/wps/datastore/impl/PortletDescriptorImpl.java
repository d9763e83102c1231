/*
 * Holds one portlet descriptor in memory. It keeps plain fields (name, active flag, the owning
 * application and servlet descriptor IDs, default locale, a provided flag and a handle) and three
 * dependant maps for init parameters, preferences and per-locale texts. Locale texts and
 * preference values can be read lazily: before using one that is not yet loaded, the code asks the
 * persister to read it with readLazyDependant. The persister reaches the maps through
 * getParameterData, getPreferenceData and getLocaleData, and swaps them through the
 * package-private setters.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class PortletDescriptorImpl extends ResourceImpl implements PortletDescriptor, ResourceImpl.ParameterDO, ResourceImpl.PreferenceDO, ResourceImpl.LocaleDO, PreferencesSupport
{
	private static final String COPYRIGHT = "Licensed Materials - " +
			"Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, " +
			"(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US " +
			"Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with " +
			"Acme Software.";

	public static final Logger logger = LogManager.getLogManager().getLogger(PortletDescriptorImpl.class);

	/**
	 * Caches whether level 112 tracing is on when the object is built; clone re-reads it so a
	 * level changed later still takes effect there.
	 */
	private boolean trace_high = logger.isLogging(112);

	private static final long serialVersionUID = -2387462386492354658L;
	private String portletName = null;
	private boolean isActive = false;
	private ObjectID applicationDescriptorObjectID = null;
	private Locale defaultLocale = null;
	private ObjectID servletDescriptorObjectID = null;
	private boolean wspIsProvided = false;
	private String wscHandle = null;
	private ParameterMap initParameters = new ParameterMap();
	/**
	 * Each locale holds four settings in slots 0 to 3, in the order addLocale builds its array:
	 * title, short title, description, keywords.
	 */
	private LocaleDataMap localeData = new LocaleDataMap(4);
	private PreferencesMap preferences = new PreferencesMap();
	boolean correctResourceType = false;

	/**
	 * Stores only the IDs of the given descriptors, cast to ObjectIDImpl, and skips the resource
	 * type check the setters run; a null descriptor fails on getObjectID.
	 */
	public PortletDescriptorImpl(PortletDescriptorPersister persister, ServletDescriptor aServletDescriptor,
			ApplicationDescriptor aApplicationDescriptor)
	{
		super(persister);
		this.applicationDescriptorObjectID = (ObjectIDImpl) aApplicationDescriptor.getObjectID();
		this.servletDescriptorObjectID = (ObjectIDImpl) aServletDescriptor.getObjectID();
	}

	/**
	 * Leaves both descriptor IDs null and the three maps empty until setters or the persister fill
	 * them.
	 */
	public PortletDescriptorImpl(PortletDescriptorPersister persister)
	{
		super(persister);
	}

	public ObjectID getServletDescriptorObjectID()
	{
		return this.servletDescriptorObjectID;
	}

	void setServletDescriptorObjectID(ObjectID servletDescriptorObjectID)
	{
		// Rejects an ID whose resource type differs from the one in the servlet descriptor
		// persister's mapping before it is stored.
		checkResourceType(servletDescriptorObjectID, ServletDescriptorPersister.getPersister().theMapping.getResourceType());
		this.servletDescriptorObjectID = servletDescriptorObjectID;
	}

	public String getPortletName()
	{
		return this.portletName;
	}

	public void setPortletName(String name)
	{
		// Null is refused so the descriptor always keeps a usable name once one is set.
		if (name == null)
		{
			throw new IllegalArgumentException("Name must not be null!");
		}
		this.portletName = name;
	}

	public boolean isActive()
	{
		return this.isActive;
	}

	public void setActive(boolean state)
	{
		this.isActive = state;
	}

	public ObjectID getApplicationDescriptorObjectID()
	{
		return this.applicationDescriptorObjectID;
	}

	public void setApplicationDescriptorObjectID(ObjectID applicationDescriptorObjectID)
	{
		// Same check as for the servlet ID, against the application descriptor mapping; duplicate
		// relies on it when re-pointing a copy.
		checkResourceType(applicationDescriptorObjectID, ApplicationDescriptorPersister.getPersister().theMapping
				.getResourceType());
		this.applicationDescriptorObjectID = applicationDescriptorObjectID;
	}

	public boolean isWspProvided()
	{
		return this.wspIsProvided;
	}

	public void setWspProvided(boolean state)
	{
		this.wspIsProvided = state;
	}

	public String getWscHandle()
	{
		return this.wscHandle;
	}

	public void setWscHandle(String handle)
	{
		this.wscHandle = handle;
	}

	public Locale getDefaultLocale()
	{
		return this.defaultLocale;
	}

	public void setDefaultLocale(Locale aLocale)
	{
		this.defaultLocale = aLocale;
	}

	public String getTitle(Locale aLocale)
	{
		// A locale that is supported but not loaded is read through the persister first; a null
		// read result returns null without touching the map. A loaded or unsupported locale goes
		// straight to slot 0.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale))
				&& (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return null;
		}
		return this.localeData.getLocaleSetting(aLocale, 0);
	}

	public void setTitle(Locale aLocale, String aTitle)
	{
		// If the lazy load returns null the new title is dropped silently, so a caller cannot tell
		// that the write did not happen.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale))
				&& (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return;
		}
		this.localeData.setLocaleSetting(aLocale, 0, aTitle);
	}

	public String getShortTitle(Locale aLocale)
	{
		// Same lazy-load guard as getTitle, reading slot 1.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale)) && (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return null;
		}

		return this.localeData.getLocaleSetting(aLocale, 1);
	}

	public void setShortTitle(Locale aLocale, String aShortTitle)
	{
		// Same guard as setTitle; a failed load drops the short title.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale)) && (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return;
		}

		this.localeData.setLocaleSetting(aLocale, 1, aShortTitle);
	}

	public String getDescription(Locale aLocale)
	{
		// Same lazy-load guard, reading slot 2.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale)) && (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return null;
		}

		return this.localeData.getLocaleSetting(aLocale, 2);
	}

	public void setDescription(Locale aLocale, String aDescription)
	{
		// Same guard; a failed load drops the description.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale)) && (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return;
		}

		this.localeData.setLocaleSetting(aLocale, 2, aDescription);
	}

	public String getKeywords(Locale aLocale)
	{
		// Same lazy-load guard, reading slot 3.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale)) && (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return null;
		}

		return this.localeData.getLocaleSetting(aLocale, 3);
	}

	public void setKeywords(Locale aLocale, String keywords)
	{
		// Same guard; a failed load drops the keywords.
		if ((this.localeData.isSupportedLocaleNotLoaded(aLocale)) && (((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale) == null))
		{
			return;
		}

		this.localeData.setLocaleSetting(aLocale, 3, keywords);
	}

	public void addLocale(Locale aLocale, String title, String shortTitle, String description, String keywords)
	{
		// The array order fixes the slot indexes the getters and setters use, so reordering it
		// would mix up the four texts.
		this.localeData.addLocaleSettings(aLocale, new String[]
		{ title, shortTitle, description, keywords });
	}

	public void addLocale(Locale aLocale)
	{
		// Registers the locale with all four settings null; later setters fill them.
		addLocale(aLocale, null, null, null, null);
	}

	public Collection getLocales()
	{
		return this.localeData.getSupportedLocales();
	}

	public boolean supportsLocale(Locale aLocale)
	{
		return this.localeData.isLocaleSupported(aLocale);
	}

	public void removeLocale(Locale aLocale)
	{
		this.localeData.remove(aLocale);
	}

	public void removeLocales()
	{
		this.localeData.clear();
	}

	public Collection getInitParameterNames()
	{
		return this.initParameters.getCleanedSelectors();
	}

	public Object getInitParameterValue(String name)
	{
		return this.initParameters.getParameterValue(name);
	}

	public void setInitParameter(String name, Object value)
	{
		this.initParameters.setParameter(name, value);
	}

	public void removeInitParameter(String name)
	{
		this.initParameters.removeParameter(name);
	}

	public void removeInitParameters()
	{
		this.initParameters.removeParameters();
	}

	void setInitParameters(ParameterMap initParameters)
	{
		this.initParameters = initParameters;
	}

	public Collection getPreferenceNames()
	{
		return this.preferences.getCleanedSelectors();
	}

	public Collection getPreferenceValue(String name)
	{
		// _getPreference loads a placeholder first, so an unknown name and a value that fails to
		// load both end in null here.
		com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
		if (pref == null)
		{
			return null;
		}
		try
		{
			return pref.getValue();
		}
		catch (DataBackendException dbe)
		{
			// A DataBackendException while decoding the value is logged at level 100 with the
			// preference name, and the method falls through to return null.
			logger
					.message(100, "getPreferenceValue",
							DataStoreMessages.INVALID_PREFERENCE_DATA_1, new Object[]
							{ name }, dbe);
		}
		return null;
	}

	public void setPreference(String name, Collection value)
	{
		// Resolving through _getPreference first means setValue acts on the loaded object, not on
		// a placeholder.
		com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);

		if (pref != null)
		{
			pref.setValue(value);
		}

		// An existing entry keeps its read-only flag; putting it again marks the map dirty.
		this.preferences.put(name, pref != null ? pref : new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
	}

	/**
	 * An unknown name reports false instead of throwing, unlike setPreferenceReadOnly.
	 */
	public boolean isPreferenceReadOnly(String name)
	{
		com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
		if (pref == null)
		{
			return false;
		}
		return !pref.isModifiable;
	}

	public void setPreferenceReadOnly(String name, boolean readOnly)
	{
		com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
		if (pref == null)
		{
			// Only existing preferences can change their flag; setPreference must create the entry
			// first.
			throw new IllegalArgumentException(new StringBuffer().append("Unknown preference ").append(name).toString());
		}
		pref.isModifiable = (!readOnly);
	}

	/**
	 * Checks only the map key, so a preference still held as a placeholder counts as present
	 * without being loaded.
	 */
	public boolean hasPreference(String name)
	{
		return this.preferences.containsKey(name);
	}

	public void removePreference(String name)
	{
		this.preferences.remove(name);
	}

	public void removePreferences()
	{
		this.preferences.clear();
	}

	void setPreferences(PreferencesMap preferences)
	{
		this.preferences = preferences;
	}

	/**
	 * Returns the map entry, or for a placeholder whatever PortletDescriptorPersister.INSTANCE
	 * reads, which may be null. This path uses the static instance, while the locale loads use
	 * this.persister.
	 */
	private com.ibm.wps.datastore.impl.PreferenceDO _getPreference(String name)
	{
		com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO) this.preferences.get(name);
		// a placeholder means the preference has not been loaded yet
		if ((pref != null) && (pref.hasPlaceHolder()))
		{
			pref = (com.ibm.wps.datastore.impl.PreferenceDO) PortletDescriptorPersister.INSTANCE.readLazyDependant(0, this,
					name);
		}

		return pref;
	}

	/**
	 * Both objects must already be stored and the target application must differ. For example,
	 * passing the descriptor's own application throws IllegalArgumentException. The copy gets its
	 * own maps, a reset identifier so it is stored as a new resource, and the target application
	 * ID, which passes the type check in setApplicationDescriptorObjectID.
	 */
	public PortletDescriptor duplicate(ApplicationDescriptor aApplicationDescriptor)
	{
		checkIsStored(this);
		checkIsStored(aApplicationDescriptor);

		if (this.getApplicationDescriptorObjectID().equals(aApplicationDescriptor.getObjectID()))
		{
			throw new IllegalArgumentException("This PortletDescriptor and its duplicate must not use the same ApplicationDescriptor!");
		}

		PortletDescriptorImpl newPortletDescriptorImpl = (PortletDescriptorImpl) clone();
		if (newPortletDescriptorImpl != null)
		{
			newPortletDescriptorImpl.resetIdentifier();
			newPortletDescriptorImpl.setApplicationDescriptorObjectID((ObjectIDImpl) aApplicationDescriptor.getObjectID());
			return newPortletDescriptorImpl;
		}
		return null;
	}

	/**
	 * Returns the live map, not a copy, so changes the persister makes show up in this descriptor;
	 * the same holds for the two methods below.
	 */
	public DependantMap getParameterData()
	{
		return this.initParameters;
	}

	public DependantMap getPreferenceData()
	{
		return this.preferences;
	}

	public DependantMap getLocaleData()
	{
		return this.localeData;
	}

	void setLocaleData(LocaleDataMap localeData)
	{
		this.localeData = localeData;
	}

	/**
	 * Appends one tab-indented line per field after the superclass part; locale data is written
	 * through printLocaleData rather than the map's toString.
	 */
	public void toStringBuffer(StringBuffer buffer)
	{
		super.toStringBuffer(buffer);
		buffer.append("\tportletName: ").append(this.portletName);
		newLine(buffer);
		buffer.append("\tisActive: ").append(this.isActive);
		newLine(buffer);
		buffer.append("\tapplicationDescriptorObjectID: ");
		printOID(this.applicationDescriptorObjectID, buffer);
		newLine(buffer);
		buffer.append("\tdefaultLocale: ").append(this.defaultLocale);
		newLine(buffer);
		buffer.append("\tservletDescriptorObjectID: ");
		printOID(this.servletDescriptorObjectID, buffer);
		newLine(buffer);
		buffer.append("\twspIsProvided: ").append(this.wspIsProvided);
		newLine(buffer);
		buffer.append("\twscHandle: ").append(this.wscHandle);
		newLine(buffer);
		buffer.append("\tinitParameters: ").append(this.initParameters);
		newLine(buffer);
		buffer.append("\tlocaleData: ");
		this.localeData.printLocaleData(buffer);
		newLine(buffer);
		buffer.append("\tpreferences: ").append(this.preferences);
		newLine(buffer);
	}

	public Object clone()
	{
		this.trace_high = logger.isLogging(112);
		if (this.trace_high)
		{
			logger.entry(112, "<clone>");
		}
		// Each non-null map field is then replaced by a clone of its own, so the original and the
		// copy do not share map objects.
		PortletDescriptorImpl newPortletDescriptorImpl = (PortletDescriptorImpl) super.clone();
		if (this.initParameters != null)
		{
			newPortletDescriptorImpl.setInitParameters((ParameterMap) this.initParameters.clone());
		}
		if (this.preferences != null)
		{
			newPortletDescriptorImpl.setPreferences((PreferencesMap) this.preferences.clone());
		}
		if (this.localeData != null)
		{
			if (this.trace_high)
			{
				logger.text(112, "<clone>", "cloning locale data");
			}
			Iterator iter = this.localeData.getSupportedLocales().iterator();

			while (iter.hasNext())
			{
				Locale aLocale = (Locale) iter.next();

				// Every supported but unloaded locale is read before the map is cloned, so the
				// copy holds the loaded texts and not unloaded entries.
				if (this.localeData.isSupportedLocaleNotLoaded(aLocale))
				{
					if (this.trace_high)
					{
						logger.text(112, "<clone>",
								new StringBuffer().append("Loading locale [").append(aLocale).append("] lazy before cloning.").toString());
					}
					((PortletDescriptorPersister) this.persister).readLazyDependant(1, this, aLocale);
				}
			}

			newPortletDescriptorImpl.setLocaleData((LocaleDataMap) this.localeData.clone());
		}
		if (this.trace_high)
		{
			logger.exit(112, "<clone>");
		}
		return newPortletDescriptorImpl;
	}

	public boolean equals(Object obj)
	{
		// Compares superclass state and every data field, the three maps included; trace_high and
		// correctResourceType take no part.
		if (!(obj instanceof PortletDescriptorImpl))
		{
			return false;
		}
		PortletDescriptorImpl other = (PortletDescriptorImpl) obj;
		return (super.equals(obj)) && (equal(this.portletName, other.portletName)) && (this.isActive == other.isActive) && (equal(this.applicationDescriptorObjectID, other.applicationDescriptorObjectID)) && (equal(this.defaultLocale, other.defaultLocale)) && (this.wspIsProvided == other.wspIsProvided) && (equal(this.wscHandle, other.wscHandle)) && (equal(this.servletDescriptorObjectID, other.servletDescriptorObjectID)) && (equal(this.initParameters, other.initParameters)) && (equal(this.localeData, other.localeData)) && (equal(this.preferences, other.preferences));
	}
}
