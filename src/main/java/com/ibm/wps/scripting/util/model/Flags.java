package com.ibm.wps.scripting.util.model;

import java.io.Serializable;

/**
 * A helper store class to permit manipulations on flags variables.
 */
public final class Flags implements Cloneable, Comparable, Serializable
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
		"(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The flags wrapped by this object.
	 */
	private int flags = 0;

	/**
	 * Constructs a default instance of a <code>Flags</code>
	 * object.
	 */
	public Flags()
	{
		super();
	}

	/**
	 * Constructs an instance of a <code>Flags</code>
	 * object.
	 * @param flags initial mask of the flags to wrap.
	 */
	public Flags(int flags)
	{
		super();
		this.flags = flags;
	}

	/**
	 * Access to the wrapped flags.
	 * @return the wrapped flags.
	 */
	public int getFlags()
	{
		return flags;
	}

	/**
	 * Is this flag set.
	 * @return <code>true</code> if the wrapped flags have any
	 *          of the input flags <code>flag</code> enabled.
	 */
	public boolean isOn(int flag)
	{
		// True when any bit of flag is set. The test is for a non-zero result, so a match on bit
		// 31 alone gives true.
		return (flags & flag) != 0;
	}

	/**
	 * Tests the given mask against a flag.
	 * @return <code>true</code> if all bits of <code>mask</code> are
	 *          also set in <code>flag</code>.
	 */
	public static boolean isOn(int mask, int flag)
	{
		// With a mask of 0 this is always true. For example, mask 0b101 against flag 0b111 gives
		// true.
		return (mask & flag) == mask;
	}

	/**
	 * Is this flag not set.
	 * @return <code>true</code> if the wrapped flags have the combination
	 *          of the input flags <code>flag</code> off.
	 */
	public boolean isOff(int flag)
	{
		// With a flag of 0 this is always true.
		return (flags & flag) == 0;
	}

	/**
	 * Sets the input flags on the wrapped flags
	 * @param flag combined flags to set.
	 * @param value if true then the flags are set, else they are removed.
	 */
	public void setFlag(int flag, boolean value)
	{
		if (value)
			flags |= flag;
		else
			flags &= ~flag;
	}

	/**
	 * Sets the input flags on the wrapped flags
	 * @param flags array set flags to set.
	 * @param value if true then the flags are set, else they are removed.
	 */
	public void setFlags(int[] flags, boolean value)
	{
		// Each entry is applied in order. A null array throws NullPointerException.
		for (int i = 0, n = flags.length; i < n; i++)
			setFlag(flags[i], value);
	}

	//
	// define java.lang.Object methods
	//

	public boolean equals(Object other)
	{
		// This also returns false for null.
		if (!(other instanceof Flags))
			return false;
		if (other == this)
			return true;
		return this.flags == ((Flags) other).flags;
	}

	public int hashCode()
	{
		return flags;
	}

	public java.lang.Object clone()
	{
		try
		{
			// A shallow copy is enough because the only state is an int.
			return super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			throw new RuntimeException("Could not clone the flags");
		}
	}

	//
	// define java.lang.Comparable method
	//

	public int compareTo(Object o)
	{
		// The order follows the int value. Other objects are compared by their hashCode, and null
		// throws NullPointerException.
		return this.hashCode() < o.hashCode() ? -1 : (this.hashCode() == o.hashCode() ? 0 : 1);
	}

	//
	// define java.lang.Object methods
	//

	public String toString()
	{
		// The output is padded to 32 digits. For example, 5 becomes 29 zeros followed by 101,
		// while negative values already have 32 digits.
		StringBuffer sb = new StringBuffer(Integer.toBinaryString(flags));
		for (int i = 32 - sb.length(); i > 0; i--)
			sb.insert(0, "0");
		return sb.toString();
	}

}
