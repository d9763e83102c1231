/*
 * Holds one theme descriptor in memory: plain persistent fields, a per-locale title and
 * description, a set of supported markups and named parameters. Locale data is filled lazily: the
 * title and description accessors first check whether a listed locale is still unloaded and, if
 * so, ask the persister to read it, giving up when the persister returns null. Markup names are
 * kept lower-cased so that every markup lookup ignores case. The three dependant maps are handed
 * out through getLocaleData, getMarkupData and getParameterData, and clone triggers the pending
 * lazy reads before copying them.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

public class ThemeDescriptorImpl extends ResourceImpl implements
		ThemeDescriptor, ResourceImpl.LocaleDO, ResourceImpl.MarkupDO,
		ResourceImpl.ParameterDO {

	private static final long serialVersionUID  = -2338764359734532345L;

	// persistent fields
	private String resourceRoot;

	/** the context root of the web module that holds the resources; null: the portal's own */
	private String contextRoot;
	private boolean isActive = false;
	private boolean isDefault = false;
	private ObjectID defaultSkinOID = null;
	private Locale defaultLocale;

	// persistent dependants
	private LocaleDataMap localeData = new LocaleDataMap(
			ThemeDescriptorHomeImpl.LOD_N_ENTRIES);
	/**
	 * Keys are lower-cased markup names mapped to Boolean.TRUE; only whether a key is present
	 * matters.
	 */
	private DependantMap markupData = new DependantMap();
	private ParameterMap parameters = new ParameterMap();

	public ThemeDescriptorImpl(ThemeDescriptorPersister persister) {
		super(persister);
	}

	public String getResourceRoot() {
		return resourceRoot;
	}

	/**
	 * @see com.ibm.wps.datastore.ThemeDescriptor#setResourceRoot(java.lang.String)
	 */
	public void setResourceRoot(String resourceRoot) {
		// Both null and the empty string are rejected, unlike setContextRoot, which stores any
		// value including null.
		if (resourceRoot == null || resourceRoot.length() == 0) {
			throw new IllegalArgumentException("Resource root must not be null or an empty string!");
		}
		this.resourceRoot = resourceRoot;
	}

	public String getContextRoot() {
		return contextRoot;
	}

	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	/**
	 * @see com.ibm.wps.datastore.ThemeDescriptor#isActive()
	 */
	public boolean isActive() {
		return isActive;
	}
	public void setActive(boolean state)
	{
		this.isActive = state;
	}

	/**
	 * @see com.ibm.wps.datastore.ThemeDescriptor#isDefault()
	 */
	public boolean isDefault() {
		return isDefault;
	}
	public void setDefault(boolean state)
	{
		this.isDefault = state;
	}
	
	/**
	 * @see com.ibm.wps.datastore.ThemeDescriptor#getDefaultLocale()
	 */
	public Locale getDefaultLocale() {
		return defaultLocale;
	}
	public void setDefaultLocale(Locale aLocale) {
		this.defaultLocale = aLocale;
	}


	public ObjectID getDefaultSkinObjectID() {
		return defaultSkinOID;
	}
	/**
	 * A non-null ID must carry the resource type of the skin persister's mapping before it is
	 * stored; null skips the check and clears the default skin.
	 */
	void setDefaultSkinObjectID(ObjectID defaultSkinOID) {
		if (defaultSkinOID != null) {
			checkResourceType(defaultSkinOID, SkinDescriptorPersister.getPersister().theMapping.getResourceType());
		}
		this.defaultSkinOID = defaultSkinOID;
	}
	/**
	 * The default skin is kept only as an ID, so a skin that has not been stored yet and has no ID
	 * is refused; null clears the default.
	 */
	public void setDefaultSkin(SkinDescriptor aSkin) {
		if (aSkin==null) {
			defaultSkinOID = null;
		}
		else {
			// get OID
			if(aSkin.getObjectID()==null){
				throw new IllegalArgumentException("Skin descriptor must be stored before calling this method");				
			}
			defaultSkinOID= (ObjectIDImpl)aSkin.getObjectID();
		}
	}	

	
	// title
	public String getTitle(Locale aLocale) {
		// A locale that is listed but not yet loaded triggers a lazy read; a null result means no
		// row exists, so null is returned without reading the map.
		if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
			if (((ThemeDescriptorPersister)persister).readLazyDependant(ThemeDescriptorHomeImpl.LOD_TITLE, this, aLocale) == null) {
				return null;    // no DB row has been found
			}
		}
		return localeData.getLocaleSetting(aLocale, ThemeDescriptorHomeImpl.LOD_TITLE);
	}
	public void setTitle(Locale aLocale, String aTitle) {
		// When the lazy read finds no row, the new title is dropped without an error.
		if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
			if (((ThemeDescriptorPersister)persister)
					.readLazyDependant(ThemeDescriptorHomeImpl.LOD_TITLE,
							this, aLocale) == null) {
				return;// no DB row has been found
			}
		}
		localeData.setLocaleSetting(aLocale, ThemeDescriptorHomeImpl.LOD_TITLE,
				aTitle);
	}

	// description
	public String getDescription(Locale aLocale) {
		// Same lazy-load check as getTitle; the value itself then comes from the LOD_DESCRIPTION
		// slot.
		if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
			if (((ThemeDescriptorPersister)persister)
					.readLazyDependant(ThemeDescriptorHomeImpl.LOD_TITLE,
							this, aLocale) == null) {
				return null;// no DB row has been found
			}
		}
		return localeData.getLocaleSetting(aLocale,
				ThemeDescriptorHomeImpl.LOD_DESCRIPTION);
	}
	public void setDescription(Locale aLocale, String aDescription) {
		// When the lazy read finds no row, the new description is dropped without an error.
		if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
			if (((ThemeDescriptorPersister)persister)
					.readLazyDependant(ThemeDescriptorHomeImpl.LOD_TITLE,
							this, aLocale) == null) {
				return;// no DB row has been found
			}
		}
		localeData.setLocaleSetting(aLocale,
				ThemeDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
	}

	public void addLocale(final Locale aLocale, final String title, final String description) {
		// Title and description may be null; only the locale is required. For example
		// addLocale(Locale.GERMAN, "Blau", "Blue theme") puts "Blau" in slot 0 and "Blue theme" in
		// slot 1.
		if(aLocale == null) {
			throw new IllegalArgumentException("Locale must not be null!");
		}
		localeData.addLocaleSettings(aLocale, new String[] { title, description });
	}
	public void addLocale(final Locale aLocale) {
		// Registers the locale with both texts null.
		addLocale(aLocale, null, null);
	}
	public Collection getLocales() {
		return localeData.getSupportedLocales();
	}
	public void removeLocale(final Locale aLocale) {
		localeData.remove(aLocale);
	}
	public void removeLocales() {
		localeData.clear();
	}

	// markup

	/*
	 * Markup settings are not subject to LOD - just load all of them at once.
	 */
	public void addMarkup(String aMarkup) {
		// Lower-casing here, in supportsMarkup and in removeMarkup makes "HTML" and "html" the
		// same entry; a null markup throws NullPointerException.
		markupData.put(aMarkup.toLowerCase(), Boolean.TRUE);
	}
	public Collection getMarkups() {
		return markupData.getCleanedSelectors();
	}
	public boolean supportsMarkup(String aMarkup) {
		return markupData.get(aMarkup.toLowerCase()) != null;
	}
	public void removeMarkup(String aMarkup) {
		markupData.remove(aMarkup.toLowerCase());
	}
	public void removeMarkups() {
		markupData.clear();
	}

	// parameters

	public Enumeration getParameterNames() {
		return parameters.getParameterNames();
	}
	public void setParameter(String name, String value) {
		parameters.setParameter(name, value);
	}
	public String getParameterValue(String name) {
		// The stored value is cast to String, so a value of another type would throw
		// ClassCastException here.
		return (String) parameters.getParameterValue(name);
	}
	public void removeParameter(String name) {
		parameters.removeParameter(name);
	}
	public void removeParameters() {
		parameters.removeParameters();
	}

	public DependantMap getLocaleData() {
		return localeData;
	}

	public DependantMap getMarkupData() {
		return markupData;
	}

	public DependantMap getParameterData() {
		return parameters;
	}

	// state methods
	public void toStringBuffer(StringBuffer buffer) {
		// Appends one tab-indented line per field after the inherited state, with the default skin
		// ID and the locale data printed by their own helpers.
		super.toStringBuffer(buffer);
		buffer.append("\tresourceRoot: ").append(resourceRoot);
		newLine(buffer);
		buffer.append("\tisActive: ").append(isActive);
		newLine(buffer);
		buffer.append("\tisDefault: ").append(isDefault);
		newLine(buffer);
		buffer.append("\tdefaultSkinOID: ");
		printOID(defaultSkinOID, buffer);
		newLine(buffer);
		buffer.append("\tdefaultLocale: ").append(defaultLocale);
		newLine(buffer);
		buffer.append("\tlocaleData: ");
		localeData.printLocaleData(buffer);
		newLine(buffer);
		buffer.append("\tmarkupData: ").append(markupData);
		newLine(buffer);
		buffer.append("\tparameters: ").append(parameters);
		newLine(buffer);
	}

	public Object clone() {
		// Each dependant map below is replaced with a clone of this object's map instead of being
		// shared between the original and the copy.
		ThemeDescriptorImpl newDO = (ThemeDescriptorImpl) super.clone(); // clone
                                                         // inherited state
		// clone locale data
		if (newDO.localeData != null) {
			// ensure all locale data is loaded before cloning
			for (Iterator iter = localeData.getSupportedLocales().iterator(); iter
					.hasNext();) {
				Locale aLocale = (Locale) iter.next();
				if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
					((ThemeDescriptorPersister)persister)
							.readLazyDependant(ThemeDescriptorHomeImpl.LOD_DESCRIPTION,
									this, aLocale);
				}
			}
			// now clone the locale data map
			newDO.localeData = (LocaleDataMap) localeData.clone();
		}
		if (newDO.markupData != null) {
			newDO.markupData = (DependantMap) markupData.clone();
		}
		if (newDO.parameters != null) {
			newDO.parameters = (ParameterMap) parameters.clone();
		}
		return newDO;
	}

	public boolean equals(Object obj) {
		// Any object that is not a ThemeDescriptorImpl, null included, is unequal; otherwise
		// inherited state, the listed fields and all three maps must match.
		if (!(obj instanceof ThemeDescriptorImpl))
			return false;
		ThemeDescriptorImpl other = (ThemeDescriptorImpl) obj;
		return super.equals(obj)
				&& equal(resourceRoot, other.resourceRoot)
				&& isActive == other.isActive
				&& isDefault == other.isDefault
				&& equal(defaultSkinOID, other.defaultSkinOID)
				&& equal(defaultLocale, other.defaultLocale)
				&& equal(localeData, other.localeData)
				&& equal(markupData, other.markupData)
				&& equal(parameters, other.parameters);
	}
}
