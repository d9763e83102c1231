package com.ibm.wps.util;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * A <code>MergingResourceBundle</code> takes an <code>Object</code>
 * array of key-value pairs and uses them to extend a <code>ListResourceBundle</code>.
 */
public class MergingResourceBundle extends ListResourceBundle
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Each row is {key, value}. The array is kept by reference, not copied.
     */
    private Object[][] keyValuePairs;

    /**
     * Make a <code>MergingResourceBundle</code> from the given key-value pairs
     *  with no parent. 
     */
    public MergingResourceBundle(Object[][] keyValuePairs) {
        this(keyValuePairs, null);
    }
    
    /**
     * Make a <code>MergingResourceBundle</code> from the given key-value pairs
     * and parent. 
     */
    public MergingResourceBundle(Object[][] keyValuePairs, ResourceBundle parent) {
        this.keyValuePairs = keyValuePairs;
        
        // With no parent, a key missing here makes getObject throw MissingResourceException.
        if (parent != null) {
            setParent(parent);
        }
    }

    /**
     * ListResourceBundle reads this once, on first lookup, and caches it. Changes to the array
     * after that are not seen.
     */
    protected Object[][] getContents() {
        // A pair without a value (a portlet without a short title, say) is left to the parent:
        // ListResourceBundle refuses null values.
        List pairs = new ArrayList(keyValuePairs.length);
        for (int i = 0; i < keyValuePairs.length; i++) {
            if (keyValuePairs[i][1] != null) {
                pairs.add(keyValuePairs[i]);
            }
        }
        return (Object[][]) pairs.toArray(new Object[pairs.size()][]);
    }
    
    public String toString() {
        String      lineSeparator = StringUtils.lineSeparator;
        StringBuffer    str = new StringBuffer(256);
        
        str.append("MergingResourceBunde:" + lineSeparator);
        
        str.append("keyValuePairs = " + keyValuePairs + lineSeparator);
        
        // Every row must have at least two entries.
        for (int i = 0 ; i < keyValuePairs.length ; i++) {
            str.append("kvp[" + i + "] = " + "'" + keyValuePairs[i][0] + "' = '" + keyValuePairs[i][1] +"'" + lineSeparator);
        }
        
        // parent is the field inherited from ResourceBundle.
        str.append("parent = " + parent + lineSeparator);
        
        return str.toString();
        
    }
}
