/*
 * Holds one float; set returns the previous value, and inc adds with float rounding, so 16777216
 * plus 1 stays 16777216.
 */
package com.ibm.utilities.collections.reference;

/**
 * Plain, unsynchronized {@link FloatReference}.
 */
public class FloatReferenceImpl implements FloatReference {

	private float value;

	public FloatReferenceImpl(float aValue) {
		value = aValue;
	}

	public float get() {
		return value;
	}

	public float set(float newValue) {
		final float old = value;
		value = newValue;
		return old;
	}

	public void inc(float amount) {
		value = (value + amount);
	}
}
