package com.ibm.etools.portaledit.internal.model.topology;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The kind of a resource link. */
public final class LinkType extends AbstractEnumerator {
	public static final int LINK = 0;

	public static final LinkType LINK_LITERAL = new LinkType(LINK, "link"); //$NON-NLS-1$

	private static final LinkType[] VALUES_ARRAY = { LINK_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static LinkType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal of the given value, or null. */
	public static LinkType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	private LinkType(int value, String name) {
		super(value, name);
	}
}
