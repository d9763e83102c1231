package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;

import java.util.Iterator;
import java.util.Map;

/**
 * Metadata view over a map; the map is not copied, and the listed names are its keys.
 */
public class MetaDataImpl implements MetaData, ListModel
{
    // the map implementing the data
    private final Map iMap;

    public MetaDataImpl( Map aMap )
    {
        iMap = aMap;
    }

    /**
     * Returns this instance, which lists the names of the metadata.
     */
    public ListModel getNames()
    {
        return this;
    }

    /**
     * @see com.ibm.portal.MetaData#getValue(String)
     */
    public Object getValue(String aName)
    {
        return iMap.get(aName);
    }

    public Iterator iterator() throws ModelException
    {
        // Names come back in the map's own iteration order.
        return iMap.keySet().iterator();
    }

}
