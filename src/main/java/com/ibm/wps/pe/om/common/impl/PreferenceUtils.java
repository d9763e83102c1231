/*
 * Static helpers for preference objects. They turn a Preference into a Pluto snapshot, test values
 * and whole preference sets for equality with null handled, render preferences as text into a
 * StringBuffer, and compute a CRC32 hash over all preferences of a set. The hash sorts the names
 * first, then feeds each name, value count and value in turn. Because of the sort, the hash does
 * not depend on how the set orders its names.
 */
package com.ibm.wps.pe.om.common.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

public class PreferenceUtils {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(PreferenceUtils.class);    
    
    /**
     * No instances; every member is static.
     */
    private PreferenceUtils() {
    }    
    
    /**
     * An empty preference set.
     */
    public static PortletPreferences EMPTY_PREFERENCES = new StdPortletPreferencesImpl();

    /**
     * The given preference as Pluto's preference, whose values are an iterator: its name, values
     * and read-only flag as they are now; null stays null.
     */
    public static org.apache.pluto.om.common.Preference toPluto(Preference pref) {
        if (pref == null)
            return null;
        final String name = pref.getName();
        // Values are copied now, so later changes to the preference do not reach the snapshot;
        // getValues is called once for the null check and once for the copy.
        final List values = pref.getValues() == null ? null : new ArrayList(pref.getValues());
        final boolean readOnly = pref.isReadOnly();
        return new org.apache.pluto.om.common.Preference() {
            public String getName() {
                return name;
            }

            public Iterator getValues() {
                return values == null ? Collections.emptyIterator() : values.iterator();
            }

            public boolean isReadOnly() {
                return readOnly;
            }

            // Tells a preference with no value list apart from one with an empty list, since both
            // give an empty iterator.
            public boolean isValueSet() {
                return values != null;
            }
        };
    }

    static boolean equal(Object obj1, Object obj2) {
        // Two nulls are equal; a null and a non-null value are not.
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    static boolean equal(String[] v1, String[] v2) {
        if (v1 == v2)
            return true;
        if (v1 == null || v2 == null)
            return false;
        // Arrays must match in length and element by element, nulls included: {a,null} equals
        // {a,null} but not {a}.
        if (v1.length != v2.length)
            return false;
        for (int i = 0, size = v1.length; i < size; ++i) {
            if (!equal(v1[i], v2[i]))
                return false;
        }
        return true;
    }

    public static boolean equal(PortletPreferences set1, PortletPreferences set2) {
        if (set1 == set2)
            return true;
        if (set1 == null || set2 == null)
            return false;
        try {
            int size2 = 0;
            // Every name in set2 must be defined in set1 with equal value arrays; counting set1's
            // names afterwards rules out extra names there. Example: set1 holds {x,y} and set2
            // holds {x}; x matches, but size1 is 2 and size2 is 1, so the result is false.
            for (Iterator iter2 = set2.getNames().iterator(); iter2.hasNext();) {
                String key = (String) iter2.next();
                if (!set1.isPreferenceDefined(key))
                    return false;
                if (!equal(set1.getStringValues(key), set2.getStringValues(key)))
                    return false;
                ++size2;
            }
            int size1 = 0;
            for (Iterator iter1 = set1.getNames().iterator(); iter1.hasNext();
                ++size1, iter1.next());
            if (size1 != size2)
                return false;
            return true;
        }
        catch (ModelException se) {
            // Error reading the preference names.
            return false;
        }
    }
    
    public static StringBuffer printPreferences(PortletPreferences prefs, StringBuffer sb)
    {
        try
        {
            // Output looks like {[pref a=1,2],[pref b(ro)=x]}. If reading the names fails, the
            // error marker is appended after whatever was written so far and the closing brace is
            // left out.
            sb.append("{");
            for (Iterator iter = prefs.getNames().iterator(); iter.hasNext();) 
            {
                String key = (String) iter.next();
                printPreference(key, prefs, sb);
                if (iter.hasNext()) 
                {
                    sb.append(",");
                }
            }
            sb.append("}");
        }
        catch (ModelException se)
        {
            sb.append("!!!ERROR!!!");
        }
        return sb;
    }
    
    public static StringBuffer printPreference(String key, PortletPreferences prefs, StringBuffer sb)
    {
        sb.append("[pref ");
        sb.append(key);
        if (prefs.isReadOnly(key))
        {
            sb.append("(ro)");
        }
        sb.append("=");
        // A null value array prints nothing after the equals sign, giving [pref k=].
        String[] values = prefs.getStringValues(key);
        if (values != null)
        {
            for (int i = 0, len = values.length; i < len; ++i)
            {
                sb.append(values[i]);
                if (i + 1 < len)
                {
                    sb.append(",");
                }
            }
        }
        sb.append("]");
        return sb;
    }
    
    public static String getPreferencesHash(PreferenceSet prefs)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPreferencesHash");
        
        String hash = null;

        // Sort preferences alphabetically.
        List prefNames = new ArrayList(prefs.getPreferenceNames());
        // Sorting makes the hash independent of the set's name order; the names must be Strings
        // for the raw casts that follow.
        Collections.sort(prefNames);
        
        CRC32 crc = new CRC32();

        try
        {
            for (int i = 0, size = prefNames.size(); i < size; ++i)
            {
                Preference pref = prefs.findByPreferenceName((String)prefNames.get(i));
                hashPreference(crc, pref);
                if (logger.isLogging(112))
                    logger.text(112, "getPreferencesHash", "adding " + pref + " -> " + crc.getValue());
            }
            
            // Long.toHexString drops leading zeros, so the length of the string varies, as in
            // crc1a2b.
            hash = "crc" + Long.toHexString(crc.getValue());
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-16 is a charset every Java platform must support, so this path is not expected
            // to run.
            throw new RuntimeException(e);
        }
        
        if (logger.isLogging(112))
            logger.exit(112, "getPreferencesHash", hash);
        return hash;
    }
    
    private static void hashPreference(CRC32 crc, Preference pref) throws UnsupportedEncodingException
    {
        // Java's UTF-16 encoder writes a byte-order mark before the big-endian bytes, so each name
        // adds two bytes beyond its characters.
        crc.update(pref.getName().getBytes("UTF-16"));
        List values = pref.getValues();
        if (values != null)
        {
            int size = values.size();
            // CRC32.update(int) takes only the low eight bits, so the count enters as one byte: 3
            // values add byte 3. An empty list still adds byte 0, which sets it apart from a null
            // list that adds nothing.
            crc.update(size);
            for (int i = 0; i < size; ++i)
            {
                String value = (String)values.get(i);
                // Null values are skipped here but still counted in the size above.
                if (value != null)
                {
                    crc.update(value.getBytes("UTF-16"));
                }
            }
        }
    }
}
