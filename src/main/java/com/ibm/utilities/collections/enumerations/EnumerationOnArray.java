/*
 * Presents a slice of an array as an Enumeration, with a cursor that moves from the start offset
 * up to an exclusive end.
 */
package com.ibm.utilities.collections.enumerations;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class EnumerationOnArray<T> implements Enumeration<T> {
	private int curIdx;

	private final T[] delegate;

	private final int endIdx;

	public EnumerationOnArray(final T[] aArray) {
		this(aArray, 0, aArray.length);
	}

	public EnumerationOnArray(final T[] aArray, final int aOff, final int aLen) {
		super();
		delegate = aArray;
		curIdx = aOff;
		endIdx = aOff + aLen;
	}

	@Override
	public boolean hasMoreElements() {
		return curIdx < endIdx;
	}

	@Override
	public T nextElement() {
		// Checked first so that reading past the end throws NoSuchElementException instead of an
		// array index error.
		if (curIdx >= endIdx) {
			throw new NoSuchElementException();
		}

		return delegate[curIdx++];
	}
}
