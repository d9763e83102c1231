/*
 * Wraps one PortletDescriptorDO in a typed API and provides static finders that all go through the
 * shared PortletDescriptorPersister.INSTANCE. Finders that load whole descriptors turn the
 * persister's DO lists into wrapper arrays, or a single wrapper or null. The text and timestamp
 * searches pass the persister's collections straight back. Instance getters and setters read and
 * write the held DO's fields and its three dependant maps: locale texts indexed by the LOD_
 * constants, init parameters and preferences. Changes stay in the DO until store() hands it to the
 * persister, and duplicate() clones the DO for another application descriptor.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.PreferenceDO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * DataBackend data class.
 */
public class PortletDescriptor extends BackendObject implements PreferencesSupport {

    private static final String COPYRIGHT = 
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved.";

    /**
     * Used only by getPreferenceValue, to report preference data that cannot be read.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(PortletDescriptor.class);

    /** 
     *  Index constants of the locale data entries
     *  
     */
    public static final int LOD_TITLE = 0;
    public static final int LOD_SHORTTITLE = 1;
    public static final int LOD_DESCRIPTION = 2;
    public static final int LOD_KEYWORDS = 3;
    /**
     * Number of per-locale text slots, passed to the LocaleDataMap in PortletDescriptorDO; it must
     * stay one past the highest LOD_ index, and addLocale builds an array of exactly this length
     * in LOD_ order.
     */
    public static final int LOD_N_ENTRIES = 4;

    /**
     * The one DO behind every accessor; it is assigned only in setDO, so this typed reference and
     * the base class's copy always name the same object.
     */
    private PortletDescriptorDO iPortletDescriptorDO;


    /**
     * A lookup miss gives null rather than an exception, so callers of find() must check for null.
     */
    private static PortletDescriptor convertFind(PortletDescriptorDO pdo) {
        if(pdo == null) {
            return null;
        }
        else {
            return new PortletDescriptor(pdo);
        }
    }

    /**
     * Always returns an array, empty for a null or empty list, so the findAll variants never
     * return null; elements keep the list's iteration order and must be PortletDescriptorDO
     * instances or the cast throws ClassCastException.
     */
    private static PortletDescriptor[] convertFindAll(List l) {
        PortletDescriptor[] result;
        if(l == null || l.size() == 0) {
            result = new PortletDescriptor[0];
        }
        else {
            result = new PortletDescriptor[l.size()];
            int i = 0;
            for(Iterator it = l.iterator(); it.hasNext(); ) {
                result[i++] = new PortletDescriptor((PortletDescriptorDO) it.next());
            }
        }
        return result;
    }

    /**
     * Look up all PortletDescriptors.
     * 
     *  @return  PortletDescriptor[] 
     *            
     */
    public static PortletDescriptor[] findAll() throws DataBackendException {
        List l = PortletDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(l);
    }

    /**
     * Look up all active PortletDescriptors.
     * 
     *  @return  PortletDescriptor[] 
     *            
     */
    public static PortletDescriptor[] findAllActive() throws DataBackendException {
        // Filtering is done by the persister with Conditions.isActiveCondition, not in memory.
        List l = PortletDescriptorPersister.INSTANCE.findAllActive();
        return convertFindAll(l);
    }


    /**
     * Returns the descriptors whose WSP_IS_PROVIDED column is 'Y', the column set through
     * setWspProvided.
     */
    public static PortletDescriptor[] findAllProvided() throws DataBackendException {
        List l = PortletDescriptorPersister.INSTANCE.findAllProvided();
        return convertFindAll(l);
    }


    /**
     * Looks up all PortletDescriptors for the given ApplicationDescriptor.
     * 
     *  @param aApplicationDescriptor  the ApplicationDescriptor
     *  
     * @return  PortletDescriptor[] 
     */
    public static PortletDescriptor[] findAll(ApplicationDescriptor aApplicationDescriptor) throws DataBackendException {
        // The application descriptor must pass checkIsStored before its ObjectID is used as the
        // APP_DESC_OID filter.
        BackendObject.checkIsStored(aApplicationDescriptor);
        List l = PortletDescriptorPersister.INSTANCE.findAllByApplicationDescriptorOID (
                (ObjectID) aApplicationDescriptor.getObjectID());
        return convertFindAll(l);
    }


