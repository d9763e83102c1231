package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.UDDIRegistryDescriptor;
import com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * Amount of a given class of declarative aspects in the datastore
 * maybe infinite. This class is needed to handle all UDDI Registry Descriptor
 * objects in the datastore.
 */
public class UDDIRegistryDescriptorHomeImpl extends ResourceHomeImpl<UDDIRegistryDescriptor> implements UDDIRegistryDescriptorInternalHome
{

    /**
     * Company
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /*
     * just a set of constants for the localeData Map
     */
    public static final int LOD_TITLE = 0;
    /**
     * LOD_TITLE and LOD_DESCRIPTION are positions in the per-locale String array, which addLocale
     * fills as {title, description}. LOD_N_ENTRIES is 2, the number of such entries per locale.
     */
    public static final int LOD_DESCRIPTION = 1;
    
    /**
     * constant for the state attribute "N_ENTRIES".
     */
    public static final int LOD_N_ENTRIES = 2;

    /**
     * The default constructor. It stores the reference to the only <code>UDDIRegistryDescriptorPersister</code>.
     */
    public UDDIRegistryDescriptorHomeImpl(DomainDataStore dataStore) 
    {
        // persister is inherited. It always points at the shared singleton, so every home uses the
        // same persister.
        persister = UDDIRegistryDescriptorPersister.getPersister(); 
    }

    /**
     * Find all <code>UDDIRegistryDescriptor</code> resources, that have a given String <code>aPattern</code>
     * contained in one of their <code>titles</code>s in the <code>aLocale</code> language.<br>
     * The resources will be returned in a new <code>titles</code> ordered list.
     * @param aLocale Given language.
     * @param aPattern Given title String pattern to search for.
     * @return The list of resources found.
     * @throws DataBackendException if not working properly.
     */
     /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome#findByTitleContains(Locale, String)
     */
    public List findByTitleContains(Locale aLocale, String aPattern) throws DataBackendException 
    {
        // Both checks run before any data store access. A null or empty pattern gives
        // IllegalArgumentException, not DataBackendException.
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        // false asks for a "contains" match on the title.
        return ((UDDIRegistryDescriptorPersister )persister).findByTitlePattern(aLocale, aPattern, false);
    }
    
    /**
     * Find all <code>UDDIRegistryDescriptor</code> resources, that have a <code>title</code>
     * starting with a given String <code>aPattern</code> in the <code>aLocale</code> language.<br>
     * The resources will be returned in a new <code>title</code> ordered list.
     * @param aLocale Given language.
     * @param aPattern Given title String pattern to search for.
     * @return The list of resources found.
     * @throws DataBackendException if not working properly.
     */
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome#findByTitleStartsWith(Locale, String)
     */
    public List findByTitleStartsWith(Locale aLocale, String aPattern) throws DataBackendException 
    {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        // true asks for a prefix match on the title.
        return ((UDDIRegistryDescriptorPersister )persister).findByTitlePattern(aLocale, aPattern, true);
    }
    
    /**
     * Find all <code>UDDIRegistryDescriptor</code> resources, that have a given String <code>aPattern</code>
     * contained in one of their <code>description</code>s in the <code>aLocale</code> language.
     * The resources will be returned in a new <code>description</code> ordered list.
     * @param aLocale Given language.
     * @param aPattern Given description String pattern to search for.
     * @return The list of resources found.
     * @throws DataBackendException if not working properly.
     */
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome#findByDescriptionContains(Locale, String)
     */
    public List findByDescriptionContains(Locale aLocale, String aPattern) throws DataBackendException 
    {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        // false asks for a "contains" match on the description.
        return ((UDDIRegistryDescriptorPersister) persister).findByDescriptionPattern(aLocale, aPattern, false);
    }
    
    /**
     * Find all <code>UDDIRegistryDescriptor</code> resources, that have a <code>description</code>
     * starting with a given String <code>aPattern</code> in the <code>aLocale</code> language.
     * The resources will be returned in a new <code>description</code> ordered list.
     * @param aLocale Given language.
     * @param aPattern Given description String pattern to search for.
     * @return The list of resources found.
     * @throws DataBackendException if not working properly.
     */
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome#findByDescriptionStartsWith(Locale, String)
     */
    public List findByDescriptionStartsWith(Locale aLocale, String aPattern) throws DataBackendException 
    {
        if (aLocale == null)
            throw new IllegalArgumentException("Locale must not be null!");
        if (aPattern == null || aPattern.length() == 0)
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        // true asks for a prefix match on the description.
        return ((UDDIRegistryDescriptorPersister) persister).findByDescriptionPattern(aLocale, aPattern, true);
    }
        
    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome#findByDefault()
     */
    public List findByDefault() throws com.ibm.wps.util.DataBackendException
    {
        // The persister constructs the where clause and does the data store work.
        return ((UDDIRegistryDescriptorPersister) persister).findByDefault();
    }    

    /* (non-Javadoc)
     * @see com.ibm.wps.datastore.internal.UDDIRegistryDescriptorInternalHome#create()
     */
    public UDDIRegistryDescriptor create() 
    {
        // The new object is bound to the same shared persister as this home.
        return new UDDIRegistryDescriptorImpl((UDDIRegistryDescriptorPersister) persister);
    }
}
