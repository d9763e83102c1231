package com.ibm.utilities.collections.lists;

import java.util.Collection;

/**
 * {@link ArrayList} with the constructors of the state utilities' list.
 */
public class ArrayListEx<E> extends ArrayList<E> {

	private static final long serialVersionUID = 1L;

	public ArrayListEx(Collection<? extends E> aCopy) {
		super(aCopy);
	}

	public ArrayListEx(int aInitCapacity) {
		super(aInitCapacity);
	}

	/**
	 * The flag asks for freed slots to be cleared; this list always clears them.
	 */
	public ArrayListEx(int aInitCapacity, boolean bNullObjects) {
		super(aInitCapacity);
	}
}
