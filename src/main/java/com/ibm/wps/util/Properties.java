package com.ibm.wps.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The properties container class.
 */
 
public class Properties extends NameValuePairs implements Cloneable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// START NameValuePairs

	/**
	 * Returns the number of entries in {@link Properties}.
	 * 
	 * @return the number of entries in {@link Properties}.
	 */
	@Override
	public int size()
	{
		return iEntries.size();
	}

	/**
	 * Returns the {@link java.util.Iterator} of the property names
	 * of {@link Properties}.
	 * 
	 * @return the {@link java.util.Iterator} of the property names.
	 */
	@Override
	public Iterator<String> names()
	{
		// Names come in insertion order. The iterator's remove deletes the whole entry.
		return new EntryIterator(iEntries.iterator());
	}

	// END NameValuePairs

	// Creates a new {@link Properties}.
	public Properties()
	{
		// A list keeps insertion order, and every lookup is a linear scan by name.
		iEntries = new LinkedList<Entry>();
	}

	// START Properties

	/** @return String the qualifier portion of this Properties object or null
	 */
	public String getQualifier()
	{
		return iQualifier;
	}

	/**
	 * Points this properties object to an InputStream and tells it to
	 * load the values from that stream. 
	 * @param aInStream
	 * @throws IOException
	 */
	public void load(InputStream aInStream) throws IOException
	{
		// A null stream is ignored. The stream is not closed here.
		if (aInStream == null)
		{
			return;
		}
		// use a Unicode input stream reader

		BufferedReader lpbr = new BufferedReader(IOUtils.getUnicodeInputStreamReader(aInStream));
		String line = "";
		// Each line has the form "name = value". A '#' anywhere cuts off the rest of the line,
		// even inside a value, so "a = x#y" gives "x". The split is at the first '=', so "a=b=c"
		// gives name "a" and value "b=c". Name and value are trimmed. A line that starts with '=',
		// or whose name or value is blank, is skipped. There are no escapes or continuation lines.
		// A repeated name appends its value through add.
		while ((line = lpbr.readLine()) != null)
		{
			//(1) look for comment char and remove it
			int commentChar = line.indexOf('#');

			if (commentChar >= 0)
			{
				line = line.substring(0, commentChar);
			}

			//(2) look for the delimiter = and split into name and value; other lines are ignored
			int delimIdx = line.indexOf('=');
			if (delimIdx > 0)
			{
				String name = line.substring(0, delimIdx).trim();
				if (name.length() == 0)
				{
					name = null;
				}
				String value = null;
				if ((delimIdx + 1) < (line.length()))
				{
					value = line.substring(delimIdx + 1).trim();
					if (value.length() == 0)
					{
						value = null;
					}
				}
				if (name != null && value != null)
				{
					this.add(name, value);
				}
			}
		}
	}

	/**
	 * Creates and populates a new {@link Properties} containing
	 * the properties corresponding to <code>aPrefix</code>.
	 * 
	 * @param aPrefix the qualifier of the sought Properties set.
	 * @return the properties whose names start with the prefix, with the prefix stripped
	 */
	public Properties getSubSet(String aPrefix)
	{
		// Keeps the names that start with aPrefix, with the prefix removed: prefix "db." and name
		// "db.user" give "user". A name equal to the prefix yields the empty name. aPrefix must
		// not be null.
		Properties prop = new Properties();
		Iterator iter = this.names();
		String name = null;
		int qualLength = aPrefix.length();
		while (iter.hasNext())
		{
			name = (String) iter.next();
			if (name.startsWith(aPrefix))
			{
				prop.add(name.substring(qualLength), this.getStrings(name));
			}
		}
		return prop;
	}
	
	/**		
	 * Creates, populates a new {@link Properties}, and retrieves a Collection
	 * containing the properties corresponding to <code>aPrefix</code>.
	 * 
	 * @param aPrefix the qualifier of the sought Properties set.
	 * @return the collection of {@link Properties}, one per qualifier
	 */
	public Collection getSubSets(String aPrefix)
	{
		// Groups names by the segment between aPrefix and the next '.'. Example: prefix "p." with
		// "p.a.x=1", "p.a.y=2" and "p.b.x=3" gives two Properties, qualifier "a" holding x and y
		// and qualifier "b" holding x. Names with no '.' after the prefix are skipped. The groups
		// come from a HashMap, so their order is unspecified.
		Map newProps = new HashMap();
		int qualLength = aPrefix.length();
		Iterator iter = this.names();
		String name = null,shortName = null,key = null,value = null;
		int fe = 0;
		Properties prop = null;
		while (iter.hasNext())
		{
			name = (String) iter.next();
			shortName = name;
			if (name.startsWith(aPrefix))
			{
				shortName = shortName.substring(qualLength);
				fe = shortName.indexOf('.');
				if (fe >= 0)
				{
					key = shortName.substring(0,fe);
					value = shortName.substring(fe+1);
					prop = (Properties)newProps.get(key);
					if (prop == null)
					{
						prop = new Properties();
						prop.iQualifier = key;
					}
					prop.put(value,this.getStrings(name));
					newProps.put(key,prop);
				}
			}
		}
		return newProps.values();
	}

	@Override
	public String toString()
	{
		// The list prints its entries, e.g. "[a = 1, b = [2, 3]]".
		return iEntries.toString();
	}

	// END Properties

	// START Parameters

	/**
	 * Adds the value <code>aValue</code> to the parameter <code>aName</code>
	 * to {@link Properties}. The parameter <code>aName</code> is created when does not exist.
	 * 
	 * @param aName The name of the parameter to be added.
	 * @param aValue The value of the parameter to be added.
	 */
	public void add(String aName, String aValue)
	{
		add(aName, new String[] { aValue });
	}

	/**
	 * Adds the values <code>aValues</code> to the parameter <code>aName</code>
	 * to {@link Properties}. The parameter <code>aName</code> is created when does not exist.
	 * 
	 * @param aName The name of the parameter to be added.
	 * @param aValues The values of the parameter to be added.
	 */
	public void add(String aName, String[] aValues)
	{
		if (aName == null)
			throw new IllegalArgumentException("Properties: Argument \"aName\" cannot be null.");
		if (aValues == null)
			throw new IllegalArgumentException("Properties: Argument \"aValues\" cannot be null (\"aName\"=" + aName + ").");

		// Nulls are checked before any change, so a rejected call leaves the entry as it was.
		for (int i = 0; i < aValues.length; i++)
			if (aValues[i] == null)
				throw new IllegalArgumentException("Properties: Argument \"aValues\" cannot contain null (\"aName\"=" + aName + ").");

		Entry entry = findEntry(aName);
		if (entry == null)
		{
			Entry newEntry = new Entry(aName, aValues);
			iEntries.add(newEntry);
		}
		else
		{
			// add values to enntry
			String[] newValues = new String[entry.iValues.length + aValues.length];
			// Existing values come first: {"1"} plus {"2","3"} gives {"1","2","3"}. A fresh array
			// is built, so an array obtained earlier is not altered.
			System.arraycopy(entry.iValues, 0, newValues, 0, entry.iValues.length);
			System.arraycopy(aValues, 0, newValues, entry.iValues.length, aValues.length);
			entry.iValues = newValues;
		}
	}

	/**
	 * Ovwrites the value <code>aValue</code> to the parameter <code>aName</code>
	 * to {@link Properties}. The parameter <code>aName</code> is created when does not exist.
	 * 
	 * @param aName The name of the parameter to be added.
	 * @param aValue The value of the parameter to be added.
	 */
	public void put(String aName, String aValue)
	{
		put(aName, new String[] { aValue });
	}

	/**
	 * Overwrites the values <code>aValues</code> to the parameter <code>aName</code>
	 * to {@link Properties}. The parameter <code>aName</code> is created when does not exist.
	 * 
	 * @param aName The name of the parameter to be added.
	 * @param aValues The values of the parameter to be added.
	 */
	public void put(String aName, String[] aValues)
	{
		if (aName == null)
			throw new IllegalArgumentException("Properties: Argument \"aName\" cannot be null.");
		if (aValues == null)
			throw new IllegalArgumentException("Properties: Argument \"aValues\" cannot be null (\"aName\"=" + aName + ").");

		for (int i = 0; i < aValues.length; i++)
			if (aValues[i] == null)
				throw new IllegalArgumentException("Properties: Argument \"aValues\" cannot contain null (\"aName\"=" + aName + ").");

		// Unlike add, this replaces an existing entry's values, and the entry keeps its place in
		// the list. The given array is stored as is.
		Entry entry = findEntry(aName);
		if (entry == null)
		{
			Entry newEntry = new Entry(aName, aValues);
			iEntries.add(newEntry);
		}
		else
		{
			// overwrite entry values
			entry.iValues = aValues;
		}
	}

	/**
	 * Overwrites properties from <code>aProperties</code> to {@link Properties}. 
	 * The property <code>aName</code> is created when does not exist.
	 *
	 * @param aProperties The {@link Properties} to put.
	 */
	public void put(Properties aProperties)
	{
		if (aProperties == null)
			throw new IllegalArgumentException("Properties: Argument \"aProperties\" cannot be null.");
		String name = null;
		// Each name from aProperties overwrites the same name here. Names present only here are
		// kept.
		for (Iterator iter = aProperties.names(); iter.hasNext();)
		{
			name = (String) iter.next();
			put(name, aProperties.getStrings(name));
		}
	}

	/**
	 * Removes the parameter <code>aName</code> from {@link Properties}.
	 * Does nothing if parameter <code>aName</code> is not found in {@link Properties}.
	 * 
	 * @param aName The name of the parameter to be removed.
	 */
	public void remove(String aName)
	{
		if (aName == null)
			throw new IllegalArgumentException("Properties: Argument \"aName\" cannot be null.");
		removeEntry(aName);
	}

	/**
	 * Returns the {@link java.util.Iterator} of the parameter names
	 * of {@link Properties}.
	 * 
	 * @return the {@link java.util.Iterator} of the parameter names
	 * of {@link Properties}.
	 */
	public Iterator<String> keys()
	{
		return this.names();
	}

	// END Parameters

	// START Cloneable 
	/**
	A shallow copy of this properties list: the list of entries is copied,
	the entries themselves are shared with the original.
	*/
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Because entries are shared, add or put on an existing name in the clone also changes the
		// original, and the reverse holds too. Adding or removing names affects only one list. The
		// qualifier is not copied.
		return new Properties(this);
	}

	/**
	Constructor from template for the sake of cloning. A shallow copy is made.
	*/	
	protected Properties(Properties aTemplate)
	{
		iEntries = new LinkedList<Entry>(aTemplate.iEntries);
	}

	// END Cloneable

	// START NameValuePairs

	/**
	 * Returns parameter values from {@link Properties}.
	 * Returns null if the parameter <code>aName</code> is not found.
	 * 
	 * @param aName the name of the parameter.
	 * @return parameter values from {@link Properties}.
	 * Returns null if the parameter <code>aName</code> is not found.
	 */
	@Override
	protected String[] getValues(String aName)
	{
		String[] values = null;
		Entry entry = findEntry(aName);
		if (entry != null)
		{
			values = entry.iValues;
		}
		return values;
	}

	// END NameValuePairs

	// START Helper Methods

	/**
	 * Finds the entry of the given property. Returns null if such property
	 * couldn't be found. 
	 * @param aName The property to be found.
	 * @return Entry  
	 */
	protected Entry findEntry(String aName)
	{
		Entry entry = null;
		for (Iterator iter = iEntries.iterator(); iter.hasNext();)
		{
			Entry lpfold = (Entry) iter.next();
			// The match is exact and case-sensitive. add and put never create a second entry for a
			// name, so the first match is the only one.
			if (lpfold.iName.equals(aName))
			{
				entry = lpfold;
				break;
			}
		}
		return entry;
	}

	/**
	 * Helper method to Remove the given property.
	 * @param aName
	 */
	private void removeEntry(String aName)
	{
		for (Iterator iter = iEntries.iterator(); iter.hasNext();)
		{
			Entry entry = (Entry) iter.next();
			if (entry.iName.equals(aName))
			{
				// Names are unique, so stopping at the first match removes the property fully.
				iter.remove();
				break;
			}
		}
	}

	// END Helper Methods

	// START static class Entry
	private static class Entry
	{
		/**
		 * Holds the given array, not a copy. add and put replace iValues on this shared object,
		 * which is how changes pass between clones.
		 */
		protected Entry(String aName, String[] aValues)
		{
			iName = aName;
			iValues = aValues;
		}

		@Override
		public String toString()
		{
			StringBuffer buf = new StringBuffer();
			buf.append(iName);
			buf.append(" = ");
			if (iValues.length > 1)
			{
				buf.append("[");
			}
			for (int i = 0; i < iValues.length; i++)
			{
				if (i > 0)
				{
					buf.append(", ");
				}
				buf.append(iValues[i]);
			}
			if (iValues.length > 1)
			{
				buf.append("]");
			}
			return buf.toString();
		}

		String iName;
		String[] iValues;
	}
	// END static class Entry

	private static class EntryIterator implements Iterator<String>
	{
		@Override
		public boolean hasNext()
		{
			return iIterator.hasNext();
		}

		@Override
		public String next()
		{
			// Yields names, not values.
			return ((Entry) iIterator.next()).iName;
		}

		@Override
		public void remove()
		{
			iIterator.remove();
		}

		private EntryIterator(Iterator iter)
		{
			iIterator = iter;
		}

		private Iterator iIterator;
	}

	// START Data

	/** A linked list of the stored properties */
	private final List<Entry> iEntries;
	
	/** If a property object has been filtered given an 
	 * optional subset qualifier, then that is maintained here. 
	 */
	private String iQualifier;	
	// END Data
}
