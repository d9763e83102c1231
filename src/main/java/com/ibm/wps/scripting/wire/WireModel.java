/*
 * Holds one model for transfer as a single Serializable value: its id wrapper, an optional root
 * object id, the WireObjects that belong to it, and optional named Serializable data. Objects are
 * kept in a HashSet, so adding one the set already holds as equal fails. The named-data map is
 * created only on the first addData call. getDataMap hides the missing map behind an empty one, so
 * callers never see null.
 */
package com.ibm.wps.scripting.wire;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Serializable model: an id, a root object id, a set of WireObjects
 * and optional named data.
 */
public final class WireModel implements java.io.Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
                                   "5724-E76 and 5724-E77, (C) Copyright ExampleCo Corp. " +
                                   "2001, 2004 - " +
                                   "All Rights reserved. " + 
                                   "US Government Users Restricted Rights - " +
                                   "Use, duplication or disclosure restricted by " +
                                   "GSA ADP Schedule Contract with ExampleCo Corp.";

    private final ModelIDWrapper model_id;
    private Set model_objects;
    /**
     * Stays null until the first addData call, so a model with no named data carries no map.
     */
    private Map model_data;
    private ObjectIDWrapper root_id;


    public WireModel(ModelIDWrapper miw)
    {
        model_id = miw;
        model_objects = new HashSet();
    }

    public final ModelIDWrapper getModelID()
    {
        return model_id;
    }

    public final void setRoot(ObjectIDWrapper oiw)
    {
        root_id = oiw;
    }

    public final ObjectIDWrapper getRoot()
    {
        return root_id;
    }

    public final void addObject(WireObject wo)
        throws IllegalStateException
    {
        // Set.add returns false when an equal object is already present; that object is not stored
        // again, and the exception names its id, so the second add of the same object fails.
        if (! model_objects.add(wo))
        {
            throw new IllegalStateException ("duplicate: " + wo.getObjectID() );
        }
    }

    public final Iterator getIterator()
    {
        return model_objects.iterator();
    }

    public final Object addData(String name, Serializable value)
    {

        if (model_data == null)
        {
            model_data = new HashMap();
        }
        // Replaces any value stored under the same name and returns the old value, or null when
        // the name is new.
        return model_data.put(name, value);
    }

    public final Map getDataMap()
    {
        // Before any data is added this is an immutable empty map that rejects put; afterwards the
        // live map is returned, so changes through it alter the model.
        return (model_data != null) ? model_data : Collections.EMPTY_MAP;
    }

}
