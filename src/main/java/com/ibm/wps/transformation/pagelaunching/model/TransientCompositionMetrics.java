package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class holds layout and composition metrics 
 */
public class TransientCompositionMetrics implements LayoutMetrics, CompositionMetrics, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    private HashMap map = new HashMap();

    /**
     * constructor.
     */
    public TransientCompositionMetrics()
    {
    }
    
    /**
     * retrieves the list of metrics names
     * @return always an empty list
     */
    public ListModel getNames()
    {
        // Names are not tracked, so this list stays empty even after setValue; callers must
        // already know the names they pass to getValue.
        return ListModelHelper.from(Collections.EMPTY_LIST.iterator());
    }

    /**
     * retrieves the metrics value
     * @param the metrics name
     * @return the metrics value
     */
    public Object getValue(String aName)
    {
        // Returns null for a name never set, and also for a name explicitly set to null.
        return map.get(aName);
    }

    /**
     * sets the metrics value
     * @param the metrics name
     * @param the metrics value
     */
    public void setValue(String name, Object object)
    {
        // A second call with the same name replaces the earlier value.
        map.put(name, object);
    }

    /**
     * returns an iterator over the meta data of this object
     */
    public Iterator iterator() throws ModelException
    {
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }
}
