/*
 * Wraps an ApplicationDescriptorDO and exposes its fields, parameters and per-locale texts as
 * typed accessors. Static finders turn what ApplicationDescriptorPersister.INSTANCE returns into
 * wrappers. Every getter and setter works on the one data object in iApplicationDescriptorDO,
 * which setDO installs. Changes go to the backend only through store, and delete removes the
 * record through the same persister.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ApplicationDescriptor
    extends BackendObject
{
    /**
     * Slot indexes into each locale's settings in localeData: title is 0 and keywords 3, the same
     * order addLocale uses for its array, and LOD_N_ENTRIES is that count of four.
     */
    public static final int
        LOD_TITLE            = 0,
        LOD_SHORTTITLE       = 1,
        LOD_DESCRIPTION      = 2,
        LOD_KEYWORDS         = 3,
        LOD_N_ENTRIES        = 4;

    /**
     * Backs every accessor; it is assigned only in setDO, which also hands it to the base class.
     */
    private ApplicationDescriptorDO
        iApplicationDescriptorDO;

    /**
     * A missing row becomes null instead of a wrapper, so the single-result finders return null
     * when nothing matches.
     */
    private static ApplicationDescriptor
    convertFind(ApplicationDescriptorDO dataObject) {

        if (dataObject == null)
            return null;

        return new ApplicationDescriptor(dataObject);
    }


    /**
     * Returns an empty array, never null, for a null or empty list; otherwise one wrapper per data
     * object in list order, so three rows fill indexes 0 to 2.
     */
    private static ApplicationDescriptor[]
    convertFindAll(List list) {

        if (list==null || list.size()==0)
            return new ApplicationDescriptor[0];

        ApplicationDescriptor[] result = new ApplicationDescriptor[list.size()];
        int i = 0;
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
            result[i++] = new ApplicationDescriptor((ApplicationDescriptorDO)iterator.next());

        return result;
    }


    public static ApplicationDescriptor[]
    findAll()
        throws DataBackendException {

        List list = ApplicationDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(list);
    }


    public static ApplicationDescriptor[]
    findAllActive()
        throws DataBackendException {

        List list = ApplicationDescriptorPersister.INSTANCE.findAllActive();
        return convertFindAll(list);
    }


    /**
     * The portal ObjectID is cast to com.ibm.wps.util.ObjectID for the persister, so an ID of any
     * other implementation fails with a ClassCastException.
     */
    public static ApplicationDescriptor
    find(ObjectID objectID)
        throws DataBackendException {

        ApplicationDescriptorDO aApplicationDescriptorDO =
            ApplicationDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID)objectID);

        return convertFind (aApplicationDescriptorDO);
    }


    /**
     * The portlet descriptor goes through checkIsStored before its application descriptor ID is
     * read and looked up through find(ObjectID).
     */
    public static ApplicationDescriptor
    find(PortletDescriptor aPortletDescriptor)
        throws DataBackendException {

        BackendObject.checkIsStored(aPortletDescriptor);

        return find(aPortletDescriptor.getApplicationDescriptorObjectID());
    }

    public static ApplicationDescriptor
    find(ApplicationInstance aApplicationInstance)
        throws DataBackendException {

    	BackendObject.checkIsStored(aApplicationInstance);

        return find(aApplicationInstance.getApplicationDescriptorObjectID());
    }

    /**
     * Lists the descriptors tied to the web module's object ID after the same checkIsStored call;
     * an empty array when there are none.
     */
    public static ApplicationDescriptor[]
    findAll(WebModuleDescriptor aWebModuleDescriptor)
        throws DataBackendException {

        BackendObject.checkIsStored(aWebModuleDescriptor);

        List list = ApplicationDescriptorPersister.INSTANCE.findAllByWebModuleDescriptorOID((com.ibm.wps.util.ObjectID)aWebModuleDescriptor.getObjectID());

        return convertFindAll(list);
    }


    public static ApplicationDescriptor[]
    findAll(WSRPProducerDescriptor aWSRPProducerDescriptor)
        throws DataBackendException {

        BackendObject.checkIsStored(aWSRPProducerDescriptor);

        List list = ApplicationDescriptorPersister.INSTANCE.findAllByWSRPProducerDescriptorOID((com.ibm.wps.util.ObjectID)aWSRPProducerDescriptor.getObjectID());

        return convertFindAll(list);
    }



    /**
     * A null or empty GUID is refused before the persister is asked; a GUID with no row yields
     * null.
     */
    public static ApplicationDescriptor
    findByGUID(String guid)
        throws DataBackendException {

        if (guid == null || guid.length() == 0)
            throw new IllegalArgumentException("The GUID must not be null!");

        ApplicationDescriptorDO aApplicationDescriptorDO =
            ApplicationDescriptorPersister.INSTANCE.findByGUID(guid);

        return convertFind (aApplicationDescriptorDO);
    }


    /**
     * Returns the persister's collection as it comes, without the convertFindAll wrapping the
     * array finders use.
     */
    public static Collection
    findAllTitleContains(Locale aLocale, String aPattern)
        throws DataBackendException{

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");

        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        return ApplicationDescriptorPersister.INSTANCE.findAllTitleContains(aLocale, aPattern);
    }


    public static Collection
    findAllDescriptionContains(Locale aLocale, String aPattern)
        throws DataBackendException {

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");

        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        return ApplicationDescriptorPersister.INSTANCE.findAllDescriptionContains(aLocale, aPattern);
    }


    public static Collection
    findAllKeywordsContains(Locale aLocale, String aPattern)
        throws DataBackendException {

        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");

        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");

        return ApplicationDescriptorPersister.INSTANCE.findAllKeywordsContains(aLocale, aPattern);
    }


    /**
     * Setters only change the in-memory data object; this call is what writes it through the
     * persister.
     */
    public void
    store()
        throws DataBackendException, ConcurrentModificationException {

        ApplicationDescriptorPersister.INSTANCE.store(iApplicationDescriptorDO);
    }


    public void
    delete()
        throws DataBackendException, ConcurrentModificationException {

        ApplicationDescriptorPersister.INSTANCE.delete(iApplicationDescriptorDO);
    }


    /**
     * Chains to the web-module constructor, so both related descriptors pass checkIsStored before
     * their object IDs are copied into the new data object.
     */
    public
    ApplicationDescriptor(WebModuleDescriptor aWebModuleDescriptor, WSRPProducerDescriptor aWSRPProducerDescriptor) {

        this(aWebModuleDescriptor);
        BackendObject.checkIsStored(aWSRPProducerDescriptor);
        iApplicationDescriptorDO.wsrpProducerDescriptorObjectID = (com.ibm.wps.util.ObjectID)aWSRPProducerDescriptor.getObjectID();
    }


    /**
     * Starts from a fresh ApplicationDescriptorDO and copies the web module's object ID into it
     * once checkIsStored has run.
     */
    public
    ApplicationDescriptor(WebModuleDescriptor aWebModuleDescriptor) {

        this(new ApplicationDescriptorDO());
        BackendObject.checkIsStored(aWebModuleDescriptor);
        iApplicationDescriptorDO.webModuleDescriptorObjectID = (com.ibm.wps.util.ObjectID)aWebModuleDescriptor.getObjectID();
    }


    private
    ApplicationDescriptor(ApplicationDescriptorDO aApplicationDescriptorDO) {

        setDO(aApplicationDescriptorDO);
    }


    /**
     * The base class receives the data object first, then the typed field is pointed at the same
     * instance.
     */
    protected void
    setDO(ApplicationDescriptorDO aApplicationDescriptorDO) {

        super.setDO(aApplicationDescriptorDO);
        iApplicationDescriptorDO = aApplicationDescriptorDO;
    }


    public ObjectID
    getWebModuleDescriptorObjectID() {

        return iApplicationDescriptorDO.webModuleDescriptorObjectID;
    }


    public ObjectID
    getWSRPProducerDescriptorObjectID() {

        return iApplicationDescriptorDO.wsrpProducerDescriptorObjectID;
    }


    public boolean
    isActive() {

        return iApplicationDescriptorDO.isActive;
    }


    public void
    setActive(boolean isActive) {

        iApplicationDescriptorDO.isActive = isActive;
    }


    public String
    getApplicationName() {

        return iApplicationDescriptorDO.applicationName;
    }


    /**
     * Only this simple setter rejects null; the JSR version, GUID, group ID and default locale
     * setters store null as given.
     */
    public void
    setApplicationName(String name) {

        if (name == null)
            throw new IllegalArgumentException("Name must not be null!");

        iApplicationDescriptorDO.applicationName = name;
    }


    public String
    getJsrVersion() {

        return iApplicationDescriptorDO.jsrVersion;
    }


    public void
    setJsrVersion(String version) {

        iApplicationDescriptorDO.jsrVersion = version;
    }


    public String
    getGUID() {

        return iApplicationDescriptorDO.guid;
    }


    public void
    setGUID(String guid) {

        iApplicationDescriptorDO.guid = guid;
    }


    public String
    getWscGroupID() {

        return iApplicationDescriptorDO.wscGroupID;
    }


    public void
    setWscGroupID(String groupID) {

        iApplicationDescriptorDO.wscGroupID = groupID;
    }


    public Collection
    getParameterNames() {

        return iApplicationDescriptorDO.parameters.getCleanedSelectors();
    }


    /**
     * Returns the raw stored value, so callers cast it themselves.
     */
    public Object
    getParameterValue(String name) {

        return iApplicationDescriptorDO.parameters.get(name);
    }


    public void
    setParameter(String name, Object value) {

        iApplicationDescriptorDO.parameters.put(name, value);
    }


    public void
    removeParameter(String name) {

        iApplicationDescriptorDO.parameters.remove(name);
    }


    public void
    removeParameters() {

        iApplicationDescriptorDO.parameters.clear();
    }


    public Locale
    getDefaultLocale() {

        return iApplicationDescriptorDO.defaultLocale;
    }


    public void
    setDefaultLocale(Locale aLocale) {

        iApplicationDescriptorDO.defaultLocale = aLocale;
    }

    /**
     * Reads slot LOD_TITLE of the locale's settings; the short title, description and keywords
     * accessors below differ only in the slot index.
     */
    public String
    getTitle(Locale aLocale) {

        return iApplicationDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }


    public void
    setTitle(Locale aLocale, String aTitle) {

        iApplicationDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }


    public String
    getShortTitle(Locale aLocale) {

        return iApplicationDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_SHORTTITLE);
    }


    public void
    setShortTitle(Locale aLocale, String aShortTitle) {

        iApplicationDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_SHORTTITLE, aShortTitle);
    }


    public String
    getDescription(Locale aLocale) {

        return iApplicationDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
    }


    public void
    setDescription(Locale aLocale, String aDescription) {

        iApplicationDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
    }


    public String
    getKeywords(Locale aLocale) {

        return iApplicationDescriptorDO.localeData.getLocaleSetting(aLocale, LOD_KEYWORDS);
    }


    public void
    setKeywords(Locale aLocale, String keywords) {

        iApplicationDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_KEYWORDS, keywords);
    }


    /**
     * The array order must follow the LOD_ constants, since getTitle reads index 0 and getKeywords
     * index 3 of these same settings.
     */
    public void
    addLocale(Locale aLocale, String title, String shortTitle, String description, String keywords) {

        iApplicationDescriptorDO.localeData.addLocaleSettings(aLocale, new String[] {title, shortTitle, description, keywords});
    }


    /**
     * Registers the locale with all four texts null, to be filled later through the per-field
     * setters.
     */
    public void
    addLocale(Locale aLocale) {

        addLocale(aLocale, null, null, null, null);
    }


    public Collection
    getLocales() {

        return iApplicationDescriptorDO.localeData.getCleanedSelectors();
    }


    public void
    removeLocale(Locale aLocale) {

        iApplicationDescriptorDO.localeData.remove(aLocale);
    }


    public void
    removeLocales() {

        iApplicationDescriptorDO.localeData.clear();
    }

    /**
     * Requires a stored descriptor, clones its data object and resets the identifier on the clone
     * before wrapping it; returns null when clone gives null.
     */
    public ApplicationDescriptor
    duplicate() {

        BackendObject.checkIsStored(this);
        ApplicationDescriptorDO newDO = (ApplicationDescriptorDO)iApplicationDescriptorDO.clone();
        if(newDO != null) {
            newDO.resetIdentifier();
            return new ApplicationDescriptor(newDO);
        }
        return null;
    }
}
