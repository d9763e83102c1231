package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <p>
 * Metadata backed by a <code>Map</code>.
 * </p>
 * <p>
 * This class encapsulates the <code>java.util.Map</code>
 * implementation and adapts it to the metadata API.
 * </p>
 */
public class MetaDataImpl implements MetaData
{
    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
            + "IBM Corp.";
    
    /**
     * Constructor.
     * @param map  the map holding the meta data
     */
    public MetaDataImpl(Map map)
    {
        // The map is kept by reference, not copied, so later changes to it are visible through
        // this object.
        iMap = map;
    }

    public ListModel getNames()
    {
        return new ListModel()
        {
            public Iterator iterator()
            {
                return iMap.keySet().iterator();
            }
        };
    }

    public Object getValue(String key)
    {
        return iMap.get(key);
    }

    public Iterator<Entry> iterator() throws ModelException
    {
        // Unlike MapMetaDataImpl, iteration yields the map's own entries, prefixed keys included.
        return iMap.entrySet().iterator();
    }

    private final Map iMap;
}
