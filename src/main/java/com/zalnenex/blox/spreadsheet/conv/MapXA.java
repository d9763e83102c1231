package com.zalnenex.blox.spreadsheet.conv;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Given strings x and corresponding strings a, provides:
 *  
 *    - Fetching of an "a" value given an "x" value.
 *    - Fetching of an "x" value given an "a" value.
 *    - Getting a list of "x" values.
 *    - Getting a list of "a" values.
 */
public class MapXA
{
    /**
     * The dictionaries answer lookups in each direction; the vectors keep insertion order,
     * duplicates included, for the enumerations.
     */
    private Dictionary    aByX = new Hashtable();
    private Dictionary    xByA = new Hashtable();
    private Vector        xValues = new Vector();
    private Vector        aValues = new Vector();
    
    /**
     * Adds an "x" value with a corresponding "a" value.
     */
    public void add(String x, String a)
    {
        // Hashtable rejects null keys and values, so neither x nor a may be null. Re-adding an x
        // replaces its lookups but leaves the earlier entry in both lists.
        aByX.put(x, a);
        xByA.put(a, x);
        xValues.addElement(x);
        aValues.addElement(a);
    }
    
    /**
     * Loads mapping of x values to corresponding a values. The x
     * values are at even-offsets in the string array, and the
     * corresponding a values are at odd-offsets.
     */
    public void load(String[] xAPairs)
    {
        // An odd-length array throws ArrayIndexOutOfBoundsException on the unpaired last entry,
        // after the earlier pairs are already added.
        for (int i = 0; i < xAPairs.length; i += 2)
        {
            add(xAPairs[i], xAPairs[i + 1]);
        }
    }
    
    /**
     * Returns the "a" value for the given "x" value.
     */
    public String getA4X(String x)
    {
        return (String)aByX.get(x);
    }
    
    /**
     * Returns the "x" value for the given "a" value.
     */
    public String getX4A(String a)
    {
        return (String)xByA.get(a);
    }
    
    /**
     * Returns an enum representing all of the "x" values.
     */
    public Enumeration getAllX()
    {
        return xValues.elements();
    }
    
    /**
     * Returns an enum representing all of the "a" values.
     */
    public Enumeration getAllA()
    {
        return aValues.elements();
    }
}
