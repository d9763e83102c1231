/*
 * Implements a read-only map from namespace/local-name pairs to integer positions, kept in two
 * flat arrays instead of per-entry nodes. A constructor hashes each name into one of 2n+1 buckets
 * and gathers the entries in per-bucket lists. initHashTable then lays those lists out in data as
 * key, value pairs with a null closing each bucket, while hashtable records where each bucket
 * starts. The get overloads and containsKey all end in internalGet, which walks one bucket up to
 * its null. EntrySet and EntryIterator walk the whole of data, skipping the nulls.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.stl.Functional;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

import org.xml.sax.Attributes;

public class ParserConfigMap extends AbstractMap<Map.Entry<String, String>, Integer>
{
	/**
	 * Serves as both the iterator and the entry it returns. next() hands back this object, so a
	 * returned entry reads whatever pair curr points at and changes on the following next() call.
	 */
	private final class EntryIterator implements Iterator<Entry<Entry<String, String>, Integer>>, Entry<Entry<String, String>, Integer>
	{
		/**
		 * curr is the data offset of the key last returned; next is the offset of the following
		 * key, or data.length once the walk is exhausted.
		 */
		private int curr = -1;
		private int next = 0;


		/**
		 * For an empty map data is a single null, so next reaches data.length at once and hasNext
		 * is false.
		 */
		private EntryIterator()
		{
			//advance to the first key
			while (this.next < ParserConfigMap.this.data.length && ParserConfigMap.this.data[this.next] == null)
				++this.next;
		}


		public Entry<String, String> getKey()
		{
			// The key sits at curr and its value directly after it at curr + 1.
			return (Entry<String, String>)ParserConfigMap.this.data[this.curr];
		}


		public Integer getValue()
		{
			return (Integer) ParserConfigMap.this.data[this.curr + 1];
		}


		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext()
		{
			return this.next < ParserConfigMap.this.data.length;
		}


		/**
		 * @see java.util.Iterator#next()
		 */
		public Entry<Entry<String, String>, Integer> next()
		{
			if (this.next < ParserConfigMap.this.data.length)
			{
				this.curr = this.next;
				this.toNext();
				return this;
			}

			throw new NoSuchElementException();
		}


		/**
		 * @see java.util.Iterator#remove()
		 */
		public void remove()
		{
			throw new UnsupportedOperationException();
		}


		public Integer setValue(Integer value)
		{
			throw new UnsupportedOperationException();
		}


		/**
		 * Steps past the current key and value, then past any bucket terminators. With the layout
		 * [null, k, v, null, null, k, v, null, null], next goes from 1 to 3, then skips to 5.
		 */
		private final void toNext()
		{
			//toNext, will be a key
			this.next += 2;

			while (this.next < ParserConfigMap.this.data.length && ParserConfigMap.this.data[this.next] == null)
				++this.next;
		}
	}

	private final class EntrySet extends AbstractSet<Entry<Entry<String, String>, Integer>>
	{
		/**
		 * @see java.util.AbstractSet#iterator()
		 */
		public Iterator<Entry<Entry<String, String>, Integer>> iterator()
		{
			return new EntryIterator();
		}


		/**
		 * @see java.util.AbstractCollection#size()
		 */
		public int size()
		{
			// Reports the number of names passed at construction, duplicates included.
			return ParserConfigMap.this.count;
		}
	}

	protected static final String COPYRIGHT = Globals.COPYRIGHT;
	private static final String LOG_CLASS = ParserConfigMap.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Combines both parts with XOR, so the bucket depends on both; with assertions off, a null
	 * argument makes hashCode() throw NullPointerException.
	 */
	private static final int hashCode(Object namespaceURI, Object localPart)
	{
		assert (namespaceURI != null);
		assert (localPart != null);

		return namespaceURI.hashCode() ^ localPart.hashCode();
	}


	private final int count;
	/**
	 * For each bucket in turn, holds its key/value pairs followed by a null terminator, giving one
	 * slot per bucket plus two per entry.
	 */
	private final Object[] data;
	private EntrySet entrySet;
	/**
	 * Maps a bucket index to the offset in data where that bucket's run starts.
	 */
	private final int[] hashtable;


	/**
	 * Creates a new map that supports only get requests.
	 * @param names a non-null map from names to their positions.
	 */
	public ParserConfigMap(Map<QName, Integer> names)
	{
		assert (names != null);

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
		if (logging)
		{
			final String methodName = "ParserConfigMap(names)"; //$NON-NLS-1$
			LOGGER.entering(LOG_CLASS, methodName, new Object[] {names});
		}

		this.count = names.size();
		// Uses 2n+1 buckets, which is at least 1, so the modulo in getIndex never divides by zero
		// even for an empty map; 2 names give 5 buckets and 9 data slots.
		this.hashtable = new int[this.count * 2 + 1];
		this.data = new Object[this.hashtable.length + this.count * 2];

		@SuppressWarnings("unchecked") //generic array creation
		List<Entry<Entry<String, String>, Integer>>[] lists = new List[this.hashtable.length]; // extension data used during construction

		for (Entry<QName, Integer> e : names.entrySet())
		{
			QName name = e.getKey();
			int idx = this.getIndex(name);
			List<Entry<Entry<String, String>, Integer>> list = lists[idx];

			if (list == null)
			{
				list = Collections.newList();
				lists[idx] = list;
			}

			// Stores the namespace as the pair's key and the local part as its value, the order
			// internalGet relies on when comparing; the position is taken from the map's own
			// value.
			list.add(Functional.pair(Functional.pair(name.getNamespaceURI(), name.getLocalPart()), e.getValue()));
		}

		this.initHashTable(lists);

		if (logging)
		{
			final String methodName = "ParserConfigMap(names)"; //$NON-NLS-1$
			LOGGER.exiting(LOG_CLASS, methodName);
		}
	}


	/**
	 * Creates a new map that supports only get requests.
	 * @param names a non-null array the elements of which are not null themselves.
	 */
	public ParserConfigMap(QName[] names)
	{
		assert (names != null);

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
		if (logging)
		{
			final String methodName = "ParserConfigMap(names)"; //$NON-NLS-1$
			LOGGER.entering(LOG_CLASS, methodName, new Object[] {names});
		}

		this.count = names.length;
		this.hashtable = new int[this.count * 2 + 1];
		this.data = new Object[this.hashtable.length + this.count * 2];

		@SuppressWarnings("unchecked") //generic array creation
		List<Entry<Entry<String, String>, Integer>>[] lists = new List[this.hashtable.length]; // extension data used during construction

		for (int i = 0; i < names.length; i++)
		{
			QName name = names[i];
			int idx = this.getIndex(name);
			List<Entry<Entry<String, String>, Integer>> list = lists[idx];

			if (list == null)
			{
				list = Collections.newList();
				lists[idx] = list;
			}

			// Here the position is the array index, so the first name maps to 0. A repeated name
			// is stored and counted twice, and lookups return whichever copy comes first in its
			// bucket.
			list.add(Functional.pair(Functional.pair(name.getNamespaceURI(), name.getLocalPart()), Integer.valueOf(i)));
		}

		this.initHashTable(lists);

		if (logging)
		{
			final String methodName = "ParserConfigMap(names)"; //$NON-NLS-1$
			LOGGER.exiting(LOG_CLASS, methodName);
		}
	}


	/**
	 * @see java.util.AbstractMap#containsKey(java.lang.Object)
	 */
	public boolean containsKey(Object key)
	{
		return this.internalGet(key) != null;
	}


	/**
	 * @see java.util.AbstractMap#entrySet()
	 */
	public Set<Entry<Entry<String, String>, Integer>> entrySet()
	{
		if (this.entrySet == null)
			this.entrySet = new EntrySet();

		return this.entrySet;
	}


	/**
	 * @see java.util.AbstractMap#get(java.lang.Object)
	 */
	public Integer get(Object key)
	{
		return this.internalGet(key);
	}


	public Integer get(String namespaceURI, String localPart)
	{
		return this.internalGet(namespaceURI, localPart);
	}


	public Integer get(int idx, Attributes attrs)
	{
		return this.internalGet(attrs.getURI(idx), attrs.getLocalName(idx));
	}


	public Integer get(QName name)
	{
		return this.internalGet(name.getNamespaceURI(), name.getLocalPart());
	}


	private final int getIndex(Object namespaceURI, Object localPart)
	{
		// Clears the sign bit before the modulo so that a negative hash still yields a bucket
		// index in range.
		return (hashCode(namespaceURI, localPart) & 0x7FFFFFFF) % this.hashtable.length;
	}


	private final int getIndex(QName name)
	{
		assert (name != null);
		return this.getIndex(name.getNamespaceURI(), name.getLocalPart());
	}


	private void initHashTable(List<Entry<Entry<String, String>, Integer>>[] lists)
	{
		int k = 0;

		for (int i = 0; i < this.hashtable.length; ++i)
		{
			// Records the run start before filling the bucket, so an empty bucket points straight
			// at its own null.
			this.hashtable[i] = k;
			List<Entry<Entry<String, String>, Integer>> list = lists[i];

			if (list != null)
				//add entry
				for (Entry<Entry<String, String>, Integer> entry : list)
				{
					//key and value
					this.data[k++] = entry.getKey();
					this.data[k++] = entry.getValue();
				}

			//end of list indicator
			this.data[k++] = null;
		}
	}


	private final Integer internalGet(Object key)
	{
		Integer value;

		// An Entry key is read with the namespace in getKey and the local part in getValue,
		// matching how the constructors store names; any other key type yields null, which also
		// makes containsKey false.
		if (key instanceof Entry<?, ?>)
		{
			@SuppressWarnings("unchecked") //will determine failure later
			Entry<String, String> namePair = (Entry<String, String>) key;
			value = this.internalGet(namePair.getKey(), namePair.getValue());
		}
		else if (key instanceof QName)
		{
			QName name = (QName) key;
			value = this.internalGet(name.getNamespaceURI(), name.getLocalPart());
		}
		else
			//unsupported key type
			value = null;

		return value;
	}


	private Integer internalGet(Object namespaceURI, Object localPart)
	{
		// Starts at the bucket's run and tests each stored pair until the terminating null. k
		// moves past the key before the match test, so a match finds its value at data[k].
		int k = this.hashtable[this.getIndex(namespaceURI, localPart)];
		assert (k >= 0);
		assert (k < this.data.length);

		//search list of namespaceURI-localPart pairs for which hashCode() equals one for passed name
		for (Object entryObject = this.data[k++]; entryObject != null; entryObject = this.data[k++])
		{
			@SuppressWarnings("unchecked") //type will be determined later
			Entry<String, String> entry = (Entry<String, String>) entryObject;

			if (entry.getValue().equals(localPart) && entry.getKey().equals(namespaceURI))
			{
				@SuppressWarnings("unchecked") //type will be determined later
				Integer value = (Integer) this.data[k];
				return value;
			}

			// Skips the value of a non-matching pair so that the next read lands on a key or on
			// the terminator.
			k++; //value
		}

		return null;
	}


	/**
	 * @see java.util.AbstractMap#isEmpty()
	 */
	public boolean isEmpty()
	{
		return this.count == 0;
	}


	/**
	 * @see java.util.AbstractMap#size()
	 */
	public int size()
	{
		return this.count;
	}
}
//end ParserConfigMap
