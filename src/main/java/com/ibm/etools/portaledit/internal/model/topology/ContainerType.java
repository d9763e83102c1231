package com.ibm.etools.portaledit.internal.model.topology;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/** The kind of a container of a page: a row or a column. */
public final class ContainerType extends AbstractEnumerator {
	public static final int ROW = 0;
	public static final int COLUMN = 1;

	public static final ContainerType ROW_LITERAL = new ContainerType(ROW, "row"); //$NON-NLS-1$
	public static final ContainerType COLUMN_LITERAL = new ContainerType(COLUMN, "column"); //$NON-NLS-1$

	private static final ContainerType[] VALUES_ARRAY = { ROW_LITERAL, COLUMN_LITERAL };

	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal of the given name, or null. */
	public static ContainerType get(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal of the given value, or null. */
	public static ContainerType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; i++) {
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	private ContainerType(int value, String name) {
		super(value, name);
	}
}