    /**
     * Looks up all PortletDescriptors for the given ServletDescriptor.
     * 
     *  @param aServletDescriptor  the ServletDescriptor
     *  
     * @return  PortletDescriptor[] 
     */
    public static PortletDescriptor[] findAll(ServletDescriptor aServletDescriptor) throws DataBackendException {
        // Same pattern as the application variant, filtering on SERV_DESC_OID.
        BackendObject.checkIsStored(aServletDescriptor);
        List l = PortletDescriptorPersister.INSTANCE.findAllByServletDescriptorOID (
                (ObjectID) aServletDescriptor.getObjectID());
        return convertFindAll(l);
    }


    /**
     * Returns the persister's result list of object IDs, not wrappers, for rows whose MODIFIED
     * value is after the date's millisecond time; a null date is rejected before any query runs.
     */
    public static Collection findAllModifiedSince(Date aDate) throws DataBackendException {
        if(aDate == null) {
            throw new IllegalArgumentException("Date must not be null!");
        }

        return PortletDescriptorPersister.INSTANCE.findAllModifiedSince(aDate.getTime());
    }


    /**
     * Resolves the instance's referenced descriptor ID and then uses the ObjectID lookup, so the
     * result is null when that descriptor no longer exists.
     */
    public static PortletDescriptor find(PortletInstance aPortletInstance) throws DataBackendException {
        BackendObject.checkIsStored(aPortletInstance);
        return find(aPortletInstance.getPortletDescriptorObjectID());
    }

    public static PortletDescriptor find(com.ibm.portal.ObjectID oid) throws DataBackendException {
        // The cast accepts only the datastore's own ObjectID class; any other implementation of
        // the portal ObjectID interface throws ClassCastException.
        PortletDescriptorDO pdo = PortletDescriptorPersister.INSTANCE.find((ObjectID) oid);
        return convertFind(pdo);
    }

