package com.ibm.wps.portlets.admin.shared;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders ResourceTypeRecords by their display type using a locale-sensitive
 * collator. Case differences are ignored unless requested otherwise.
 */
public class ResourceTypeRecordComparator implements Comparator {

	/**
	 * Collator rules depend on this locale; the default constructor uses the JVM default locale.
	 */
	private Locale locale = null;

	private Collator collator = null;

	private boolean ignoreCase = true;

	/*
	 * Canonical decomposition, so that equivalent accented forms compare
	 * equally.
	 */
	private static final int DEFAULT_DECOMPOSITION = Collator.CANONICAL_DECOMPOSITION;

	public ResourceTypeRecordComparator() {
		this.locale = java.util.Locale.getDefault();
		this.ignoreCase = true;
		this.collator = Collator.getInstance(locale);
		this.collator.setStrength(getCollatorStrength());
		this.collator.setDecomposition(DEFAULT_DECOMPOSITION);

	}

	public ResourceTypeRecordComparator(Locale locale, boolean ignoreCase) {
		this.locale = locale;
		this.ignoreCase = ignoreCase;
		this.collator = Collator.getInstance(locale);
		this.collator.setStrength(getCollatorStrength());
		this.collator.setDecomposition(DEFAULT_DECOMPOSITION);

	}

	/**
	 * SECONDARY ignores case but keeps accent differences; TERTIARY also separates case.
	 * Constructors must set ignoreCase before calling this.
	 */
	private int getCollatorStrength() {
		return this.ignoreCase ? Collator.SECONDARY : Collator.TERTIARY;
	}

	/**
	 * Indicates whether some other object is "equal to" this comparator.
	 * 
	 * The default implementation is to take object identity.
	 * 
	 */
	public boolean equals(Object o1) {
		// Identity only, so two comparators with the same locale and case setting are not equal.
		return super.equals(o1);
	} // end equals()

	/**
	 * Objects that are not ResourceTypeRecords are compared as empty records.
	 * 
	 * @param o1
	 *            object 1
	 * @param o2
	 *            object 2
	 */
	public int compare(Object o1, Object o2) {

		ResourceTypeRecord rtr1;
		// Non-records are swapped for a default record rather than cast, so mixed input raises no
		// ClassCastException.
		if (o1 instanceof ResourceTypeRecord) {
			rtr1 = (ResourceTypeRecord) o1;
		} else {
			rtr1 = new ResourceTypeRecord();
		}

		ResourceTypeRecord rtr2;
		if (o2 instanceof ResourceTypeRecord) {
			rtr2 = (ResourceTypeRecord) o2;
		} else {
			rtr2 = new ResourceTypeRecord();
		}

		return this.collator.compare(
				rtr1.getDisplayType() == null ? "" : rtr1.getDisplayType(),
				rtr2.getDisplayType() == null ? "" : rtr2.getDisplayType());
	}
}
