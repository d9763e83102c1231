/*
 * Holds one double; set returns the previous value, and inc adds with double rounding, so 1e16
 * plus 1 stays 1e16.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link DoubleReference}.
 */
public class DoubleReferenceImpl implements DoubleReference {

	private double value;

	public DoubleReferenceImpl(double aValue) {
		value = aValue;
	}

	public double get() {
		return value;
	}

	public double set(double newValue) {
		final double old = value;
		value = newValue;
		return old;
	}

	public void inc(double amount) {
		value = (value + amount);
	}
}
