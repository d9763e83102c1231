/*
 * Turns the entries of a map into pairs of strings, applying toString to each key and value, and
 * can sort the pairs by value. getSortedPairs calls getPairs, which runs the entry set through the
 * private converter and then copies the result into a typed array.
 */
package com.ibm.websphere.personalization.ui.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class KeyValuePair implements Comparable 
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String copyright =
        "Licensed Materials - Property of Example Corp\n\n"
            + "5724-B88\n\n"
            + "\u00a9 Copyright Example Corp.  2001, 2002";	
	private String key;
	private String value;

	public KeyValuePair(String key, String value) 
	{
		this.key = key;
		this.value = value;
	}

	/**
	 * Ordering uses the value alone. Pairs with equal values compare as 0 whatever their keys, and
	 * because Arrays.sort is stable for objects they keep their map iteration order. A null value
	 * throws NullPointerException.
	 */
	public int compareTo(Object obj) 
	{
		String value1 = this.getValue();
		String value2 = ((KeyValuePair) obj).getValue();
		return value1.compareTo(value2);
	}

	public String getKey() 
	{
		return key;
	}

	public String getValue() 
	{
		return value;
	}
	
	public static KeyValuePair[] getSortedPairs(Map map)
	{
		KeyValuePair[] pairs = getPairs(map);
		Arrays.sort(pairs);
		return pairs;		
	}
	
	public static KeyValuePair[] getPairs(Map map)
	{
		Set mapSet = map.entrySet();
		ArrayList list = convertMapEntriesToKeyValues(mapSet);
		// The zero-length typed array makes toArray return KeyValuePair[]. An empty map gives an
		// empty array.
		return (KeyValuePair[]) list.toArray(new KeyValuePair[0]);
	}
	
	private static ArrayList convertMapEntriesToKeyValues(Collection mapEntries)
	{
		ArrayList keyValues = new ArrayList();
		Iterator i = mapEntries.iterator();
		while (i.hasNext()) 
		{
			Map.Entry current = (Map.Entry) i.next();
			// Keys and values of any type are turned into strings here, so a null key or value
			// throws NullPointerException.
			KeyValuePair pair = new KeyValuePair(current.getKey().toString(), current.getValue().toString());
			keyValues.add(pair);
		}
		return keyValues;
	}

}
