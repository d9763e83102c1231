package com.ibm.utilities.collections.lists;

import java.util.Collection;

/**
 * The list that {@code Collections.newList} hands out: an array backed list.
 */
public class ArrayList<E> extends java.util.ArrayList<E> {

	private static final long serialVersionUID = 1L;

	public ArrayList() {
		super();
	}

	public ArrayList(int aInitCapacity) {
		super(aInitCapacity);
	}

	public ArrayList(Collection<? extends E> aCopy) {
		super(aCopy);
	}
}
