package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.EventHandlerListModel;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.util.DataBackendException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 An implementation of {@link com.ibm.portal.events.EventHandlerListModel}
 based on data backend.
 */
public class EventHandlerModel implements EventHandlerListModel, Locator {
    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government " +
            "Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    private Map descMap = new HashMap();
    /**
     * Descriptors are read lazily on the first access after construction or invalidation.
     */
    private boolean isValid = false;

    private void validate() {
        if (!isValid) {
            try {
                EventHandlerDescriptor[] descArray = EventHandlerDescriptor.findAll();
                // The map is cleared before a re-read, so entries absent from the new read go.
                descMap.clear();
                for (int i = 0; i < descArray.length; i++) {
                    descMap.put(descArray[i].getObjectID(),
                            descArray[i]);
                }
                // Set only after every descriptor of the read has been stored.
                isValid = true;
            }
            catch (DataBackendException db) {
                // the model stays invalid and is read again on the next access
            }
        }
    }

    /**
     Returns an iterator over all defined event handler descriptors.
     @see com.ibm.portal.ListModel#iterator()
     */
    public Iterator iterator() throws ModelException {
        validate();
        return descMap.values().iterator();
    }


    /**
     Causes the model to re-read all descriptors.
     @see com.ibm.portal.Invalidatable#invalidate()
     */
    public void invalidate() {
        // Only clears the flag; the map is refilled on the next access.
        isValid = false;
    }

    /**
     Causes the model to be invalidated.
     @see com.ibm.portal.Invalidatable#invalidate(ObjectID anObjectID, InvalidationType aType)
     */
    public void invalidate(ObjectID anObjectID, InvalidationType aType) {
        isValid = false;
    }

    /**
     Returns this model as its own locator.
     @see com.ibm.portal.Locateable#getLocator()
     */
    public Locator getLocator() {
        // The model answers lookups itself through findByID and findByUniqueName.
        return this;
    }

    /**
     Returns the event handler descriptor with the given object ID,
     or <code>null</code>.
     @see com.ibm.portal.Locator#findByID(ObjectID)
     */
    public Object findByID(ObjectID anObjectID) {
        validate();
        return descMap.get(anObjectID);
    }

    /**
     Returns the event handler descriptor with the given unique name,
     or <code>null</code>.
     */
    public Object findByUniqueName(String aName) {

        if (aName == null) {
            throw new IllegalArgumentException("The parameter \"aName\" must not be null.");
        }

        validate();

        Object obj = null;
        // Linear scan over the object IDs. If more than one ID has the same unique name, the map's
        // iteration order decides which descriptor is returned.
        Iterator i = descMap.keySet().iterator();
        while (i.hasNext()) {
            ObjectID tempObj = (ObjectID) i.next();
            if (aName.equals(tempObj.getUniqueName())) {
                obj = descMap.get(tempObj);
                break;
            }
        }

        return obj;
    }

}