    /**
     * Searches the TITLE column of the per-locale table for one locale and returns descriptor IDs,
     * not wrappers; a null locale or a null or empty pattern is rejected up front.
     */
    public static Collection findAllTitleContains(Locale aLocale, String aPattern) throws DataBackendException {

        if(aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }

        if(aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        return PortletDescriptorPersister.INSTANCE.findAllTitleContains(aLocale, aPattern);

    }


    /**
     * Same checks as findAllTitleContains, searching the DESCRIPTION column instead.
     */
    public static Collection findAllDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException {

        if(aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }

        if(aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        return PortletDescriptorPersister.INSTANCE.findAllDescriptionContains(aLocale, aPattern);

    }

    /**
     * Same checks again, searching the KEYWORDS column.
     */
    public static Collection findAllKeywordsContains(Locale aLocale, String aPattern) throws DataBackendException {

        if(aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        }

        if(aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        return PortletDescriptorPersister.INSTANCE.findAllKeywordsContains(aLocale, aPattern);
    }


    /**
     * Stores this instance in the datastore.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        // Writes the held DO, including edits to its dependant maps, through the persister; a
        // ConcurrentModificationException from the persister is passed on.
        PortletDescriptorPersister.INSTANCE.store(iPortletDescriptorDO);
    }
    /**
     * Deletes this instance from the data store.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        PortletDescriptorPersister.INSTANCE.delete(iPortletDescriptorDO);
    }

    /**
     * DO holder constructor
     */
    public PortletDescriptor(ServletDescriptor aServletDescriptor, ApplicationDescriptor aApplicationDescriptor) {

        // Starts from an empty DO, so portletName is null, both flags are false and all maps are
        // empty until set; both referenced descriptors must be stored so their ObjectIDs exist to
        // copy.
        this(new PortletDescriptorDO());

        BackendObject.checkIsStored(aServletDescriptor);
        BackendObject.checkIsStored(aApplicationDescriptor);

        // init object identifier fields
        iPortletDescriptorDO.applicationDescriptorObjectID = (ObjectID) aApplicationDescriptor.getObjectID();
        iPortletDescriptorDO.servletDescriptorObjectID = (ObjectID) aServletDescriptor.getObjectID();

    }

    /**
     * Wraps an existing DO without copying it; finders and duplicate() use this, so edits go
     * straight into the DO they supplied.
     */
    private PortletDescriptor(PortletDescriptorDO aPortletDescriptorDO) {
        setDO(aPortletDescriptorDO);
    }

    protected void setDO(PortletDescriptorDO aPortletDescriptorDO) {
        super.setDO(aPortletDescriptorDO);
        iPortletDescriptorDO = aPortletDescriptorDO;
    }

    /**
     * returns ObjectID of referenced ServletDescriptor
     * @return The servletDescriptorObjectID value
     */
    public com.ibm.portal.ObjectID getServletDescriptorObjectID() {
        return iPortletDescriptorDO.servletDescriptorObjectID;
    }

    public String getPortletName() {
        return iPortletDescriptorDO.portletName;
    }

    /**
     * The name is a required field, so null is rejected; an empty string is accepted.
     */
    public void setPortletName(String name) {
        //required field
        if(name == null) {
            throw new IllegalArgumentException("Name must not be null!");
        }
        iPortletDescriptorDO.portletName = name;
    }

    public boolean isActive() {
        return iPortletDescriptorDO.isActive;
    }

    public void setActive(boolean state) {
        iPortletDescriptorDO.isActive = state;
    }

    /**
     * returns ObjectID of referenced ApplicationDescriptor
     * @return The applicationDescriptorObjectID value
     */
    public com.ibm.portal.ObjectID getApplicationDescriptorObjectID() {
        return iPortletDescriptorDO.applicationDescriptorObjectID;
    }

    public boolean isWspProvided() {
        return iPortletDescriptorDO.wspIsProvided;
    }


    /**
     * Backs the WSP_IS_PROVIDED column that findAllProvided filters on.
     */
    public void setWspProvided(boolean state) {
        iPortletDescriptorDO.wspIsProvided = state;
    }

    public String getWscHandle() {
        return iPortletDescriptorDO.wscHandle;
    }


    public void setWscHandle(String handle) {
        iPortletDescriptorDO.wscHandle = handle;
    }


    public Locale getDefaultLocale() {
        return iPortletDescriptorDO.defaultLocale;
    }

    public void setDefaultLocale(Locale aLocale) {
        iPortletDescriptorDO.defaultLocale = aLocale;
    }

    /*************************************************************************/
    /* i18n support */

    public String getTitle(Locale aLocale) {
        // Each locale entry holds LOD_N_ENTRIES strings; the title and the getters below read
        // different slots of the same entry by their LOD_ index.
        return iPortletDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }

    public void setTitle(Locale aLocale, String aTitle) {
        iPortletDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }

    public String getShortTitle(Locale aLocale) {
        return iPortletDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_SHORTTITLE);
    }

    public void setShortTitle(Locale aLocale, String aShortTitle) {
        iPortletDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_SHORTTITLE, aShortTitle);
    }

    public String getDescription(Locale aLocale) {
        return iPortletDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
    }

    public void setDescription(Locale aLocale, String aDescription) {
        iPortletDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
    }

    public String getKeywords(Locale aLocale) {
        return iPortletDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_KEYWORDS);
    }

