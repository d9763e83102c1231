package com.ibm.wps.wpai.mediator.siebel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Represents a set of field/order mappings. This list
 * is used to set the default order for retrieved data,
 * filtered and sorted data, and provide ordering for
 * use with full-text searches.
 */
public class SortSpec extends ArrayList {

	/**
	 * Entry mapping a field name with an order value.
	 */
	public static class Entry {
				
		/** The field name */
		private String fieldName;
		/** The order value */
		private boolean ascending = true;
		
		/**
		 * Constructor for SortSpecEntry assuming ascending order.
		 * @param fieldName field name
		 */
		public Entry(String fieldName) {
			this.fieldName = fieldName;
		}
		
		/**
		 * Constructor for SortSpecEntry.
		 * @param fieldName field name
		 * @param ascending true for ascending orer, false for descending order.
		 */
		public Entry(String fieldName, boolean ascending) {
			this.ascending = ascending;
			this.fieldName = fieldName;
		}
		
		/**
		 * Returns <code>true</code> if the order value is ascending.
		 * @return <code>true</code> if the order value is ascending
		 */
		public boolean isAscending() {
			return ascending;
		}
		
		/**
		 * Sets the ascending flag.
		 * @param ascending
		 */
		public void setAscending(boolean ascending) {
			this.ascending = ascending;
		}
		
		/**
		 * Returns the field name.
		 * @return the field name
		 */
		public String getFieldName() {
			return fieldName;
		}
	}
	
	/**
	 * Returns a formatted string representation of the SortSpec.
	 * @return string representation.
	 */
	public String toString() {
		// Produces the format that parse reads back. For example, Name ascending and Date
		// descending give "Name(ASCENDING),Date(DESCENDING)".
		StringBuffer buf = new StringBuffer();
		Iterator i = this.iterator();
		while (i.hasNext()) {
			Entry entry = (Entry)i.next();
			
			buf.append(entry.fieldName);
			if (entry.ascending)
				buf.append('(').append("ASCENDING").append(')');
			else
				buf.append('(').append("DESCENDING").append(')');
			
			if (i.hasNext())
				buf.append(',');
		}
		
		return buf.toString();
	}
	
	/**
	 * Parses the string representation of this SortSpec and returns
	 * the created instance. The expected format is <i>fieldname</i>(
	 *   [ASCENDING | DESCENDING]), for as many entries as necessary, 
	 * separated by a comma.
	 * @param str
	 * @return the new SortSpec instance
	 */
	public static SortSpec parse(String str) throws IllegalArgumentException {
		SortSpec spec = new SortSpec();
		
		//Split at the comma first so we can process each element separately
		StringTokenizer tokens = new StringTokenizer(str, ",");
		// Empty tokens between repeated commas are skipped, so an empty string yields an empty
		// SortSpec. Tokens are not trimmed, so a space after a comma becomes part of the field
		// name.
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			//Get the opening parenthesis location
			int openLoc = token.indexOf(40);	//(
			if (openLoc == -1)
				throw new IllegalArgumentException();
			
			//Extract field name and sort order
			String fieldName = token.substring(0, openLoc);
			// Drops the last character of the token without checking it, assuming it is the
			// closing parenthesis.
			String sort = token.substring(openLoc + 1, token.length() - 1);
			boolean ascending = false;
			// Any order text other than exactly "ASCENDING", including lower case, is read as
			// descending.
			if (sort.equals("ASCENDING"))
				ascending = true;
			
			// A field named twice throws IllegalArgumentException from add.
			spec.add(new Entry(fieldName, ascending));
		}
		
		return spec;
	}
	
	/**
	 * @see java.util.ArrayList#add(int, Object)
	 */
	public void add(int index, Object element) throws IndexOutOfBoundsException, IllegalArgumentException {
		// Every insertion path goes through checkValidEntry, keeping the list to Entry objects
		// with distinct field names.
		checkValidEntry(element);
		super.add(index, element);
	}

	/**
	 * @see java.util.ArrayList#add(Object)
	 */
	public boolean add(Object element) throws IllegalArgumentException {
		checkValidEntry(element);
		return super.add(element);
	}

	/**
	 * @see java.util.ArrayList#addAll(Collection)
	 */
	public boolean addAll(Collection c) throws IndexOutOfBoundsException, IllegalArgumentException {
		Iterator iter = c.iterator();
		Set names = new HashSet();
		while (iter.hasNext()) {
			// All elements are checked before any is added, so a rejected element leaves the list
			// unchanged.
			Object element = iter.next();
			checkValidEntry(element);
			if (!names.add(((Entry)element).fieldName))
				throw new IllegalArgumentException("Entry already exists.");
		}
		return super.addAll(c);
	}

	/**
	 * @see java.util.ArrayList#addAll(int, Collection)
	 */
	public boolean addAll(int index, Collection c) throws IndexOutOfBoundsException, IllegalArgumentException {
		Iterator iter = c.iterator();
		Set names = new HashSet();
		while (iter.hasNext()) {
			Object element = iter.next();
			checkValidEntry(element);
			if (!names.add(((Entry)element).fieldName))
				throw new IllegalArgumentException("Entry already exists.");
		}
		return super.addAll(index, c);
	}
	
	/**
	 * Checks that an entry that is to be added isn't a duplicate.
	 * @param element
	 * @throws IndexOutOfBoundsException
	 * @throws IllegalArgumentException
	 */
	private void checkValidEntry(Object element) throws IndexOutOfBoundsException, IllegalArgumentException {
		if (!(element instanceof SortSpec.Entry)) {
			throw new IllegalArgumentException("Element not of type SortSpec.Entry");
		}
		
		// Uniqueness is by field name alone, so the same name with another order is still a
		// duplicate.
		Entry other = getEntry(((Entry)element).fieldName);
		if (other != null)
			throw new IllegalArgumentException("Entry already exists.");
	}

	/**
	 * Returns the Entry matching the specified fieldName.
	 * @param fieldName
	 * @return Entry with the matching fieldName, or <code>null</code> if none match.
	 */
	public Entry getEntry(String fieldName) {
		Iterator i = this.iterator();
		while (i.hasNext()) {
			Entry entry = (Entry)i.next();
			// Exact, case-sensitive comparison. fieldName must not be null when the list has
			// entries.
			if (fieldName.equals(entry.fieldName))
				return entry;
		}
			
		return null;
	}

}
