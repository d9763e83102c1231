/*
 * Holds one application descriptor in memory: scalar attributes, object-ID links to a web module
 * and an optional WSRP producer, a parameter map, and per-locale texts in a LocaleDataMap with
 * LOD_N_ENTRIES slots indexed by the LOD_ constants of ApplicationDescriptorHomeImpl. Every locale
 * text getter and setter first asks the persister for a type 1 lazy read when the locale is
 * supported but not yet loaded. If that read returns null, the getter returns null and the setter
 * does nothing. clone gives the copy its own parameter and locale maps after forcing every pending
 * locale read, and duplicate builds on clone to return a copy with its identifier reset.
 * Package-private setters let code in this package wire the references and replace the dependant
 * maps.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class ApplicationDescriptorImpl extends ResourceImpl implements ApplicationDescriptor, ResourceImpl.ParameterDO, ResourceImpl.LocaleDO {

    private static final long serialVersionUID = 2356938434532465762L;

    private String applicationName = null;
    private boolean isActive = false;
    private String jsrVersion = null;
    private String guid = null;
    /**
     * Written only through the package-private setters, which check the resource type of the ID.
     */
    private ObjectID webModuleDescriptorObjectID = null;
    /**
     * May stay null; the setter skips the type check for null, which clears the producer link.
     */
    private ObjectID wsrpProducerDescriptorObjectID = null;
    private Locale defaultLocale = null;
    private String wscGroupID = null;

    /**
     * Starts empty; setParameterData replaces the whole map, as clone does for the copy.
     */
    private ParameterMap parameters = new ParameterMap();
    /**
     * One slot per LOD_ index, four in all. The map also tracks which locales are supported but
     * not yet loaded, and the getters and setters consult it before each access.
     */
    private LocaleDataMap localeData = new LocaleDataMap(ApplicationDescriptorHomeImpl.LOD_N_ENTRIES);
    
    boolean correctResourceType = false;

    public ApplicationDescriptorImpl(final ApplicationDescriptorPersister persister) {
        super(persister);
    }

    /**
     * @return  the ObjectID of a WebModuleDescriptor.
     */

    public ObjectID getWebModuleDescriptorObjectID() {
        return webModuleDescriptorObjectID;
    }

    void setWebModuleDescriptorObjectID(ObjectID webModuleDescriptorObjectID) {
        // Unlike the WSRP setter there is no null guard, so the ID always goes to
        // checkResourceType against the web module persister's resource type.
        checkResourceType(webModuleDescriptorObjectID, WebModuleDescriptorPersister.getPersister().theMapping.getResourceType());
        this.webModuleDescriptorObjectID = webModuleDescriptorObjectID;
    }

    public ObjectID getWSRPProducerDescriptorObjectID() {
        return wsrpProducerDescriptorObjectID;
    }

    void setWSRPProducerDescriptorObjectID(ObjectID wsrpProducerDescriptorObjectID) {
        if (wsrpProducerDescriptorObjectID != null) 
            checkResourceType(wsrpProducerDescriptorObjectID, WSRPProducerDescriptorPersister.getPersister().theMapping.getResourceType());
        this.wsrpProducerDescriptorObjectID = wsrpProducerDescriptorObjectID;
    }
    
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive; 
    }
    
    /**
     * {@inheritDoc}
     */
    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName( final String name ) {
        // Null is rejected, but an empty name is accepted as is.
        if (name == null)
            throw new IllegalArgumentException("Name must not be null!");
        applicationName = name;
    }

    /**
     * @see com.ibm.wps.datastore.ApplicationDescriptor#getJsrVersion()
     */
    public String getJsrVersion() {
        return jsrVersion;
    }

    /**
     * @see com.ibm.wps.datastore.ApplicationDescriptor#setJsrVersion(java.lang.String)
     */
    public void setJsrVersion(String version) {
        jsrVersion = version;
    }

    /**
     * @see com.ibm.wps.datastore.ApplicationDescriptor#getGUID()
     */
    public String getGUID() {
        return guid;
    }

    /**
     * @see com.ibm.wps.datastore.ApplicationDescriptor#setGUID(java.lang.String)
     */
    public void setGUID(String guid) {
        this.guid = guid;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptor#getWscGroupID()
     */
    public String getWscGroupID() {
        return wscGroupID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.ApplicationDescriptor#setWscGroupID(java.lang.String)
     */
    public void setWscGroupID(String groupID) {
        this.wscGroupID = groupID;
    }

    /**
     * {@inheritDoc}
     */
    public Collection getParameterNames() {
        return parameters.getCleanedSelectors();
    }

    /**
     * {@inheritDoc}
     */
    public Object getParameterValue( final String name ) {
        return parameters.get(name);
    }

    /**
     * {@inheritDoc}
     */
    public void setParameter( final String name, final Object value ) {
        parameters.put(name, value);
    }

    /**
     * {@inheritDoc}
     */
    public void removeParameter( final String name ) {
        parameters.remove(name);
    }

    /**
     * {@inheritDoc}
     */
    public void removeParameters() {
        parameters.clear();
    }

    /** 
     * @see com.ibm.wps.datastore.ApplicationDescriptor#getDefaultLocale()
     */
    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    /**
     * @see com.ibm.wps.datastore.ApplicationDescriptor#setDefaultLocale(java.util.Locale)
     */
    public void setDefaultLocale(Locale aLocale) {
        defaultLocale = aLocale;
    }

    /**
     * {@inheritDoc}
     */
    public String getTitle(Locale aLocale) {
        // A null result from the lazy read is treated as failure, and null is returned without
        // reading the map. Locales that are not supported, or that are already loaded, skip the
        // read.
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return null;
        return localeData.getLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_TITLE);
    }

    /**
     * {@inheritDoc}
     */
    public void setTitle(Locale aLocale, String aTitle) {
        // If the lazy read fails, the new title is dropped and the call returns silently, so the
        // setter has no effect.
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return;
        localeData.setLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_TITLE, aTitle);
    }

    /**
     * {@inheritDoc}
     */
    public String getShortTitle(Locale aLocale) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return null;
        return localeData.getLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_SHORTTITLE);
    }

    /**
     * {@inheritDoc}
     */
    public void setShortTitle(Locale aLocale, String aShortTitle) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return;
        localeData.setLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_SHORTTITLE, aShortTitle);
    }

    /**
     * {@inheritDoc}
     */
    public String getDescription(Locale aLocale) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return null;
        return localeData.getLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_DESCRIPTION);
    }

    /**
     * {@inheritDoc}
     */
    public void setDescription(Locale aLocale, String aDescription) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return;
        localeData.setLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
    }

    /**
     * {@inheritDoc}
     */
    public String getKeywords(Locale aLocale) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return null;   
        return localeData.getLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_KEYWORDS);
    }

    /**
     * {@inheritDoc}
     */
    public void setKeywords(Locale aLocale, String keywords) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
            if (((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale) == null) 
                return;
        localeData.setLocaleSetting(aLocale, ApplicationDescriptorHomeImpl.LOD_KEYWORDS, keywords);
    }

    /**
     * {@inheritDoc}
     */
    public void addLocale(Locale aLocale, String title, String shortTitle, String description, String keywords) {
        // Array order must follow the LOD_ indices: title 0, short title 1, description 2,
        // keywords 3.
        localeData.addLocaleSettings(aLocale, new String[] {title, shortTitle, description, keywords});
    }

    /**
     * {@inheritDoc}
     */
    public void addLocale(Locale aLocale) {
        // Registers the locale with all four texts null.
        addLocale(aLocale, null, null, null, null);
    }
    
    /**
     * {@inheritDoc}
     */
    public Collection getLocales() {
        return localeData.getSupportedLocales();
    }

    /**
     * {@inheritDoc}
     */
    public void removeLocale(Locale aLocale) {
        localeData.remove(aLocale);
    }

    /**
     * {@inheritDoc}
     */
    public void removeLocales() {
        localeData.clear();
    }

    /**
     * {@inheritDoc}
     */
    public ApplicationDescriptor duplicate() {
        // checkIsStored is called on this descriptor before any copy is made.
        checkIsStored(this);
        ApplicationDescriptorImpl newApplicationDescriptorImpl = (ApplicationDescriptorImpl)this.clone();
        if (newApplicationDescriptorImpl != null) {
            // The clone keeps this instance's identifier until it is reset here; the home's
            // duplicate then assigns the new object ID.
            newApplicationDescriptorImpl.resetIdentifier();
            return newApplicationDescriptorImpl;
        }
        else return null;
    }

    /**
     * Returns the live map, not a copy, so changes through it affect this descriptor. equals reads
     * the other side's map through this getter.
     */
    public DependantMap getParameterData() {
        return parameters;
    }
    
    void setParameterData(ParameterMap parameters) {
        this.parameters = parameters;
    }
    
    public DependantMap getLocaleData() {
        return localeData;
    }
    
    void setLocaleData(LocaleDataMap localeData) {
        this.localeData = localeData;
    }

    /** 
     * {@inheritDoc}
     */
    public void toStringBuffer( final StringBuffer buffer ) {

        // The superclass fields come first, then one tab-indented line per field. Object IDs go
        // through printOID and locale texts through printLocaleData, while parameters rely on the
        // map's toString.
        super.toStringBuffer(buffer);
        buffer.append("\tapplicationName: ").append(applicationName);
        newLine(buffer);
        buffer.append("\tisActive: ").append(isActive);
        newLine(buffer);
        buffer.append("\tjsrVersion: ").append(jsrVersion);
        newLine(buffer);
        buffer.append("\tguid: ").append(guid);
        newLine(buffer);
        buffer.append("\twebModuleDescriptorObjectID: ");
        printOID(webModuleDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\twsrpProducerDescriptorObjectID: ");
        printOID(wsrpProducerDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\tdefaultLocale: ").append(defaultLocale);
        newLine(buffer);
        buffer.append("\twscGroupID: ").append(wscGroupID);
        newLine(buffer);
        buffer.append("\tparameters: ").append(parameters);
        newLine(buffer);
        buffer.append("\tlocaleData: ");
        localeData.printLocaleData(buffer);
        newLine(buffer);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.impl.ResourceImpl#clone()
     */
    public Object clone() {
        // Both dependant maps are replaced with clones below, so the copy does not share them with
        // this instance.
        ApplicationDescriptorImpl newApplicationDescriptorImpl = (ApplicationDescriptorImpl) super.clone();
        
        if (parameters != null) {
            newApplicationDescriptorImpl.setParameterData((ParameterMap)parameters.clone());
        }
        if (localeData != null) {
            // load all lazily read locales before copying the locale data
            for (Iterator iter=localeData.getSupportedLocales().iterator(); iter.hasNext();) {
                Locale aLocale = (Locale)iter.next();
                if (localeData.isSupportedLocaleNotLoaded(aLocale))
                    ((ApplicationDescriptorPersister)persister).readLazyDependant(1, this, aLocale);
            }
            newApplicationDescriptorImpl.setLocaleData((LocaleDataMap)localeData.clone());
        }
        return newApplicationDescriptorImpl;
    }
    
    public boolean equals(Object obj) {
        // A null argument or another type fails the instanceof test and returns false.
        if((obj instanceof ApplicationDescriptorImpl) == false) { return false; }
        ApplicationDescriptorImpl other = (ApplicationDescriptorImpl) obj;
        // The labelled block breaks on the first field that differs and falls through to return
        // false; only when every field, both maps included, matches does it return true.
        good : {
            // The superclass comparison runs first, so differing inherited state stops the check
            // before any field here is read.
            if (!super.equals(obj)) break good;
            if (!equal(applicationName, other.getApplicationName())) break good;
            if (!(isActive == other.isActive())) break good;
            if (!equal(jsrVersion, other.getJsrVersion())) break good;
            if (!equal(guid, other.getGUID())) break good;
            if (!equal(webModuleDescriptorObjectID, other.getWebModuleDescriptorObjectID())) break good;
            if (!equal(wsrpProducerDescriptorObjectID, other.getWSRPProducerDescriptorObjectID())) break good;
            if (!equal(defaultLocale, other.getDefaultLocale())) break good;
            if (!equal(wscGroupID, other.getWscGroupID())) break good;
            if (!equal(parameters, other.getParameterData())) break good;
            // Locale data is compared as currently held in memory; no lazy read is triggered here.
            if (!equal(localeData, other.getLocaleData())) break good;
            return true;
        }
        return false;
    }
}
