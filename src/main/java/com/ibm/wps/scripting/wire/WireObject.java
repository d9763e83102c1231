/*
 * Pairs one object id wrapper with a map of named Serializable values, forming a single entry that
 * WireModel.addObject collects.
 */
package com.ibm.wps.scripting.wire;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
* Serializable object: an object id and its named data.
*/
public final class WireObject implements java.io.Serializable {

    public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, " +
                                   "5724-E76 and 5724-E77, (C) Copyright ExampleCo Corp. " +
                                   "2001, 2004 - " +
                                   "All Rights reserved. " + 
                                   "US Government Users Restricted Rights - " +
                                   "Use, duplication or disclosure restricted by " +
                                   "GSA ADP Schedule Contract with ExampleCo Corp.";

    private final ObjectIDWrapper object_id;
    private Map object_data;

    public WireObject(ObjectIDWrapper oiw)
    {
        object_id = oiw;
        // Created here rather than on first use, so unlike WireModel's data map it is never null.
        object_data = new HashMap();
    }

    public final ObjectIDWrapper getObjectID()
    {
        return object_id;
    }

    public final Object addData(String name, Serializable value)
    {
        // Overwrites any earlier value under the same name and returns it, or null when the name
        // was new.
        return object_data.put(name, value);
    }

    public final Map getDataMap()
    {
        // The live map is returned, so changes through it alter this object.
        return object_data;
    }

}
