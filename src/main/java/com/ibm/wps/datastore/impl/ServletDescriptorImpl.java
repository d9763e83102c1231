/*
 * Holds one servlet definition in memory while it is read from and written to the datastore:
 * scalar attributes such as mapping, names, flags, version numbers and the owning web module, plus
 * keyed maps for markup/mode pairs, init parameters, security role links, transport guarantees,
 * per-locale texts and preferences. ServletDescriptorPersister creates instances through its
 * Mapping, fills the scalar fields through the setters, and moves each map through the
 * package-private and DO accessors. Markup arguments are lowercased and mode arguments uppercased
 * before they become MapKey keys, so callers may pass either in any case. The locale getters and
 * setters first make sure a supported locale's strings have been read lazily through the
 * persister.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

public class ServletDescriptorImpl extends ResourceImpl implements ServletDescriptor, ResourceImpl.ParameterDO, ResourceImpl.LocaleDO, ResourceImpl.PreferenceDO {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

    private static final long serialVersionUID = -2387462386492354658L;
    
    private String servletMapping;
    private String servletName;
    private boolean isActive = false;
    private int windowStates = 0;
    private int listeners = 0;
    private int expires = 0;
    private boolean isShared = false;
    /**
     * Defaults to true while the other boolean flags default to false; a new descriptor that is
     * never given a value keeps this default when the persister writes it.
     */
    private boolean remoteCacheScopePrivate = true;
    private boolean remoteCacheDynamic = false;
    private ObjectID webModuleDescriptorObjectID = null;
    private String referenceID = null;
    private Integer majorVersion = null;    // Nullable
    private Integer minorVersion = null;    // Nullable
    private String preferencesValidator = null;
    private String servletWebXMLName = null;
    private String className = null;
    private String resourceBundle = null;

    /**
     * Also returned by getParameterData, so the persister's parameter mapping and the init
     * parameter methods share this one map.
     */
    private ParameterMap initParameters = new ParameterMap();
    /**
     * Sized with ServletDescriptorHomeImpl.LOD_N_ENTRIES settings per locale; addLocale always
     * supplies a four-element array.
     */
    private LocaleDataMap localeData = new LocaleDataMap(ServletDescriptorHomeImpl.LOD_N_ENTRIES);
    private PreferencesMap preferences = new PreferencesMap();
    private String wscHandle = null;
    private ObjectID wsrpProducerDescriptorObjectID = null;

    /**
     * Keys are MapKey markup/mode pairs; every value is Boolean.TRUE, both from setMode and from
     * MarkupMapping.readValues, so only the presence of a key matters.
     */
    private DependantMap markupData = new DependantMap();
    /**
     * Maps a role name to its role link string; SecurityRoleReferenceMapping stores one row per
     * entry.
     */
    private DependantMap securityRoleReferences = new DependantMap();
    /**
     * Keys are transport guarantee strings; the Boolean values carry no data, since
     * SecurityConstraintMapping stores only the key.
     */
    private DependantMap securityConstraints = new DependantMap();

    /**
     * Leaves the web module reference null; Mapping.getResourceImpl uses this form for rows being
     * read, and getValues then sets the reference.
     */
    public ServletDescriptorImpl(ServletDescriptorPersister persister) {
        super(persister);
    }

    /**
     * Stores the web module ID as given, without the resource type check that
     * setWebModuleDescriptorObjectID applies.
     */
    public ServletDescriptorImpl(ServletDescriptorPersister persister, ObjectID webModuleDescriptorObjectID) {
        super(persister);
        this.webModuleDescriptorObjectID = webModuleDescriptorObjectID;
    }

    public ObjectID getWebModuleDescriptorObjectID() {
        return webModuleDescriptorObjectID;
    }

    /**
     * Package-private; the ID is checked against the resource type of the web module persister's
     * mapping before it is kept.
     */
    void setWebModuleDescriptorObjectID(ObjectID webModuleDescriptorObjectID) {
        checkResourceType(webModuleDescriptorObjectID, WebModuleDescriptorPersister.getPersister().theMapping.getResourceType());
        this.webModuleDescriptorObjectID = webModuleDescriptorObjectID;
    }

    public ObjectID getWSRPProducerDescriptorObjectID() {
        return wsrpProducerDescriptorObjectID;
    }

    void setWSRPProducerDescriptorObjectID(ObjectID oid) {
        // A null ID skips the type check, so a servlet without a WSRP producer can be loaded; a
        // non-null ID is checked against the WSRP producer descriptor type.
        if (oid != null) checkResourceType(oid, WSRPProducerDescriptorPersister.getPersister().theMapping.getResourceType());
        wsrpProducerDescriptorObjectID = oid;
    }

    public String getWscHandle() {
        return wscHandle;
    }

    public void setWscHandle(String wscHandle) {
        this.wscHandle = wscHandle;
    }

    public String getServletName() {
        return servletName;
    }

    /**
     * Null is rejected but an empty name is accepted; getValues calls this for every loaded row,
     * so a null SERVLET_NAME column makes loading that row throw IllegalArgumentException.
     */
    public void setServletName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name must not be null!");
        }
        servletName = name;
    }

    public String getServletWebXMLName() {
        return servletWebXMLName;
    }

    /**
     * Same rule as setServletName: null is rejected, an empty name is kept, and a null
     * WEB_XML_NAME column makes loading the row throw.
     */
    public void setServletWebXMLName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Web.xml name must not be null!");
        }
        servletWebXMLName = name;
    }

    public String getServletMapping() {
        return servletMapping;
    }

    /**
     * Unlike the name setters this also rejects an empty string, which getValues hits for a stored
     * empty SERVLET_MAPPING.
     */
    public void setServletMapping(String aMapping) {
        if (aMapping == null || aMapping.length() == 0) {
            throw new IllegalArgumentException("Mapping must not be null or empty string!");
        }
        servletMapping = aMapping;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean state) {
        isActive = state;
    }

    public int getWindowStates() {
        return windowStates;
    }

    public void setWindowStates(int states) {
        windowStates = states;
    }

    public int getListeners() {
        return listeners;
    }

    public void setListeners(int listeners) {
        this.listeners = listeners;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expiringTime) {
        expires = expiringTime;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean state) {
        isShared = state;
    }

    public boolean isRemoteCacheScopePrivate() {
        return remoteCacheScopePrivate;
    }

	public void setRemoteCacheScopePrivate(boolean state)
	{
		remoteCacheScopePrivate = state;
	}

	public boolean isRemoteCacheDynamic() 
	{
		return remoteCacheDynamic;
	}

	public void setRemoteCacheDynamic(boolean state) {
		remoteCacheDynamic = state;
	}

    public String getReferenceID() {
		return referenceID;
	}

	public void setReferenceID(String referenceID) {
		this.referenceID = referenceID;
	}
	
    public Integer getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(Integer majorVersion) {
		this.majorVersion = majorVersion;
	}

	public Integer getMinorVersion() {
		return minorVersion;
	}
	
	public void setMinorVersion(Integer minorVersion) {
		this.minorVersion = minorVersion;
	}
	
	public String getPreferencesValidator() {
        return preferencesValidator;
    }
    
    public void setPreferencesValidator(String validator) {
        preferencesValidator = validator;
    }

    public String getClassName() {
        return className;
    }
    
    public void setClassName(String aClassName) {
        className = aClassName;
    }
    
    public String getResourceBundle() {
        return resourceBundle;
    }
    
    public void setResourceBundle(String aResourceBundle) {
        resourceBundle = aResourceBundle;
    }
    
    /**
     * Scans every markup/mode key and collects the modes whose markup equals the lowercased
     * argument, returning them read-only. Example: after setMode("HTML", "view") and
     * setMode("html", "Edit"), getModes("Html") returns VIEW and EDIT. A null markup throws
     * NullPointerException once the map holds at least one key; with an empty map the loop never
     * runs and an empty collection comes back.
     */
    public Collection getModes(String aMarkup) {
        HashSet set = new HashSet();
        Iterator iter = markupData.keySet().iterator();
        while (iter.hasNext()) {
            MapKey key = (MapKey)iter.next();
            if (key.markup.equals(aMarkup.toLowerCase())) {
                set.add(key.mode);
            }
        }
        return Collections.unmodifiableCollection(set);
    }

    /**
     * Builds the same normalised key as setMode, so supportsMode("WML", "edit") finds a key stored
     * by setMode("wml", "EDIT"). A null argument fails on toLowerCase or toUpperCase with
     * NullPointerException, and an empty one is rejected by MapKey with IllegalArgumentException.
     */
    public boolean supportsMode(String aMarkup, String aMode) {
        MapKey key = new MapKey(aMarkup.toLowerCase(), aMode.toUpperCase());
        return markupData.containsKey(key);
    }

    public void setMode(String aMarkup, String aMode) {
        MapKey key = new MapKey(aMarkup.toLowerCase(), aMode.toUpperCase());
        // Setting the same markup and mode twice, in any case, leaves a single key, because both
        // calls build equal MapKey objects.
        markupData.put(key, Boolean.TRUE);
    }
    
    public void removeMode(String aMarkup, String aMode) {
        MapKey key = new MapKey(aMarkup.toLowerCase(), aMode.toUpperCase());
        // Normalises like setMode, so the mode is removed whatever case the caller uses; an absent
        // pair leaves the map unchanged.
        markupData.remove(key);
    }
    
    /**
     * The set collapses repeated markups, so a markup stored with three modes appears once in the
     * read-only result.
     */
    public Collection getMarkups() {
        HashSet set = new HashSet();
        Iterator iter = markupData.keySet().iterator();
        while (iter.hasNext()) {
            MapKey key = (MapKey)iter.next();
            set.add(key.markup);
        }
        return Collections.unmodifiableCollection(set);
    }

    /**
     * Method getMarkupData.
     * @return DependantMap
     */
    DependantMap getMarkupData() {
        // Returned live, not copied; MarkupMapping reaches the markup keys through this accessor
        // to write and refill them.
        return markupData;
    }
    
    /**
     * @see com.ibm.wps.datastore.ServletDescriptor#removeMarkup(java.lang.String)
     */        
    public void removeMarkup(String aMarkup) {
        // Keys are dropped through the iterator while scanning, so every mode of the given markup
        // goes in one pass and the other markups stay.
        Iterator iter = markupData.keySet().iterator();
        while (iter.hasNext()) {
            MapKey key = (MapKey)iter.next();
            if (key.markup.equals(aMarkup.toLowerCase())) {
                iter.remove();
            }
        }
    }
    
    /**
     * @see com.ibm.wps.datastore.ServletDescriptor#removeMarkups()
     */
    public void removeMarkups() {
        markupData.clear();
    }

    public Collection getInitParameterNames() {
        return initParameters.getCleanedSelectors();
    }
    
    public String getInitParameterValue(String name) {
        return (String)initParameters.getParameterValue(name);
    }
    
    public void setInitParameter(String name, String value) {
        initParameters.setParameter(name, value);
    }
    
    public void removeInitParameter(String name) {
        initParameters.removeParameter(name);
    }

    public void removeInitParameters() {
        initParameters.removeParameters();
    }
    
    public Collection getSecurityRoleNames() {
        // Returns the map's key view directly, not wrapped in an unmodifiable collection as
        // getModes and getMarkups do.
        return securityRoleReferences.keySet();
    }
    
    public String getSecurityRoleLink(String roleName) {
        return (String)securityRoleReferences.get(roleName);
    }
    
    public void setSecurityRoleLink(String roleName, String roleLink) {
        securityRoleReferences.put(roleName, roleLink);
    }
    
    /**
     * Package-private accessors for SecurityRoleReferenceMapping and SecurityConstraintMapping,
     * which read and refill these maps directly.
     */
    DependantMap getSecurityRoleReferences() {
        return securityRoleReferences;
    }
    
    DependantMap getSecurityConstraints() {
        return securityConstraints;
    }
    
    public void removeSecurityRole(String roleName) {
        securityRoleReferences.remove(roleName);
    }

    public Collection getTransportGuarantees() {
        // Returns the key view of the constraint map directly; each key is one guarantee string.
        return securityConstraints.keySet();
    }
    
    public void addTransportGuarantee(String guarantee) {
        // The Boolean is only a marker: SecurityConstraintMapping writes no value column and reads
        // Boolean.TRUE back, so only the guarantee string survives storage.
        securityConstraints.put(guarantee, new Boolean(true));
    }
    
    public void removeTransportGuarantee(String guarantee) {
        securityConstraints.remove(guarantee);
    }
    
    /**
     * Method getParameterData.
     * @return DependantMap
     */
    public DependantMap getParameterData() {
        // Returned for the ParameterDO interface, giving the parameter mapping the same map that
        // the init parameter methods use.
        return initParameters;
    }

    public DependantMap getLocaleData() {
        return localeData;
    }

    public DependantMap getPreferenceData() {
        return preferences;
    }

    /**
     * Reads a supported locale's strings that are not loaded yet (the locale data are the fifth
     * dependant mapping); false when they cannot be read.
     */
    private boolean localeLoaded(Locale aLocale) {
        // When isSupportedLocaleNotLoaded reports false, true comes back without any read;
        // otherwise the persister reads the locale's rows into this object, and a null result
        // gives false, which the title, description and keyword methods turn into a null result or
        // a skipped write.
        return !localeData.isSupportedLocaleNotLoaded(aLocale) || ((ServletDescriptorPersister)persister).readLazyDependant(4, this, aLocale) != null;
    }

    public String getTitle(Locale aLocale) {
        // A failed lazy read yields null instead of an exception, the same value a caller sees for
        // a locale with no title.
        return localeLoaded(aLocale) ? localeData.getLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_TITLE) : null;
    }

    public void setTitle(Locale aLocale, String aTitle) {
        // If the lazy read fails, the new title is dropped without any error, so callers cannot
        // tell from this method that nothing was stored.
        if (localeLoaded(aLocale)) localeData.setLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_TITLE, aTitle);
    }

    public String getShortTitle(Locale aLocale) {
        return localeLoaded(aLocale) ? localeData.getLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_SHORTTITLE) : null;
    }

    public void setShortTitle(Locale aLocale, String aShortTitle) {
        if (localeLoaded(aLocale)) localeData.setLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_SHORTTITLE, aShortTitle);
    }

    public String getDescription(Locale aLocale) {
        return localeLoaded(aLocale) ? localeData.getLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_DESCRIPTION) : null;
    }

    public void setDescription(Locale aLocale, String aDescription) {
        if (localeLoaded(aLocale)) localeData.setLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
    }

    public String getKeywords(Locale aLocale) {
        return localeLoaded(aLocale) ? localeData.getLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_KEYWORDS) : null;
    }

    public void setKeywords(Locale aLocale, String keywords) {
        if (localeLoaded(aLocale)) localeData.setLocaleSetting(aLocale, ServletDescriptorHomeImpl.LOD_KEYWORDS, keywords);
    }

    public void addLocale(Locale aLocale, String title, String shortTitle, String description, String keywords) {
        // The four strings go in the order title, short title, description, keywords, the same
        // order as the text columns of the persister's SERV_DESC_LOD mapping.
        localeData.addLocaleSettings(aLocale, new String[] {title, shortTitle, description, keywords});
    }

    public void addLocale(Locale aLocale) {
        // Adds the locale with all four texts null.
        addLocale(aLocale, null, null, null, null);
    }

    public Collection getLocales() {
        return localeData.getSupportedLocales();
    }

    public boolean supportsLocale(Locale aLocale) {
        return localeData.isLocaleSupported(aLocale);
    }

    public void removeLocale(Locale aLocale) {
        localeData.remove(aLocale);
    }

    public void removeLocales() {
        localeData.clear();
    }

    public boolean hasPreference(String name) {
        return preferences.containsKey(name);
    }

    public Collection getPreferenceNames() {
        return preferences.getCleanedSelectors();
    }

    /**
     * Null for an unknown preference, and for one whose value cannot be read.
     */
    public Collection getPreferenceValue(String name) {
        // The fully qualified name is needed because inside this class the simple name
        // PreferenceDO refers to the inherited member interface ResourceImpl.PreferenceDO, not to
        // this value class.
        com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO) preferences.get(name);
        try {
            return pref == null ? null : pref.getValue();
        } catch (DataBackendException dbe) {
            return null;
        }
    }

    public void setPreference(String name, Collection value) {
        // Replaces any earlier entry with a new object, so a read-only flag set on the old entry
        // through setPreferenceReadOnly does not carry over.
        preferences.put(name, new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
    }

    public boolean isPreferenceReadOnly(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO) preferences.get(name);
        // An unknown name counts as not read-only.
        return pref != null && !pref.isModifiable;
    }

    public void setPreferenceReadOnly(String name, boolean readOnly) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO) preferences.get(name);
        // Unlike isPreferenceReadOnly, an unknown name is an error here rather than a default.
        if (pref == null) {
            throw new IllegalArgumentException("Unknown preference " + name);
        }
        // Changes the stored object in place; the map entry itself is not replaced.
        pref.isModifiable = !readOnly;
    }

    public void removePreference(String name) {
        preferences.remove(name);
    }

    public void removePreferences() {
        preferences.clear();
    }

    public void toStringBuffer(StringBuffer buffer) {
        // Appends one tab-indented line per field after the superclass output; the locale data,
        // preferences, WSC handle and WSRP producer ID are not printed.
        super.toStringBuffer(buffer);

        buffer.append("\tservletMapping: ").append(servletMapping); newLine(buffer);
        buffer.append("\tservletName: ").append(servletName); newLine(buffer);
        buffer.append("\tservletWebXMLName: ").append(servletWebXMLName); newLine(buffer);
        buffer.append("\tisActive: ").append(isActive); newLine(buffer);
        buffer.append("\twindowStates: ").append(windowStates); newLine(buffer);
        buffer.append("\tlisteners: ").append(listeners); newLine(buffer);
        buffer.append("\texpires: ").append(expires); newLine(buffer);
        buffer.append("\tisShared: ").append(isShared); newLine(buffer);
        buffer.append("\tremoteCacheScopePrivate: ").append(remoteCacheScopePrivate); newLine(buffer);
        buffer.append("\tremoteCacheDynamic: ").append(remoteCacheDynamic); newLine(buffer);
        // Object IDs are printed through printOID rather than appended directly.
        buffer.append("\twebModuleDescriptorObjectID: "); printOID(webModuleDescriptorObjectID, buffer); newLine(buffer);
        buffer.append("\treferenceID: ").append(referenceID); newLine(buffer);
        buffer.append("\tmajorVersion: ").append(majorVersion); newLine(buffer);
        buffer.append("\tminorVersion: ").append(minorVersion); newLine(buffer);
        buffer.append("\tclassName: ").append(className); newLine(buffer);
        buffer.append("\tresourceBundle: ").append(resourceBundle); newLine(buffer);

        buffer.append("\tmarkupData: ").append(markupData); newLine(buffer);
        buffer.append("\tinitParameters: ").append(initParameters); newLine(buffer);
        buffer.append("\tpreferencesValidator: ").append(preferencesValidator); newLine(buffer);
        buffer.append("\tsecurityRoleReferences: ").append(securityRoleReferences); newLine(buffer);
        buffer.append("\tsecurityConstraints: ").append(securityConstraints); newLine(buffer);
    }

    /**
     * All four maps get their own copies, so changing modes, parameters or security data on the
     * clone leaves this object unchanged.
     */
    public Object clone() {
        // super.clone gives a copy whose map fields still point at this object's maps, so each map
        // that must not be shared is replaced with its own clone below; scalar fields need no
        // extra step.
        ServletDescriptorImpl newDO = (ServletDescriptorImpl)super.clone();
        
        if(newDO.markupData != null) {
            newDO.markupData = (DependantMap)markupData.clone();
        }

        if(newDO.initParameters != null) {
            newDO.initParameters = (ParameterMap)initParameters.clone();
        }

        if(newDO.securityRoleReferences != null) {
            newDO.securityRoleReferences = (DependantMap)securityRoleReferences.clone();
        }

        if(newDO.securityConstraints != null) {
            newDO.securityConstraints = (DependantMap)securityConstraints.clone();
        }

        return newDO;
    }
    
    public boolean equals(Object obj) {
        if (! (obj instanceof ServletDescriptorImpl)) return false;
        ServletDescriptorImpl other = (ServletDescriptorImpl)obj;

        // super.equals runs first and the && chain stops at the first differing field; object
        // fields go through ResourceImpl.equal and the four map fields are compared by their own
        // equals.
        return super.equals(obj)
            && equal(servletMapping, other.servletMapping)
            && equal(servletName, other.servletName)
            && equal(servletWebXMLName, other.servletWebXMLName)
            && isActive == other.isActive
            && windowStates == other.windowStates
            && listeners == other.listeners
            && expires == other.expires
            && isShared == other.isShared
            && remoteCacheScopePrivate == other.remoteCacheScopePrivate
            && remoteCacheDynamic == other.remoteCacheDynamic
            && equal(webModuleDescriptorObjectID, other.webModuleDescriptorObjectID)
            && equal(referenceID, other.referenceID)
            && equal(majorVersion, other.majorVersion)
            && equal(minorVersion, other.minorVersion)
            && equal(preferencesValidator, other.preferencesValidator)
            && equal(className, other.className)
            && equal(resourceBundle, other.resourceBundle)
            && equal(markupData, other.markupData)
            && equal(initParameters, other.initParameters)
            && equal(securityRoleReferences, other.securityRoleReferences)
            && equal(securityConstraints, other.securityConstraints)
            ;
    }

    /**
     * Immutable markup/mode pair used as the markupData key. The descriptor's methods lowercase
     * the markup and uppercase the mode before building one, but the constructor does not
     * normalise, so MarkupMapping.readSelector builds keys from the stored strings exactly as
     * read.
     */
    public static final class MapKey {
        public final String markup;
        public final String mode;
        
        public MapKey(String markup, String mode) {
            // Rejecting empty parts as well as null also guarantees that hashCode can call
            // hashCode on both fields without a null check.
            if (markup == null || markup.length() == 0) {
                throw new IllegalArgumentException("Markup must not be null or empty String!");
            }
            if (mode == null || mode.length() == 0) {
                throw new IllegalArgumentException("Mode must not be null or empty String!");
            }
            
            this.markup = markup;
            this.mode = mode;
        }
        
        public boolean equals(Object obj) {
            if (! (obj instanceof MapKey)) return false;
            MapKey other = (MapKey)obj;
            // The comparison is case-sensitive; case-insensitive lookups rely on callers
            // normalising before they build the key.
            return ResourceImpl.equal(markup, other.markup) && ResourceImpl.equal(mode, other.mode);
        }
        
        public int hashCode() {
            // XOR of the two string hashes: a key whose markup and mode are the same string hashes
            // to 0, and swapping markup and mode gives the same hash, which equals still tells
            // apart.
            return markup.hashCode() ^ mode.hashCode();
        }
        
        public String toString() {
            // Mode first, markup in parentheses, so the key for markup html and mode VIEW prints
            // as VIEW(html).
            return new StringBuffer().append(mode).append("(").append(markup).append(")").toString();
        }
    }
}
