/*
 * Collects copy options in insertion order; add keeps duplicates and nulls, and iterator returns
 * the live list iterator, whose remove deletes options.
 */
package com.ibm.workplace.wcm.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CopyOptions {
	private List<CopyOption> copyOptions = new ArrayList<CopyOption>();

	public CopyOptions() {}

   /**
    * Add an option.
    */
	public void add(CopyOption option) {
		copyOptions.add(option);
	}

    /**
     * Get an iterator over the added copy options.
     */
	public Iterator<CopyOption> iterator() {
		return copyOptions.iterator();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CopyOptions ");
		if (copyOptions != null) {
			// Prints via the list's toString, e.g. "CopyOptions []" when empty.
			sb.append(copyOptions);
		} else {
			sb.append("[null]");
		}
		return sb.toString();
	}
}
