/*
 * Iterator that pulls values from a generator lazily and stops at the first null; hasNext fetches
 * and caches one value, so repeated calls do not consume more.
 */
package com.ibm.utilities.collections.iterators;

import com.ibm.utilities.collections.stl.Functional.Generator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the values of a generator until it produces null.
 */
public class IteratorOnGenerator<T> implements Iterator<T> {

	private final Generator<? extends T> generator;

	private T next;

	private boolean fetched;

	public IteratorOnGenerator(Generator<? extends T> aGenerator) {
		generator = aGenerator;
	}

	public boolean hasNext() {
		if (!fetched) {
			next = generator.generate();
			fetched = true;
		}
		return next != null;
	}

	public T next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// Clearing the flag makes the next hasNext ask the generator for a fresh value.
		fetched = false;
		return next;
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}
}
