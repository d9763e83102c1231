/*
 * Holds the state of one transformation descriptor: its name, active flag and default locale, the
 * ObjectIDs of its servlet descriptor and transformation application descriptor, and three
 * dependant maps. The maps hold init parameters, per-locale texts and preferences. The persister
 * reaches them through getParameterData, getLocaleData and getPreferenceData and can replace them
 * through the package-private setters. Data is loaded on demand. Before a title or description is
 * read or written, a locale that is supported but not yet loaded is read through the persister,
 * and _getPreference reads placeholder preferences in full. clone loads every pending locale and
 * copies all three maps, and duplicate uses it to copy a stored descriptor onto another
 * application descriptor.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * Covers a row of the TransformationDescriptor table
 * 
 */

public class TransformationDescriptorImpl extends ResourceImpl implements
                                                             TransformationDescriptor, ResourceImpl.ParameterDO,
                                                             ResourceImpl.PreferenceDO, ResourceImpl.LocaleDO, PreferencesSupport {

    /**
     * copyright output
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655" //$NON-NLS-1$
                                                  + "-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government" //$NON-NLS-1$
                                                  + " Users Restricted Rights - Use, duplication or disclosure restricted by GSA " //$NON-NLS-1$
                                                  + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The TC logging instance.
     */
    public static final Logger logger = LogManager.getLogManager().getLogger(
            TransformationDescriptorImpl.class);

    /**
     * For serialization
     */ 
    private static final long serialVersionUID = -2387462386492354658L;    
    
    /**
     * Transformation name
     */
    private String transformationName;

    /**
     * Indicates whether transformation is active
     */
    private boolean isActive = false;

    /**
     * ObjectID of associated TransformationApplicationDescriptor
     */
    private ObjectID applicationDescriptorObjectID = null;

    /**
     * Default locale
     */
    private Locale defaultLocale;

    /**
     * ObjectID of the ServletDescriptor for this TransformationDescriptor
     */
    private ObjectID servletDescriptorObjectID  = null;

    /**
	 * Keeps initialization parameter names and values
	 */
    private ParameterMap initParameters = new ParameterMap();

    /**
	 * Keeps the locale dependent strings
	 */
    private LocaleDataMap localeData = new LocaleDataMap(
            TransformationDescriptorHomeImpl.LOD_N_ENTRIES);

    /**
	 * Holds the preferences
	 */
    private PreferencesMap preferences = new PreferencesMap();	
    
	/**for internal use */
	boolean correctResourceType = false;

    /**
     * Leaves both associated ObjectIDs null, the name unset and all three maps empty, so any
     * association has to be set afterwards through the checked setters.
     */
    public TransformationDescriptorImpl(TransformationDescriptorPersister persister){
        super(persister);
    }    

    public TransformationDescriptorImpl(
            TransformationDescriptorPersister persister, ServletDescriptor aServletDescriptor,
            TransformationApplicationDescriptor aTransformationApplicationDescriptor) {
    	super(persister);
        // The ObjectIDs are taken straight from the descriptors, without the resource-type check
        // the setters apply. A null descriptor fails with NullPointerException at getObjectID, and
        // an ObjectID of another class fails the ObjectIDImpl cast.
        applicationDescriptorObjectID = (ObjectIDImpl) aTransformationApplicationDescriptor.getObjectID();
    	servletDescriptorObjectID = (ObjectIDImpl) aServletDescriptor.getObjectID();
    }

    /**
     * @return the ObjectID of the ServletDescriptor
     */
    public ObjectID getServletDescriptorObjectID() {
        return servletDescriptorObjectID;
    }

    /**
     * Sets the servletDescriptorObjectID
     * @param servletDescriptorObjectID
     */
    void setServletDescriptorObjectID(ObjectID servletDescriptorObjectID) {
        // The ObjectID is checked against the resource type of the ServletDescriptorPersister
        // mapping before it is stored in the field.
        checkResourceType(servletDescriptorObjectID, ServletDescriptorPersister.getPersister().theMapping.getResourceType());
        this.servletDescriptorObjectID = servletDescriptorObjectID;
    }

    // only methods below this line

    public String getTransformationName() {
        return transformationName;
    }

    public void setTransformationName(String name) {
        // Null is rejected, but an empty name is accepted.
        if (name == null)
            throw new IllegalArgumentException("Name must not be null!"); //$NON-NLS-1$
        this.transformationName = name;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean state) {
        isActive = state;
    }

    public ObjectID getTransformationApplicationDescriptorObjectID() {
        return applicationDescriptorObjectID;
    }

    public void setTransformationApplicationDescriptorObjectID(
            ObjectID applicationDescriptorObjectID) {
        // Checked against the resource type of the TransformationApplicationDescriptorPersister
        // mapping; duplicate sets its copy's association through this setter, so the copy passes
        // the same check.
        checkResourceType(applicationDescriptorObjectID, TransformationApplicationDescriptorPersister.getPersister().theMapping.getResourceType());
        this.applicationDescriptorObjectID = applicationDescriptorObjectID;
    }

    public Locale getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(Locale aLocale) {
        // No check is made, so a null default locale is stored as given.
        defaultLocale = aLocale;
    }

    public String getTitle(Locale aLocale) {
        // lazily load the locale data of this locale
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            // If the persister's read returns null, null is returned without looking in the map. A
            // locale that is not among the supported locales skips the load and goes straight to
            // getLocaleSetting.
            if (((TransformationDescriptorPersister) persister)
                    .readLazyDependant(1, this, aLocale) == null)
                return null;
        }
        return localeData.getLocaleSetting(aLocale,
                TransformationDescriptorHomeImpl.LOD_TITLE);
    }

    public void setTitle(Locale aLocale, String aTitle) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            // Unlike the getter's null return, a null result from the load makes this setter
            // return without storing aTitle.
            if (((TransformationDescriptorPersister) persister)
                    .readLazyDependant(1, this, aLocale) == null)
                return;
        }
        localeData.setLocaleSetting(aLocale,
                TransformationDescriptorHomeImpl.LOD_TITLE, aTitle);
    }

    public String getDescription(Locale aLocale) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            // Same lazy load as getTitle. The description sits in slot LOD_DESCRIPTION of the same
            // per-locale array, so one load serves both title and description.
            if (((TransformationDescriptorPersister) persister)
                    .readLazyDependant(1, this,
                            aLocale) == null)
                return null;
        }
        return localeData.getLocaleSetting(aLocale,
                TransformationDescriptorHomeImpl.LOD_DESCRIPTION);
    }

    public void setDescription(Locale aLocale, String aDescription) {
        if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
            // As in setTitle, a null result from the load leaves the description unchanged.
            if (((TransformationDescriptorPersister) persister)
                    .readLazyDependant(1, this,
                            aLocale) == null)
                return;
        }
        localeData.setLocaleSetting(aLocale,
                TransformationDescriptorHomeImpl.LOD_DESCRIPTION, aDescription);
    }

    public void addLocale(Locale aLocale, String title, String shortTitle, String description,
            String keywords) {
        // The array order must match the LOD_ indexes: title at 0, short title at 1, description
        // at 2 and keywords at 3, filling all LOD_N_ENTRIES (4) slots.
        localeData.addLocaleSettings(aLocale, new String[] { title, shortTitle,
                        description, keywords });
    }

    public void addLocale(Locale aLocale) {
        // Adds the locale with all four texts null.
        addLocale(aLocale, null, null, null, null);
    }

    public Collection getLocales() {
        return localeData.getSupportedLocales();
    }

    public void removeLocale(Locale aLocale) {
        // Removes the locale and its texts from the map, so getTitle and getDescription no longer
        // treat it as supported and pending.
        localeData.remove(aLocale);
    }

    public void removeLocales() {
        localeData.clear();
    }

    /**
     * get the names of the initialization parameters
     */
    public Collection getInitParameterNames() {
        return initParameters.getCleanedSelectors();
    }

    /**
     * get the value of an initialization parameter
     */
    public Object getInitParameterValue(String name) {
        return initParameters.getParameterValue(name);
    }

    public void setInitParameter(String name, Object value) {
        initParameters.setParameter(name, value);
    }

    public void removeInitParameter(String name) {
        initParameters.removeParameter(name);
    }

    public void removeInitParameters() {
        initParameters.removeParameters();
    }

    void setInitParameters(ParameterMap initParameters) {
        // Replaces the map object itself, so the descriptor afterwards works on the caller's map;
        // clone uses this to install its own copy.
        this.initParameters = initParameters;
    }

    public boolean hasPreference(String name) {
        // Looks only at the map keys, so a placeholder entry counts as present without being
        // loaded.
        return preferences.containsKey(name);
    }

    public Collection getPreferenceNames() {
        return preferences.getCleanedSelectors();
    }

    public Collection getPreferenceValue(String name) {
        // Going through _getPreference makes a placeholder entry load before its value is read.
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref == null)
            return null;
        try {
            // Null comes back both for an unknown name and when reading the value fails; the
            // failure is logged with the preference name and not rethrown.
            return pref.getValue();
        } catch (DataBackendException dbe) {
            logger.message(100, "getPreferenceValue", //$NON-NLS-1$
                    DataStoreMessages.INVALID_PREFERENCE_DATA_1, new Object[] { name }, dbe);
            return null;
        }
    } 

    /**
     * An existing entry is updated and put again, keeping its modifiable flag; otherwise a new
     * PreferenceDO built with true and the value is put.
     */
    public void setPreference(String name, Collection value) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        if (pref != null)
            pref.setValue(value);
        // The put also matters when _getPreference read a full preference for a placeholder,
        // because the loaded object is then stored under the name in the placeholder's place.
        preferences.put(name, pref != null ? pref : new com.ibm.wps.datastore.impl.PreferenceDO(true, value));
    }

    public boolean isPreferenceReadOnly(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        // An unknown preference counts as not read-only.
        if (pref == null)
            return false;
        return !pref.isModifiable;
    }

    public void setPreferenceReadOnly(String name, boolean readOnly) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = _getPreference(name);
        // Unlike isPreferenceReadOnly, an unknown name is an error here.
        if (pref == null)
            throw new IllegalArgumentException("Unknown preference " + name); //$NON-NLS-1$
        // Read-only is stored inverted, as isModifiable.
        pref.isModifiable = !readOnly;
    }

    public void removePreference(String name) {
        preferences.remove(name);
    }

    public void removePreferences() {
        preferences.clear();
    }

    void setPreferences(PreferencesMap preferences) {
        // Swaps the whole map object, as setInitParameters does for parameters.
        this.preferences = preferences;
    }

    private com.ibm.wps.datastore.impl.PreferenceDO _getPreference(String name) {
        com.ibm.wps.datastore.impl.PreferenceDO pref = (com.ibm.wps.datastore.impl.PreferenceDO) preferences.get(name);
        // A placeholder entry is read through TransformationDescriptorPersister.INSTANCE by
        // preference name, and that result is returned in place of the placeholder. A missing
        // entry returns null without any read.
        if (pref != null && pref.hasPlaceHolder()) {
            // the preference was placeholder.. fault the full one
            pref = (com.ibm.wps.datastore.impl.PreferenceDO) TransformationDescriptorPersister.INSTANCE
                    .readLazyDependant(
                            0, this,
                            name);
        }
        return pref;
    }

    public TransformationDescriptor duplicate(
            TransformationApplicationDescriptor aTransformationApplicationDescriptor) {
        // Both this descriptor and the target application descriptor go through checkIsStored
        // before anything is copied.
        checkIsStored(this);
        checkIsStored(aTransformationApplicationDescriptor);
        // A duplicate on the same application descriptor is refused, so a copy made here never
        // shares the original's association.
        if (getTransformationApplicationDescriptorObjectID().equals(
                aTransformationApplicationDescriptor.getObjectID()))
            throw new IllegalArgumentException(
                    "This TransformationDescriptor and its duplicate must not use the same TransformationApplicationDescriptor!"); //$NON-NLS-1$
        // clone loads all pending locale texts first, so the copy has them before its identity
        // changes.
        TransformationDescriptorImpl newTransformationDescriptorImpl = (TransformationDescriptorImpl) this
                .clone();
        if (newTransformationDescriptorImpl != null) {
            // The copy's identifier is reset so that it no longer carries the original's identity.
            // Its new association then goes through the checked setter.
            newTransformationDescriptorImpl.resetIdentifier();
            newTransformationDescriptorImpl
                    .setTransformationApplicationDescriptorObjectID((ObjectIDImpl) aTransformationApplicationDescriptor
                            .getObjectID());
        }
        return newTransformationDescriptorImpl;
    }

    public DependantMap getParameterData() {
        return initParameters;
    }

    public DependantMap getPreferenceData() {
        return preferences;
    }

    public DependantMap getLocaleData() {
        return localeData;
    }

    void setLocaleData(LocaleDataMap localeData) {
        this.localeData = localeData;
    }

    public void toStringBuffer(StringBuffer buffer) {
        super.toStringBuffer(buffer);
        // After the inherited output, each field is written as a tab-indented label and value
        // followed by newLine; ObjectIDs go through printOID and locale texts through
        // printLocaleData.
        buffer.append("\t").append("transformationName: ").append(transformationName); //$NON-NLS-1$//$NON-NLS-2$
        newLine(buffer);
        buffer.append("\t").append("isActive: ").append(isActive); //$NON-NLS-1$//$NON-NLS-2$
        newLine(buffer);
        buffer.append("\t").append("applicationDescriptorObjectID: "); //$NON-NLS-1$
        printOID(applicationDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\t").append("defaultLocale: ").append(defaultLocale); //$NON-NLS-1$ //$NON-NLS-2$
        newLine(buffer);
        buffer.append("\t").append("servletDescriptorObjectID: "); //$NON-NLS-1$
        printOID(servletDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append("\t").append("initParameters: ").append(initParameters); //$NON-NLS-1$ //$NON-NLS-2$
        newLine(buffer);
        buffer.append("\t").append("localeData: "); //$NON-NLS-1$
        localeData.printLocaleData(buffer);
        newLine(buffer);
        buffer.append("\t").append("preferences: ").append(preferences); //$NON-NLS-1$ //$NON-NLS-2$
        newLine(buffer);
    }

    public Object clone() {
        TransformationDescriptorImpl newTransformationDescriptorImpl = (TransformationDescriptorImpl) super
                .clone();
        // After the inherited clone, each non-null map in the copy is replaced by that map's
        // clone, so the copy does not hold this descriptor's map objects.
        if (initParameters != null)
            newTransformationDescriptorImpl.setInitParameters((ParameterMap) (initParameters
                    .clone()));
        if (preferences != null)
            newTransformationDescriptorImpl.setPreferences((PreferencesMap) (preferences.clone()));
        if (localeData != null) {
            // load all not yet loaded locales before copying the locale data
            Iterator iter = localeData.getSupportedLocales().iterator();
            while (iter.hasNext()) {
                Locale aLocale = (Locale) iter.next();
                // Each supported locale still pending is read into this descriptor's map before
                // the map is cloned, so the copy holds those texts too. The read's result is not
                // checked, so a locale whose read yields nothing is copied as it stands.
                if (localeData.isSupportedLocaleNotLoaded(aLocale)) {
                    ((TransformationDescriptorPersister) persister)
                            .readLazyDependant(
                                    1, this, aLocale);
                }
            }
            newTransformationDescriptorImpl.setLocaleData((LocaleDataMap) (localeData.clone()));
        }
        return newTransformationDescriptorImpl;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof TransformationDescriptorImpl))
            return false;
        TransformationDescriptorImpl other = (TransformationDescriptorImpl) obj;

        // Compares the inherited state first and then every field, including the three maps,
        // through equal, so two descriptors with the same identity but different texts or
        // preferences are not equal.
        return super.equals(obj) && equal(transformationName, other.transformationName)
                && isActive == other.isActive
                && equal(applicationDescriptorObjectID, other.applicationDescriptorObjectID)
                && equal(defaultLocale, other.defaultLocale)
                && equal(servletDescriptorObjectID, other.servletDescriptorObjectID)
                && equal(initParameters, other.initParameters)
                && equal(localeData, other.localeData)
                && equal(preferences, other.preferences);

    }
}
