/*
 * Models the six kinds an application element can have as an EMF enumeration. Each kind is a
 * singleton literal that pairs an int code with a lowercase name, and VALUES_ARRAY drives both
 * lookups. The codes are sparse (1, 5, 6, 7, 8, 10), so get(int) scans the array instead of
 * indexing into it. Both lookups return null when nothing matches.
 */
package com.ibm.etools.portaledit.internal.model.topology;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The kind of an application element. */
public final class ApplicationElementType extends AbstractEnumerator {
	/**
	 * The codes skip 2 to 4 and 9, so get(9), for example, finds no literal and returns null.
	 */
	public static final int PORTLETENTITY = 1;
	public static final int SKIN = 5;
	public static final int THEME = 6;
	public static final int LABEL = 7;
	public static final int URL_LINK = 8;
	public static final int ANY = 10;

	public static final ApplicationElementType PORTLETENTITY_LITERAL = new ApplicationElementType(PORTLETENTITY, "portletentity"); //$NON-NLS-1$
	public static final ApplicationElementType SKIN_LITERAL = new ApplicationElementType(SKIN, "skin"); //$NON-NLS-1$
	public static final ApplicationElementType THEME_LITERAL = new ApplicationElementType(THEME, "theme"); //$NON-NLS-1$
	public static final ApplicationElementType LABEL_LITERAL = new ApplicationElementType(LABEL, "label"); //$NON-NLS-1$
	public static final ApplicationElementType URL_LINK_LITERAL = new ApplicationElementType(URL_LINK, "urlLink"); //$NON-NLS-1$
	public static final ApplicationElementType ANY_LITERAL = new ApplicationElementType(ANY, "any"); //$NON-NLS-1$

	/**
	 * The order here also sets the order of VALUES.
	 */
	private static final ApplicationElementType[] VALUES_ARRAY = { PORTLETENTITY_LITERAL, SKIN_LITERAL, THEME_LITERAL, LABEL_LITERAL, URL_LINK_LITERAL, ANY_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static ApplicationElementType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			// A null name makes equals return false for every literal, so get(null) returns null
			// instead of throwing.
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal of the given value, or null. */
	public static ApplicationElementType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/**
	 * The constructor is private, so the six literals above are the only instances and can be
	 * compared with ==.
	 */
	private ApplicationElementType(int value, String name) {
		super(value, name);
	}
}
