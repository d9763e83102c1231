package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This is an implementation class for managing SkinDescriptorDO data objects.
 * <p>
 * 
 * A SkinDescriptorDo data object is stored in the persistent data store
 * and retrieved from there.<br>
 * 
 */
public class SkinDescriptorHomeImpl extends ResourceHomeImpl<SkinDescriptor>
    implements SkinDescriptorInternalHome
{

    /**
     * Constructor SkinDescriptorHomeImpl
     */
    public SkinDescriptorHomeImpl(DomainDataStore dataStore)
    {
        super();
        // Every descriptor from create() and every search in this home goes through this single
        // shared persister.
        this.persister = SkinDescriptorPersister.getPersister();
    }


    /**
     * Create (but don't store) a new SkinDescriptor.
     * @return SkinDescriptor
     */
    public SkinDescriptor create()
    {
        // The new descriptor uses the home's persister, which its getters and setters use to load
        // locale data on demand.
        return new SkinDescriptorImpl((SkinDescriptorPersister) this.persister);
    }

    /**
     * @param themeOIDs the ObjectIDs of the ThemeDescriptors to use to set the search criteria.
     * It must not be <code>null</code>.
     * @return The list of SkinDescriptors matching the search criteria.
     * @throws DataBackendException Thrown in case of a database backend error.
     * @see com.ibm.wps.datastore.internal.SkinDescriptorInternalHome#findByThemeOIDs(Collection)
     */
    public List findByThemeOIDs(Collection themeOIDs) throws DataBackendException 
    {
        // A null collection is rejected, but an empty one returns null rather than an empty list,
        // so callers must check for null. An empty collection would also give the persister a
        // condition with no clauses.
        if (themeOIDs == null)
        {
            throw new IllegalArgumentException("ThemeOIDs must not be null!");
        }
        else if (themeOIDs.size() == 0)
            return null;
        else
            return ((SkinDescriptorPersister) this.persister).findByThemeOIDs(themeOIDs);
    }

    /**
     * @param themeDescriptors the ThemeDescriptors to use to set the 
     * search criteria.
     * It must not be <code>null</code> and it must not have any 
     * <code>null</code> elements.
     * @return The list of matching SkinDescriptors.
     * @throws DataBackendException Thrown in case of a database backend error.
     * @see com.ibm.wps.datastore.internal.SkinDescriptorInternalHome#findByThemes(Collection)
     */
    public List findByThemes(Collection themeDescriptors) throws DataBackendException
    {
        if (themeDescriptors == null)
        {
            throw new IllegalArgumentException("ThemeDescriptors must not be null!");
        }
        else
        {
            List themeObjectIDs = new ArrayList(themeDescriptors.size());
            Iterator iterator = themeDescriptors.iterator();
            // The loop is bounded by size() and calls next() on the one iterator once per pass, so
            // the collection must not change while it runs. The ids keep the input's order.
            for (int i = 0; i < themeDescriptors.size(); i++)
            {
                ThemeDescriptor aThemeDescriptor = (ThemeDescriptor) iterator.next();
                // Each theme must pass checkIsStored before its object id is read.
                this.checkIsStored(aThemeDescriptor);
                themeObjectIDs.add(aThemeDescriptor.getObjectID());
            }
            // An empty input collection arrives here as an empty list and so returns null.
            return this.findByThemeOIDs(themeObjectIDs);
        }
    }
}
