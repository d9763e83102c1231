package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A hashtable whose String keys are case insensitive.
 */
public class CIHashtable extends Hashtable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Co., 5724-E76 and 5724-E77, (C) Copyright "
                                            + "Example Co. 2001, 2003 - All Rights reserved. US Government Users "
                                            + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
                                            + "ADP Schedule Contract with Example Co.";

    protected IgnoreCaseComparableString lookupKey
                                         = new IgnoreCaseComparableString("");

    /**
     * Creates and returns a copy of this object.
     *
     * <p>
     * This method calls <code>Hashtable.clone</code> then sets the
     * instance variable <code>lookupKey</code> to a new instance
     * of <code>IgnoreCaseComparableString</code>.  It does NOT
     * clone all the values.
     * </p>
     */
    public synchronized Object clone()
    {
        CIHashtable copy = (CIHashtable)super.clone();
        copy.lookupKey = new IgnoreCaseComparableString("");
        return copy;
    }

    /**
     * Maps the specified <code>key</code> to the specified
     * <code>value</code> in this hashtable. Neither the key nor the
     * value can be <code>null</code>.
     *
     * <p> The value can be retrieved by calling the <code>get</code> method
     * with a key that is equal to the original key.
     *
     * <p>
     * If the <code>key</code> is a String, it is placed
     * in a {@link com.ibm.wps.pe.pc.legacy.service.proxysupport.IgnoreCaseComparableString}
     * object.
     * </p>
     *
     * @param     key     the hashtable key.
     * @param     value   the value.
     * @return    the previous value of the specified key in this hashtable,
     *            or <code>null</code> if it did not have one.
     * @exception NullPointerException if the key or value is
     *            <code>null</code>.
     * @see   java.lang.Object#equals(java.lang.Object)
     * @see   java.util.Hashtable#get(java.lang.Object)
     */
    public synchronized Object put(Object key, Object value)
    {
        Object tempKey = key;
        if (!(key instanceof String) )   // if not a string
        {
            return super.put(tempKey, value);  // go process
        }

        // Is a string, so wrap it in an IgnoreCaseComparableString
        IgnoreCaseComparableString s = new IgnoreCaseComparableString((String)key);
        return super.put(s, value);
    }

    /**
     * This will return an object corresponding to the supplied key, case insensitive.
     *
     * @param    key The key to use in the lookup.
     * @return   Object The object found using the key.
     */
    public synchronized Object get(Object key)
    {
        if (!(key instanceof String))   // if not a string
        {                                // do a normal processing
            return super.get(key);
        }
        lookupKey.setString((String) key);
        return super.get(lookupKey);
    }

    /**
     * This will remove the element with the given key from this hashtable,
     * case insensitive.
     *
     * @param key The key to remove.
     * @return Object The element that was removed.
     */
    public synchronized Object remove(Object key)
    {
        if (!(key instanceof String))  // if not a string
        {                                  // do a normal process
            return super.remove(key);
        }
        lookupKey.setString((String) key);
        return super.remove(lookupKey);
    }

    /**
     * Returns an enumeration of the keys in this hashtable.  String keys
     * are returned as Strings.
     *
     * @return  an enumeration of the keys in this hashtable.
     */
    public synchronized Enumeration keys()
    {
        return new CIHashtableKeyEnumerator(super.keys() );
    }

    /**
     * Tests this class from the command prompt.
     * Given 4 parms:
     * put the value for key in parm 0 to be parm 1,
     * printout the value for key in parm 0, printout
     * then get value for key in parm 0, printout,
     * then put value for key in parm 0 to be parm 2, printout
     * then get value for key in parm 0, printout
     * then remove value for key in parm 3, printout
     *
     * @param args
     */
    public static void main(String[] args)
    {
        CIHashtable h = new CIHashtable();

        h.put(args[0], args[1] );
        System.out.println(h.get(args[0]));
        System.out.println(h);

        h.get(args[0] );
        System.out.println(h);

        h.put(args[0], args[2] );
        System.out.println(h);

        h.get(args[0] );
        System.out.println(h);

        h.remove(args[3] );
        System.out.println(h);
    }
}
