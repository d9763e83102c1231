/*
 * Wraps a WSRPProducerDescriptorDO so callers can read and change a WSRP producer entry through
 * typed accessors, and hands loading, storing and deleting to
 * WSRPProducerDescriptorPersister.INSTANCE. The static finders take data objects from the
 * persister and wrap each one in a new descriptor. The instance setters change only the wrapped
 * data object in memory, and those changes reach the database only when store() is called. Title
 * and description are kept per locale as a two-slot entry, indexed by LOD_TITLE and
 * LOD_DESCRIPTION. User attributes and registration properties are kept as dependant maps inside
 * the same data object.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WSRPProducerDescriptor extends BackendObject {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights "
            + "reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with Example Corp.";

    /**
     * Constant for the index of the locale data entry holding the title.
     */
    public static final int LOD_TITLE = 0;

    /**
     * Constant for the index of the locale data entry holding the
     * description.
     */
    public static final int LOD_DESCRIPTION = 1;

    /**
     * Constant for the number of entries in the locale data lists.
     */
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Returns null when the persister found no row, so find() gives null for an unknown ID instead
     * of throwing.
     */
    private static WSRPProducerDescriptor convertFind(WSRPProducerDescriptorDO aWSRPProducerDescriptorDO)
    {
        WSRPProducerDescriptor aWSRPProducerDescriptor = null;
        if (aWSRPProducerDescriptorDO != null)
            aWSRPProducerDescriptor = new WSRPProducerDescriptor(aWSRPProducerDescriptorDO);

        return aWSRPProducerDescriptor;
    }

    /**
     * A null or empty list gives a zero-length array, so callers never receive null. Each element
     * is cast to WSRPProducerDescriptorDO, and a list of 3 data objects gives an array of length 3
     * in iteration order.
     */
    private static WSRPProducerDescriptor [] convertFindAll(List list)
    {
        WSRPProducerDescriptor [] wsrpProducerDescriptors = null;
        if (list == null || list.size() == 0)
        {

            wsrpProducerDescriptors = new WSRPProducerDescriptor[0];
        } else{
            // The array is sized from list.size() before iterating, and i moves forward in step
            // with the iterator, so every slot is filled exactly once.
            wsrpProducerDescriptors = new WSRPProducerDescriptor[list.size()];

            int i = 0;

            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
                WSRPProducerDescriptorDO aWSRPProducerDescriptorDO = (WSRPProducerDescriptorDO) iterator.next();
                wsrpProducerDescriptors[i++] = new WSRPProducerDescriptor(aWSRPProducerDescriptorDO);
            }

        }

        return wsrpProducerDescriptors;
    }

    public static WSRPProducerDescriptor[] findAll() throws DataBackendException
    {
        // Loads every producer row together with its dependants and wraps each one in a
        // descriptor.
        List list =  WSRPProducerDescriptorPersister.INSTANCE.findAll();

        return convertFindAll(list);
    }


    public static WSRPProducerDescriptor find(ObjectID objectID) throws DataBackendException 
    {
        // The ID is checked against ResourceType.WSRP_PRODUCER before it is cast and looked up.
        checkResourceType(objectID, ResourceType.WSRP_PRODUCER);

        // The public signature takes com.ibm.portal.ObjectID, but the persister needs
        // com.ibm.wps.util.ObjectID. An ID of any other implementation fails here with
        // ClassCastException.
        WSRPProducerDescriptorDO aWSRPProducerDescriptorDO = WSRPProducerDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) objectID);
        return convertFind(aWSRPProducerDescriptorDO);
    }


    public static WSRPProducerDescriptor[] findWSPProducer() throws DataBackendException
    {
        // Returns only the rows whose IS_LOCAL column is 'Y'. That column is the one written from
        // isWSPProducer.
        return convertFindAll(WSRPProducerDescriptorPersister.INSTANCE.findWSPProducer());
    }


    /**
     * Writes the wrapped data object, including all changes made through the setters since it was
     * loaded or created.
     */
    public void store() throws DataBackendException, ConcurrentModificationException
    {
        WSRPProducerDescriptorPersister.INSTANCE.store(iWSRPProducerDescriptorDO);
    }


    public void delete() throws DataBackendException, ConcurrentModificationException 
    {
        // Removes the row of the wrapped data object through the persister.
        WSRPProducerDescriptorPersister.INSTANCE.delete(iWSRPProducerDescriptorDO);
    }

    /**
     * Constructs a new, empty <code>WSRPProducerDescriptor</code>.
     */
    public WSRPProducerDescriptor()
    {
        // Starts from a fresh data object with its defaults: registration not required, cookie
        // policy 0, and empty user attribute, property and locale maps.
        this(new WSRPProducerDescriptorDO());
    }

    /**
     * Constructs a <code>WSRPProducerDescriptor</code> with the values
     * from its data object.
     */
    private WSRPProducerDescriptor(WSRPProducerDescriptorDO aWSRPProducerDescriptorDO)
    {
        setDO(aWSRPProducerDescriptorDO);
    }

    /**
     * Stores the same data object both in the base class and in the typed field, so the two
     * references always agree. An override must call this method to keep them in step.
     */
    protected void setDO(WSRPProducerDescriptorDO aWSRPProducerDescriptorDO)
    {
        super.setDO(aWSRPProducerDescriptorDO);
        this.iWSRPProducerDescriptorDO = aWSRPProducerDescriptorDO;
    }

    public boolean isRegistrationRequired()
    {
        return iWSRPProducerDescriptorDO.isRegistrationRequired;
    }

    public void setRegistrationRequired(boolean state)
    {
        iWSRPProducerDescriptorDO.isRegistrationRequired = state;
    }

    public String getRegistrationHandle()
    {
        return iWSRPProducerDescriptorDO.registrationHandle;
    }

    public void setRegistrationHandle(String aHandle)
    {
        iWSRPProducerDescriptorDO.registrationHandle = aHandle;
    }

    public String getWsdlURL()
    {
        return iWSRPProducerDescriptorDO.wsdlURL;
    }

    public void setWsdlURL(String aURL)
    {
        iWSRPProducerDescriptorDO.wsdlURL = aURL;
    }

    public String getServiceDescriptionURL()
    {
        return iWSRPProducerDescriptorDO.serviceDescriptionURL;
    }

    public void setServiceDescriptionURL(String aURL)
    {
        iWSRPProducerDescriptorDO.serviceDescriptionURL = aURL;
    }

    public String getMarkupURL()
    {
        return iWSRPProducerDescriptorDO.markupURL;
    }

    public void setMarkupURL(String aURL)
    {
        iWSRPProducerDescriptorDO.markupURL = aURL;
    }

    public String getRegistrationURL()
    {
        return iWSRPProducerDescriptorDO.registrationURL;
    }

    public void setRegistrationURL(String aURL)
    {
        iWSRPProducerDescriptorDO.registrationURL = aURL;
    }

    public String getPortletManagementURL()
    {
        return iWSRPProducerDescriptorDO.portletManagementURL;
    }

    public void setPortletManagementURL(String aURL)
    {
        iWSRPProducerDescriptorDO.portletManagementURL = aURL;
    }

    public int getInitCookiePolicy()
    {
        return iWSRPProducerDescriptorDO.initCookiePolicy;
    }

    public void setInitCookiePolicy(int aPolicy)
    {
        iWSRPProducerDescriptorDO.initCookiePolicy = aPolicy;
    }

    /**
     * Returns the DO's own array, not a copy, so changing its bytes changes the stored state
     * before the next store().
     */
    public byte[] getRegistrationState()
    {
        return iWSRPProducerDescriptorDO.registrationState;
    }

    public void setRegistrationState(byte[] aState)
    {
        iWSRPProducerDescriptorDO.registrationState = aState;
    }

    public Collection getUserAttributes()
    {
        // Returns the attribute names that are the keys of the userAttributes map, as given by
        // getCleanedSelectors.
        return iWSRPProducerDescriptorDO.userAttributes.getCleanedSelectors();
    }

    public boolean isUserAttributeAvailable(String name)
    {
        return iWSRPProducerDescriptorDO.userAttributes.containsKey(name);
    }

    public void setUserAttribute(String name)
    {
        // Only the name matters here. Boolean.TRUE is the same value UserAttributeMapping gives
        // every loaded entry, and putting the same name twice just replaces the entry under that
        // key.
        iWSRPProducerDescriptorDO.userAttributes.put(name, Boolean.TRUE);
    }

    public void removeUserAttribute(String name)
    {
        iWSRPProducerDescriptorDO.userAttributes.remove(name);
    }

    public void removeUserAttributes()
    {
        iWSRPProducerDescriptorDO.userAttributes.clear();
    }

    public boolean isWSPProducer()
    {
        return iWSRPProducerDescriptorDO.isWSPProducer;
    }

    public void setWSPProducer(boolean isWSPProducer)
    {
        iWSRPProducerDescriptorDO.isWSPProducer = isWSPProducer;
    }

    public void setRegistrationProperty(String key, String value)
    {
        // Null keys and null values are rejected before the map is touched, so this setter only
        // ever puts non-null Strings.
        if (key == null)
            throw new IllegalArgumentException("'key' must not be null.");
        if (value == null)
            throw new IllegalArgumentException("'value' must not be null.");

        iWSRPProducerDescriptorDO.registrationProperties.put(key,value);
    }

    public String getRegistrationProperty(String key)
    {
        if (key == null)
            throw new IllegalArgumentException("'key' must not be null.");

        // The cast holds for every entry put through setRegistrationProperty, because that method
        // accepts only Strings.
        return (String)iWSRPProducerDescriptorDO.registrationProperties.get(key);
    }

    public void removeRegistrationProperty(String key)
    {
        if (key == null)
            throw new IllegalArgumentException("'key' must not be null.");

        iWSRPProducerDescriptorDO.registrationProperties.remove(key);
    }

    public Map getRegistrationProperties()
    {
        // Gives the properties as a Map taken from the ParameterMap by getCleanedDependants.
        return iWSRPProducerDescriptorDO.registrationProperties.getCleanedDependants();
    }


    /**
     * Returns the title.
     *
     * @param aLocale the <code>Locale</code> for which to retrieve the title
     *
     * @return the title
     */
    public String getTitle(Locale aLocale) {
        // Reads slot LOD_TITLE (0) of the entry stored for aLocale.
        return iWSRPProducerDescriptorDO.localeData.getLocaleSetting(
                aLocale, LOD_TITLE);
    }

    /**
     * Sets or replaces the title.
     *
     * @param aLocale the <code>Locale</code> for which to set or replace the
     *                title
     * @param aTitle the new title
     */
    public void setTitle(Locale aLocale, String aTitle) {
        // Overwrites slot 0 only, so the description in slot 1 of the same locale is kept.
        iWSRPProducerDescriptorDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }

    /**
     * Returns the description.
     *
     * @param aLocale the <code>Locale</code> for which to retrieve the
     *                description
     *
     * @return the description
     */
    public String getDescription(Locale aLocale) {
        // Reads slot LOD_DESCRIPTION (1) of the entry stored for aLocale.
        return iWSRPProducerDescriptorDO.localeData.getLocaleSetting(
                aLocale, LOD_DESCRIPTION);
    }

    /**
     * Sets or replaces the description.
     *
     * @param aLocale the <code>Locale</code> for which to set or replace the
     *                description
     * @param aDescription the new description
     */
    public void setDescription(Locale aLocale, String aDescription) {
        iWSRPProducerDescriptorDO.localeData.setLocaleSetting(aLocale,
                LOD_DESCRIPTION, aDescription);
    }

    /**
     * Adds a <code>Locale</code> to the list of <code>Locale</code> s.
     *
     * @param aLocale the <code>Locale</code> to add
     * @param title the locale-dependent title
     * @param description the locale-dependent description
     */
    public void addLocale(Locale aLocale, String title, String description) {
        // The array order must match the index constants, title at 0 and description at 1. For
        // example, addLocale(Locale.GERMAN, "Titel", "Text") stores {"Titel", "Text"}.
        iWSRPProducerDescriptorDO.localeData.addLocaleSettings(aLocale, new String[] {
                title, description });
    }

    /**
     * Adds a <code>Locale</code> to the list of <code>Locale</code> s.
     *
     * @param aLocale the <code>Locale</code> to add
     */
    public void addLocale(Locale aLocale) {
        // Registers the locale with both slots set to null.
        addLocale(aLocale, null, null);
    }

    /**
     * Returns all <code>Locale</code> s.
     *
     * @return the list of <code>Locale</code> s
     */
    public Collection getLocales() {
        return iWSRPProducerDescriptorDO.localeData.getCleanedSelectors();
    }

    /**
     * Removes a <code>Locale</code> from the list of <code>Locale</code>
     * s.
     *
     * @param aLocale the <code>Locale</code> to remove
     */
    public void removeLocale(Locale aLocale) {
        // Drops the title and the description of that locale together.
        iWSRPProducerDescriptorDO.localeData.remove(aLocale);
    }

    /**
     * Removes all stored <code>Locale</code> s.
     */
    public void removeLocales() {
        iWSRPProducerDescriptorDO.localeData.clear();
    }

    /**
     * The typed view of the data object that the base class also holds. Every accessor reads and
     * writes through it, and it is assigned only in setDO.
     */
    private WSRPProducerDescriptorDO iWSRPProducerDescriptorDO;
}
