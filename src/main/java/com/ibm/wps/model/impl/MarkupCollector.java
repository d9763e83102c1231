package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collects Markup elements according to a given markup name.
 * 
 */
class MarkupCollector extends ListCollector {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
        + "5724-E76, 5655-R17, and 5655-M44, "
        + "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Markup names
     */
    private String[] iMarkupsCollection;

    /**
     * Creates a MarkupCollector collecting elements having the given markup.
     * 
     * @param mup
     *            markup to collect
     */
    public MarkupCollector(String mup) {
        iMarkupsCollection = new String[1];
        iMarkupsCollection[0] = mup;
    }
    
    /**
     * Creates a MarkupCollector collecting elements having the given markup.
     * 
     * @param mups
     *            markups to collect
     */
    public MarkupCollector(Collection mups) {
        // Names are copied in iteration order; every element must be a String or a
        // ClassCastException is thrown.
        iMarkupsCollection = new String[mups.size()];
        int i = 0;
        Iterator iter = mups.iterator();
        while(iter.hasNext()) {
        	iMarkupsCollection[i] = (String) iter.next();
        	i++;
        }
    }

    public boolean accept(Object obj) throws ModelException, DataException {
        if ( iMarkupsCollection == null ) { throw new IllegalArgumentException(
                "MarkupCollector: missing parameter." ); }

        for (int i=0; i<iMarkupsCollection.length; i++) {
	        // obj must be a Markup. Names are compared exactly and case-sensitively. An empty
	        // collection accepts nothing, and a null markup name throws NullPointerException.
	        if (((Markup) obj).getName().equals( iMarkupsCollection[i] )) { return true; }
        }
        return false;
    }
}