    public void setKeywords(Locale aLocale, String keywords) {
        iPortletDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_KEYWORDS, keywords);
    }


    public void addLocale(Locale aLocale, String title, String shortTitle, String description, String keywords) {
        // The array order must match the LOD_ constants: title 0, short title 1, description 2,
        // keywords 3.
        iPortletDescriptorDO.localeData.addLocaleSettings(aLocale, new String[] { title, shortTitle, description, keywords });
    }

    public void addLocale(Locale aLocale) {
        // Registers the locale with all four texts null.
        addLocale(aLocale, null, null, null, null);
    }

    public Collection getLocales() {
        return iPortletDescriptorDO.localeData.getCleanedSelectors();
    }

    public void removeLocale(Locale aLocale) {
        iPortletDescriptorDO.localeData.remove(aLocale);
    }

    public void removeLocales() {
        iPortletDescriptorDO.localeData.clear();
    }


    public Collection getInitParameterNames() {
        return iPortletDescriptorDO.initParameters.getCleanedSelectors();
    }

    public Object getInitParameterValue(String name) {
        return iPortletDescriptorDO.initParameters.getParameterValue(name);
    }

    public void setInitParameter(String name, Object value) {
        iPortletDescriptorDO.initParameters.setParameter(name, value);
    }

    public void removeInitParameter(String name) {
        iPortletDescriptorDO.initParameters.removeParameter(name);
    }

    public void removeInitParameters() {
        iPortletDescriptorDO.initParameters.removeParameters();
    }


    public Collection getPreferenceNames() {
        return iPortletDescriptorDO.preferences.getCleanedSelectors();
    }

    /**
     * Returns null both for an unknown name and for a stored value that cannot be read; in the
     * second case the DataBackendException is logged with the preference name and swallowed.
     */
    public Collection getPreferenceValue(String name) {
        PreferenceDO pref = _getPreference(name);
        if(pref == null) {
            return null;
        }
        try {
            return pref.getValue();
        }
        catch(DataBackendException dbe) {
            logger.message(
                    100, 
                    "getPreferenceValue",  
                    DataStoreMessages.INVALID_PREFERENCE_DATA_1,
                    new Object[] {name},
                    dbe);
            // ignore this error and move on ...
            return null;
        }
    }


    public void setPreference(String aName, Collection aValues) {
        // For an existing name the value is replaced in place, keeping its read-only flag; a new
        // name gets a fresh PreferenceDO built from the values.
        PreferenceDO pref = _getPreference(aName);
        if(pref != null) {
            pref.setValue(aValues);
            // put again, so the preference map is marked dirty and the new value is stored
            iPortletDescriptorDO.preferences.put(aName, pref);
            return;
        }

        iPortletDescriptorDO.preferences.put(aName, new PreferenceDO(true, aValues));
    }

    /**
     * Unknown names report false, so this cannot tell a missing preference from a modifiable one.
     */
    public boolean isPreferenceReadOnly(String name) {
        PreferenceDO pref = _getPreference(name);
        if(pref == null) {
            return false;
        }
        else {
            return ! pref.isModifiable;
        }
    }


    public void setPreferenceReadOnly(String name, boolean readOnly) {
        PreferenceDO pref = _getPreference(name);
        // Unlike isPreferenceReadOnly, an unknown name is an error here.
        if(pref == null) {
            throw new IllegalArgumentException("Unknown preference " + name);
        }
        pref.isModifiable = ! readOnly;
    }


    public void removePreference(String name) {
        iPortletDescriptorDO.preferences.remove(name);
    }

    public void removePreferences() {
        iPortletDescriptorDO.preferences.clear();
    }

    /**
     * Returns the map entry or null; an entry that is only a placeholder is replaced in the
     * returned value by the persister's readLazyDependant read for this DO and name.
     */
    private PreferenceDO _getPreference(String name) {

        PreferenceDO pref = (PreferenceDO) iPortletDescriptorDO.preferences.get(name);

        // placeholder entries are loaded from the datastore on demand
        if(pref != null  &&  pref.hasPlaceHolder()) {
            pref = (PreferenceDO) PortletDescriptorPersister.INSTANCE.readLazyDependant (
                    0, iPortletDescriptorDO, name);
        }

        return pref;

    }


    /*************************************************************************/
    /* duplication support */

    public PortletDescriptor duplicate(ApplicationDescriptor aApplicationDescriptor) {
        // Both this descriptor and the target must be stored, and the target must differ from the
        // current application descriptor.
        BackendObject.checkIsStored(this);
        BackendObject.checkIsStored(aApplicationDescriptor);

        if(getApplicationDescriptorObjectID().equals(aApplicationDescriptor.getObjectID())) {
            throw new IllegalArgumentException("This PortletDescriptor and its duplicate must not use the same ApplicationDescriptor!");
        }

        // The clone gets its own copies of the three dependant maps, so edits to the duplicate do
        // not change this descriptor's maps.
        PortletDescriptorDO newDO = (PortletDescriptorDO) iPortletDescriptorDO.clone();
        if(newDO == null)
            return null;

        // Only the identifier and the application descriptor ID change; name, flags, servlet
        // descriptor ID and map contents carry over, and the returned wrapper is not stored until
        // store() is called.
        newDO.resetIdentifier();
        newDO.applicationDescriptorObjectID = (ObjectID) aApplicationDescriptor.getObjectID();

        return new PortletDescriptor(newDO);
    }
}
