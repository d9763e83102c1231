/*
 * Holds a computed digest together with the key it was computed for, the sets of weaker and
 * stronger digests, and optional lists of related cache values. Equality and the hash code come
 * from the key alone, so two values with equal keys are interchangeable in a hash-based collection
 * whatever their digests. The digest sets and the key are fixed at construction; only the two
 * cache value lists can be replaced later, through reset.
 */
package com.ibm.wps.resolver.utils;

import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.lists.UnmodifiableList;
import com.ibm.utilities.collections.sets.UnmodifiableSet;

import java.io.Serializable;

public class UnmodifiableDigestCacheValue extends AbstractDigestCacheValue
	implements DigestCacheValue, Unmodifiable, Serializable
{
	private final UnmodifiableSet<? extends String> strongerDigests, weakerDigests;

	/**
	 * Not final because reset replaces them; the four-argument constructor leaves them null until
	 * reset is called.
	 */
	private UnmodifiableList<? extends DigestCacheValue> strongerCacheValues, weakerCacheValues;

	private final String digest;

	private final DigestCacheKey key;

	public UnmodifiableDigestCacheValue(
		DigestCacheKey key,
		String digestValue,
		UnmodifiableSet<? extends String> weakerDigests,
		UnmodifiableSet<? extends String> strongerDigests)
	{
		assert key != null;
		assert digestValue != null;
		assert weakerDigests != null;
		assert strongerDigests != null;
		// The digest must appear in both the weaker and the stronger set; like the other checks,
		// this holds only when assertions are enabled.
		assert !weakerDigests.isEmpty();
		assert weakerDigests.contains(digestValue);
		assert !strongerDigests.isEmpty();
		assert strongerDigests.contains(digestValue);

		// This object is immutable so no need to save off a simple copy.
		this.weakerDigests = weakerDigests;
		this.strongerDigests = strongerDigests;
		// Stores the key's clone rather than the caller's reference; for an
		// UnmodifiableDigestCacheKey, clone returns the same instance, so no copy is made.
		this.key = key.clone();

		// Intern the digest.
		digest = digestValue.intern();
	}

	public UnmodifiableDigestCacheValue(
		DigestCacheKey key,
		String digestValue,
		UnmodifiableSet<? extends String> weakerDigests,
		UnmodifiableSet<? extends String> strongerDigests,
		UnmodifiableList<? extends DigestCacheValue> weakerCacheValues,
		UnmodifiableList<? extends DigestCacheValue> strongerCacheValues)
	{
		assert key != null;
		assert digestValue != null;
		assert weakerDigests != null;
		assert strongerDigests != null;
		assert weakerCacheValues != null;
		assert strongerCacheValues != null;
		assert !weakerDigests.isEmpty();
		assert weakerDigests.contains(digestValue);
		assert !strongerDigests.isEmpty();
		assert strongerDigests.contains(digestValue);

		// This object is immutable so no need to save off a simple copy.
		this.weakerDigests = weakerDigests;
		this.strongerDigests = strongerDigests;
		this.weakerCacheValues = weakerCacheValues;
		this.strongerCacheValues = strongerCacheValues;
		this.key = key.clone();

		// Intern the digest.
		digest = digestValue.intern();
	}

	/**
	 * Copies another value by delegating to the six-argument constructor, so the source's cache
	 * value lists must be non-null for its asserts to pass.
	 */
	public UnmodifiableDigestCacheValue(DigestCacheValue value)
	{
		this(
			value.getKey(),
			value.getDigest(),
			value.getWeakerDigests(),
			value.getStrongerDigests(),
			value.getWeakerCacheValues(),
			value.getStrongerCacheValues());
	}

	public UnmodifiableDigestCacheValue clone()
	{
		return this;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (o == this)
			return true;
		if (o instanceof DigestCacheValue)
		{
			DigestCacheValue value = (DigestCacheValue) o;
			// Only keys are compared, and the digest, the digest sets and the lists are ignored,
			// which matches hashCode, since it also uses only the key.
			return this.key.equals(value.getKey());
		}
		else
			return false;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheValue#getDigest()
	 */
	public String getDigest()
	{
		return digest;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheValue#getKey()
	 */
	public DigestCacheKey getKey()
	{
		return key;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheValue#getStrongerCacheValues()
	 */
	public UnmodifiableList<? extends DigestCacheValue> getStrongerCacheValues()
	{
		return strongerCacheValues;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheValue#getStrongerDigests()
	 */
	public UnmodifiableSet<? extends String> getStrongerDigests()
	{
		return strongerDigests;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheValue#getWeakerCacheValues()
	 */
	public UnmodifiableList<? extends DigestCacheValue> getWeakerCacheValues()
	{
		return weakerCacheValues;
	}

	/**
	 * @see com.ibm.wps.resolver.utils.DigestCacheValue#getWeakerDigests()
	 */
	public UnmodifiableSet<? extends String> getWeakerDigests()
	{
		return weakerDigests;
	}

	public int hashCode()
	{
		return key.hashCode();
	}

	/**
	 * Replaces both cache value lists in one call without touching the key or the digests, so
	 * equals and hashCode are unaffected; anyone sharing this instance sees the new lists
	 * afterwards.
	 */
	public void reset(
		UnmodifiableList<? extends DigestCacheValue> weakerCacheValues,
		UnmodifiableList<? extends DigestCacheValue> strongerCacheValues)
	{
		assert weakerCacheValues != null;
		assert strongerCacheValues != null;

		this.weakerCacheValues = weakerCacheValues;
		this.strongerCacheValues = strongerCacheValues;
	}

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static final long serialVersionUID = 7L;
}
