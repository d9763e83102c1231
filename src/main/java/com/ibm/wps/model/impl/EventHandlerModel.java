/*
 * Caches every event handler descriptor from the datastore home in a map keyed by ObjectID and
 * serves as both the list model and its own locator. Each read (iterator, findByID,
 * findByUniqueName) first calls validate, which reloads the whole map only when it is marked
 * stale. Both invalidate methods only clear the flag, so the reload waits until the next read.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.EventHandlerListModel;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.datastore.EventHandlerDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.internal.EventHandlerDescriptorInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides read-only access to the collection of event handler descriptors.
 * 
 */
public class EventHandlerModel implements EventHandlerListModel, Locator
{
    private static final String COPYRIGHT = 
                "Licensed Materials - Property of IBM, "
                + "5724-E76, 5655-R17, and 5655-M44, "
                + "(C) Copyright IBM Corp. 2001, 2008 - "
                + "All Rights reserved. "
                + "US Government Users Restricted Rights - "
                + "Use, duplication or disclosure restricted "
                + "by GSA ADP Schedule Contract with IBM Corp.";
    
    /** EventHandlerDescriptor home */
    private static EventHandlerDescriptorInternalHome iEventHandlerDescriptorHome = null;

    /**
     * @return the event handler descriptor home, looked up on first use
     */
    protected EventHandlerDescriptorInternalHome getEventHandlerDescriptorHome()
    {
        // The first call does the lookup, and later calls reuse the stored home.
        if (iEventHandlerDescriptorHome == null)
            iEventHandlerDescriptorHome = (EventHandlerDescriptorInternalHome)ResourceHomeFactory
                    .getResourceHome(EventHandlerDescriptorHome.class, null);
        return iEventHandlerDescriptorHome;
    }

    private Map descMap = new HashMap();
    private boolean isValid = false;

    private void validate()
    {
        if (!isValid)
        {
            try
            {
                // If findAll throws, the map keeps its previous contents and isValid stays false.
                // Reads then return the old data, and the next read tries again.
                List iEventHandlerDescriptors = getEventHandlerDescriptorHome().findAll();
                // The map is cleared before it is refilled, so descriptors no longer in the
                // datastore drop out.
                this.descMap.clear();
                for (Iterator itDescriptors = iEventHandlerDescriptors.iterator(); itDescriptors.hasNext();)
                {
                    EventHandlerDescriptor descriptor = (EventHandlerDescriptor)itDescriptors.next();
                    // If two descriptors share an ObjectID, the later one replaces the earlier
                    // one.
                    this.descMap.put(descriptor.getObjectID(), descriptor);
                }
                isValid = true;
            }
            catch (DataBackendException e)
            {
                //TODO LOG exception
            }
        }
    }

    /**
     * @see com.ibm.portal.ListModel#iterator()
     */
    public Iterator iterator() throws ModelException
    {
        validate();
        // Returns an iterator over the map's live values view, so a later reload changes what it
        // sees.
        return this.descMap.values().iterator();
    }


    /**
     * @see com.ibm.portal.Invalidatable#invalidate()
     */
    public void invalidate()
    {
        isValid = false;
    }

    /**
     * @see com.ibm.portal.Invalidatable#invalidate(com.ibm.portal.ObjectID,
     *      com.ibm.portal.InvalidationType)
     */
    public void invalidate(ObjectID aObjectId, InvalidationType aInvalidationType)
    {
        isValid = false;
    }

    /**
     * Returns <code>this</code> for locating EventHandlerDescriptors.
     * 
     * @see com.ibm.portal.LocatorProvider#getLocator()
     */
    public com.ibm.portal.Locator getLocator()
    {
        // The model is its own locator, so lookups share the same cache and validation.
        return this;
    }

    /**
     * @see com.ibm.portal.Locator#findByID(com.ibm.portal.ObjectID)
     */
    public Object findByID(ObjectID aObjectID) {
		this.validate();
		return this.descMap.get(aObjectID);
	}

    /**
     * @see com.ibm.portal.Locator#findByUniqueName(String)
     */
    public Object findByUniqueName(String aName) {
		// A null name is rejected before validation, so it never triggers a reload.
		if (aName == null)
                throw new IllegalArgumentException("The parameter \"aName\" must not be null.");
		this.validate();
		
        // Linear scan comparing each key's unique name. An ID with a null unique name never
        // matches, and when several match, the first one in HashMap iteration order wins.
        for (Iterator idIter = this.descMap.keySet().iterator(); idIter.hasNext();) {
            ObjectID objectID = (ObjectID) idIter.next();
            
            if (aName.equals(objectID.getUniqueName())) {
                return this.descMap.get(objectID);
            }
        }
		return null;
	}

}
