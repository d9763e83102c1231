/*
 * Exposes a caller-supplied HashMap as portal MetaData. Names are read from the map's key set,
 * values from key lookups, and iteration is handed to a shared helper that receives this object
 * rather than the map.
 */
package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/** 
 * MetaData for transient objects. 
 * 
 */
public class TransientMetaData implements MetaData, Serializable {

    //
    // ************************************************************************
    // CONSTANTS
    // ************************************************************************
    //
    /** 
     * copyright string 
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Holdings, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Holdings 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Holdings.";

    //
    // ************************************************************************
    // MEMBER VARIABLES
    // ************************************************************************
    //

    /** 
     * storage map 
     */
    private final HashMap map;

    //
    // ************************************************************************
    // CONSTRUCTORS
    // ************************************************************************
    //

    /**
     * Constructor
     */
    public TransientMetaData(HashMap map) {
        super();
        // The map is kept by reference and never copied, so later changes the caller makes to it
        // show through here; a null map is not rejected and fails only on first use.
        this.map = map;
    }

    //
    // ************************************************************************
    // PUBLIC INTERFACE METHODS
    // ************************************************************************
    //

    /** 
     * @see com.ibm.portal.MetaData#getNames() 
     */
    public ListModel getNames() {
        // Wraps the live key set, so the names listed follow the map's current keys.
        return ListModelHelper.from(this.map.keySet());
    }

    /** 
     * @see com.ibm.portal.MetaData#getValue(java.lang.String) 
     */
    public Object getValue(String key) {
        // A missing key and a key mapped to null both yield null, so callers cannot tell them
        // apart here.
        return this.map.get(key);
    }

    /** 
     * @see com.ibm.portal.MetaData#iterator() 
     */
    public Iterator iterator() throws ModelException {
        // Passes this object, not the map, so the helper sees the entries through this class's
        // methods.
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }
}
