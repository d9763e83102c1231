package com.ibm.wps.composition.elements;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.Orientation;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * A wrapper for a Component to implement a MetaDataProvider.
 */
public class MetaDataComponentWrapper implements MetaDataProvider, com.ibm.portal.MetaData {

    private static final String COPYRIGHT = "Licensed Materials - Property of Samplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Samplesoft Ltd. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Samplesoft Ltd.";

    /** The ComponentInstance to represent */
    private final ComponentInstance iCompInst;

    /**
     * The standard constructor for receiving the reference to the ComponentInstance.
     * 
     * <DT>@param compInst</DT>
     *      The ComponentInstance to represent.
     */
    public MetaDataComponentWrapper( ComponentInstance compInst ) {
        this.iCompInst = compInst;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.MetaDataProvider#getMetaData()
     */
    @Override
    public MetaData getMetaData() {
        return this;
    }

    //-------------------------------------------------------------------------//
    //------------------- MetaData implementation -----------------------------//
    //-------------------------------------------------------------------------//

    /**
     * The implementation of the getNames for the MetaData interface.
     * 
     * <DT>@return
     *      The list of names to look up values by.</DT>
     */
    @Override
    public ListModel<String> getNames() {
        // Metric names come first, then every parameter name. Duplicates are not removed before
        // the list goes to MetaDataHelper.
        ArrayList<String> cal = new ArrayList<String>();
        // Add the names of the metrics
        cal.addAll( Component.METRICS_NAMES );
        // Add the parameter names - even with repeats ...
        Enumeration keys = iCompInst.getParameterNames();
        while (keys.hasMoreElements()) {
            cal.add( (String)keys.nextElement() );
        }
        return MetaDataHelper.getInstance().getNonPrefixedNames( cal );
    }

    /**
     * The implementation of the getObjectByName for the MetaData interface.
     * 
     * <DT>@param name</DT>
     *      The name to use to key into.
     * <DT>@return</DT>
     *      The value associated with the key.
     */
    @Override
    public Object getValue( String name ) {

        // WIDTH and ORIENTATION are read from the instance fields, so parameters with those names
        // are never returned here. Any other name goes to the parameter lookup.
        if ("WIDTH".equals( name )) {
            return iCompInst.getWidth();
        }
        else if ("ORIENTATION".equals( name )) {
            // Only H/h and V/v map to an orientation. A null or any other character gives null.
            Character c = iCompInst.getOrientation();
            if(c != null) {
                if(c.charValue() == 'H' || c.charValue() == 'h') {
                    return Orientation.HORIZONTAL;
                }
                else if(c.charValue() == 'V' || c.charValue() == 'v') {
                    return Orientation.VERTICAL;
                }
            }
            return null;
        }
        
        return iCompInst.getParameterValue( name );
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.MetaData#iterator()
     */
    @Override
    public Iterator iterator() throws ModelException {
        return MetaDataHelper.getInstance().getMetaDataIterator( this );
    }    
}
