/*
 * Wraps a caller-supplied two-column key/value array as a resource bundle. It can be chained to a
 * parent bundle that answers keys the array lacks. ListResourceBundle reads the array through
 * getContents, and toString prints each pair plus the parent.
 */
package com.ibm.wps.util;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * An implementation of ListResourceBundle that
 * allows for lookups of other ResourceBundles
 * to be chained to it.
 * 
 */
public class MergingResourceBundle extends ListResourceBundle
{                                          
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Each row is read as {key, value}; the constructor keeps the caller's array by reference
     * rather than copying it.
     */
    private Object[][] keyValuePairs = null;   

    public MergingResourceBundle(Object[][] keyValuePairs)
    {
        this(keyValuePairs, null);
    }
    
    public MergingResourceBundle(Object[][] keyValuePairs, ResourceBundle parentBundle)
    {          
        this.keyValuePairs = keyValuePairs;
        // With a null parent the bundle is unchained, so a key missing from the array makes
        // getObject throw MissingResourceException.
        if(parentBundle != null)
            setParent(parentBundle);
    }                                        
    
    
    protected Object[][] getContents()
    {
        return keyValuePairs;
    }            
    
    /**         
     * Utility method...dumps out
     * information about this object.
     */
    public String toString()
    {
        String NL = StringUtils.lineSeparator;
        StringBuffer sb = new StringBuffer(256);
        sb.append("MergingResourceBunde:"+NL);
        sb.append("keyValuePairs = "+keyValuePairs+NL);
        // Assumes a non-null array in which every row has at least two elements; a null array
        // throws NullPointerException here.
        for(int i=0; i<keyValuePairs.length; i++)
        {
            sb.append("kvp["+i+"] = "+"'"+keyValuePairs[i][0]+"' = '"+keyValuePairs[i][1]+"'"+NL);
        }
        sb.append("parent = "+parent+NL);
        return sb.toString();
    }

}
