/*
 * Holds locales in a growable array that can be added to at either end. When the array is full, it
 * is replaced by one twice the current size, or size one when empty. appendUnique keeps each
 * locale at most once by removing an earlier copy before appending. toList and toString cover only
 * the first size() slots.
 */
package com.ibm.wps.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleList {
	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
		"(C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * Only slots 0 to items-1 hold entries; later slots are spare capacity.
	 */
	protected Locale[] buffer;
	protected int items;

	protected LocaleList(int capacity) {
		
		buffer = new Locale[capacity];
		items = 0;
	}

	public int size() {
		return items;
	}

	public void prepend(Locale l) {
				
		if (items < buffer.length) {
			// Moves every entry up one slot to free index 0; there is room because items is below
			// the length.
			System.arraycopy(buffer, 0, buffer, 1, items);
			buffer[0] = l;
		} else {
			// Example: with 3 items in a full array of 3, the new array has 6 slots and the old
			// entries are copied to indexes 1 to 3.
			Locale[] newBuffer = new Locale [Math.max(1, 2 * items)];
			System.arraycopy(buffer, 0, newBuffer, 1, items);
			newBuffer[0] = l;
			buffer = newBuffer;		
		}
		
		items++;
	}

	public void append(Locale l) {
				
		// Only checked when assertions are enabled.
		assert(l != null);
		
		if (items < buffer.length) {
			buffer[items++] = l;		
		} else {
			// Math.max keeps the new array at least one slot long when the list is empty, so a
			// zero-capacity list can still grow.
			Locale[] newBuffer = new Locale[Math.max(1, 2 * items)];
			System.arraycopy(buffer, 0, newBuffer, 0, items);
			newBuffer[items++] = l;
			buffer = newBuffer;		
		}
	}
	
	/** Append locale; if it is already in the list, it is moved to the end.
	 */
	public void appendUnique(final Locale loc) {
		final int idx = indexOf(loc);
		if (idx >= 0) {
			final int last = size()-1;
			if (idx == last) {
				// The last entry is simply cleared; any earlier entry is removed by sliding the
				// entries after it down one place.
				buffer[idx] = null;
			} else {
				System.arraycopy(buffer, idx+1, buffer, idx, last-idx);
			}
			items--;
		}
		
		// After the removal there is always room for the locale in the current array, so it ends
		// up as the last entry.
		append(loc);
	}
	
	public int indexOf(Locale loc) {
		final int sz = size();
		for (int i = 0; i < sz; i++) {
			// Calls equals on loc, so loc must not be null; the first match wins.
			if (loc.equals(at(i))) {
				return i;
			}
		}
		return -1;
	}

	public Locale at(int index) {		
		// Callers should keep index below size(), since slots past it are spare.
		return buffer[index];
	}
	
	/** Avoid this method !
	 * @return Direct access to buffer array, use only as read-only reference
	 */
	protected Locale[] getArray() {
		return buffer;
	}
	
	public List<Locale> toList() {
		final List<Locale> ret = new ArrayList<Locale>(items);
		for (int i=0; i<items; i++) {
			ret.add(buffer[i]);
		}
		return ret;
	}
	
	@Override
	public String toString() {
		final int sz = size();
		final StringBuilder sb = new StringBuilder(sz*6);
		sb.append('{');
		for (int i=0; i<sz; i++) {
			if (i>0)
				sb.append(',');
			sb.append(at(i));
		}
		sb.append('}');
		return sb.toString();
	}
}
